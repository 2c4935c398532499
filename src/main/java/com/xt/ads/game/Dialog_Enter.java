/*
 * Activity that shows one promoted app as a cached bitmap inside a Rote3DView and sends a touch on
 * it to the app's link. onCreate reads the list and ImageLoader from XTAD's statics, so an XTAD
 * must exist and its list must be filled before launch. With no apps, or no cached image, it
 * finishes at once. Touching the content or pressing back calls end on the view, and the view's
 * end callback finishes the activity.
 */
package com.xt.ads.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.xt.ads.game.bean.App;
import com.xt.ads.game.util.DataStore;
import com.xt.ads.vollery.toolbox.ImageLoader;

import java.util.ArrayList;

public class Dialog_Enter extends Activity implements Rote3DView.Rote3DListener {
	Rote3DView rote3dView;
	int screenWidth;
	int screenHeight;
	static String uuid = "";
	public static App app;

	static int i = 0;
	ArrayList<App> apps_new;
	ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rote3dView = new Rote3DView(this);
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		this.setContentView(rote3dView);

		i = DataStore.getShowPosition(this);
		apps_new = XTAD.apps_new;
		imageLoader = XTAD.imageLoader;
		rote3dView.setRote3dListener(this);

		init(apps_new, imageLoader);

	}

	public void init(ArrayList<App> apps_new, ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
		this.apps_new = apps_new;
		if (apps_new == null || apps_new.size() == 0) {
			finish();
		} else {
			// The stored index is advanced and wrapped, e.g. 4 with 3 apps gives 5 % 3 = 2, but
			// the app below is taken from position 0 regardless.
			i++;
			i = i % apps_new.size();

			app = apps_new.get(0);
			String uri = app.getImg();
			System.out.println("i=" + i + "----" + uri);

			ImageLoader.ImageCache imageCache = imageLoader.mCache;
			if (imageCache != null) {
				// Nothing is downloaded here: the image must already be in the loader's cache
				// under the plain URL, or the activity closes.
				Bitmap bmp = imageCache.getBitmap(uri);
				if (bmp == null) {
					finish();
				} else {
					System.out.println(bmp.getWidth() + "---" + bmp.getHeight());
					rote3dView.initScreens(bmp, screenWidth, screenHeight);
				}
			}
		}
	}

	@Override
	public void roteStartFinsh() {
	}

	@Override
	public void roteEndFinsh() {
		finish();
	}

	@Override
	public void roteContentOnTouch() {
		rote3dView.end();
		openGooglePlay();
	}

	@Override
	public void onBackPressed() {
		rote3dView.end();
	}

	public void openGooglePlay() {
		// For type market the URL opens in the com.android.vending browser activity, and any other
		// type opens with whatever handles ACTION_VIEW. Launch failures are only printed.
		if (app.getType().equals("market")) {

			Uri u = Uri.parse(app.getUrl());
			Intent it = new Intent(Intent.ACTION_VIEW, u);
			it.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				startActivity(it);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				Uri u = Uri.parse(app.getUrl() + "");
				Intent it = new Intent(Intent.ACTION_VIEW, u);
				startActivity(it);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
