/*
 * Builds a rotating card for one image and reports its stages to a single Rote3DListener.
 * initScreens adds the card, wires its image and close icon to the listener and to end(), and
 * starts the turn-in. end() animates the card that initScreens created, so initScreens must come
 * first. The listener is read only when a click or an animation end happens, so it must be set by
 * then.
 */
package com.xt.ads.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows an app image in a RoteContentView that turns in about the vertical axis, from edge-on to
 * facing, and turns out again on end().
 */
public class Rote3DView extends FrameLayout {
	private static final long ROTE_DURATION = 600;
	private Rote3DListener rote3dListener;
	private RoteContentView contentView;

	public Rote3DView(Context context) {
		super(context);
	}

	public void setRote3dListener(Rote3DListener rote3dListener) {
		this.rote3dListener = rote3dListener;
	}

	public void initScreens(Bitmap bitmap, int screenWidth, int screenHeight) {
		contentView = new RoteContentView(getContext(), bitmap, screenWidth, screenHeight);
		addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		contentView.iv_content.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				rote3dListener.roteContentOnTouch();
			}
		});
		contentView.iv_close.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				end();
			}
		});
		// At 90 degrees the card is edge-on and unseen, so it appears only as the turn toward 0
		// runs.
		contentView.setRotationY(90);
		contentView.animate().rotationY(0).setDuration(ROTE_DURATION).withEndAction(new Runnable() {
			public void run() {
				rote3dListener.roteStartFinsh();
			}
		});
	}

	public void end() {
		// Turning on to -90 carries the card past facing, so it leaves edge-on, and roteEndFinsh
		// fires only after that.
		contentView.animate().rotationY(-90).setDuration(ROTE_DURATION).withEndAction(new Runnable() {
			public void run() {
				rote3dListener.roteEndFinsh();
			}
		});
	}

	public interface Rote3DListener {
		void roteStartFinsh();

		void roteEndFinsh();

		void roteContentOnTouch();
	}
}
