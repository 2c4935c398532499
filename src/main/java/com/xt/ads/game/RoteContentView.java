/*
 * Vertical, centred layout with a close icon in a right-aligned row above the ad bitmap. The
 * bitmap is stretched to three quarters of the given screen width and height. The constructor
 * stores its inputs and builds the children at once.
 */
package com.xt.ads.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class RoteContentView extends LinearLayout {
	Bitmap bitmap;
	public ImageView iv_content;
	public ImageView iv_close;
	public int screenWidth;
	public int screenHeight;
	Context context;
	int margeTop;
	int margeRight;

	public RoteContentView(Context context, Bitmap bitmap, int screenWidth, int screenHeight) {
		super(context);
		this.context = context;
		this.bitmap = bitmap;
		this.screenHeight = screenHeight;
		this.screenWidth = screenWidth;

		init();
	}

	public void init() {
		iv_content = new ImageView(context);

		iv_close = new ImageView(context);

		this.setGravity(Gravity.CENTER);
		this.setOrientation(LinearLayout.VERTICAL);

		LayoutParams params = new LayoutParams((screenWidth * 3 / 4), (screenHeight * 3 / 4));
		iv_content.setImageBitmap(bitmap);
		iv_content.setScaleType(ImageView.ScaleType.FIT_XY);

		LayoutParams params2 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		iv_close.setImageResource(R.drawable.icon_photo_banner_close2);
		// Offsets that would centre the bitmap at its own size, e.g. screen 1080x1920 and bitmap
		// 600x800 give top (1920-800)/2-60 = 500 and right (1080-600)/2 = 240. They feed only the
		// getters; the icon itself is placed by the screenWidth/8 right margin below.
		int h = (screenHeight - bitmap.getHeight()) / 2 -60;
		int r = (screenWidth - bitmap.getWidth()) / 2 ;
		margeTop = h;
		margeRight = r;

		params2.gravity = Gravity.RIGHT;

		LinearLayout iv_closeContent = new LinearLayout(context);
		this.addView(iv_closeContent, params2);
		LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params3.setMargins(0, 0, screenWidth / 8, 0);
		iv_closeContent.addView(iv_close, params3);
		iv_closeContent.setGravity(Gravity.RIGHT);
		this.addView(iv_content, params);

	}

	public int getCloseIconMargeTop() {
		return margeTop;
	}

	public int getCloseIconMargeRight() {
		return margeRight;
	}

}
