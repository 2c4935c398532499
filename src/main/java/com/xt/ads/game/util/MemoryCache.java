/*
 * Keeps images by url in an unbounded HashMap: a second put for one url replaces the first, and an
 * unknown url gives null.
 */
package com.xt.ads.game.util;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Downloaded app images in memory, by url.
 */
public class MemoryCache {
	private final HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	public void cacheBitmapToMemory(String url, Bitmap bitmap) {
		bitmaps.put(url, bitmap);
	}

	public Bitmap getBitmapFromMemory(String url) {
		return bitmaps.get(url);
	}

	public void clearCache() {
		bitmaps.clear();
	}
}
