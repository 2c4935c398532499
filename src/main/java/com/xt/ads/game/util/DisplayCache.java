/*
 * Maps each image url to one PNG file in the xtad folder of external storage, so the same url
 * always finds the same file.
 */
package com.xt.ads.game.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Downloaded app images on external storage, one PNG file per url.
 */
public class DisplayCache {
	private final File dir = new File(Environment.getExternalStorageDirectory(), "xtad");

	private File file(String url) {
		return new File(dir, URLEncoder.encode(url, StandardCharsets.UTF_8) + ".png");
	}

	public boolean checkFileExist(String url) {
		return file(url).exists();
	}

	public void cacheBitmapToDisk(String url, Bitmap bitmap) {
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(file(url))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public Bitmap getBitmapFromDisk(String url) {
		// Gives null when the file is missing or cannot be decoded.
		return BitmapFactory.decodeFile(file(url).getPath());
	}

	public void destory() {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files)
				f.delete();
		}
	}
}
