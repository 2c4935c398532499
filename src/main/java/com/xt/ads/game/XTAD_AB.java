/*
 * Base of the ad controller. The loader and both URLs are static, so each new instance replaces
 * them for all.
 */
package com.xt.ads.game;

import android.content.Context;

import com.xt.ads.vollery.RequestQueue;
import com.xt.ads.vollery.toolbox.ImageLoader;

public abstract class XTAD_AB {
	protected RequestQueue mRequestQueue;
	public Context mContext;
	protected static ImageLoader imageLoader;
	public static String URL_NEW ;
	public static String URL_ALL ;

	public abstract void start();

	public abstract void stop();

	public abstract void showDialog();
}
