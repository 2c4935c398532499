// The SDK's Volley names, handed on to the Volley library (com.android.volley).
package com.xt.ads.vollery.toolbox;

import android.graphics.Bitmap;

import com.xt.ads.vollery.Response;

public class ImageRequest extends com.android.volley.toolbox.ImageRequest {
	public ImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
			Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
		super(url, listener, maxWidth, maxHeight, decodeConfig, errorListener);
	}
}
