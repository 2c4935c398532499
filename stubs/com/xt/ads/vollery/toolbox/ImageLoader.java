// The SDK's Volley names, handed on to the Volley library (com.android.volley); the cache is public
// here, as the SDK reads it.
package com.xt.ads.vollery.toolbox;

import com.xt.ads.vollery.RequestQueue;

public class ImageLoader extends com.android.volley.toolbox.ImageLoader {
	public final ImageCache mCache;

	public ImageLoader(RequestQueue queue, ImageCache cache) {
		super(queue, cache);
		mCache = cache;
	}

	public interface ImageCache extends com.android.volley.toolbox.ImageLoader.ImageCache {
	}
}
