/*
 * Demo screen that builds an XTAD with two feed URLs and starts both downloads on create. The
 * promotion dialog opens from the button with id bt or from start. onDestroy stops XTAD.
 */
package com.xt.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.xt.ads.game.R;
import com.xt.ads.game.XTAD;

public class Text extends Activity {
	XTAD xtad;
	String jfnew = "http://ads.example/api/a.php?cid=007001";
	String jfall = "http://ads.example/api/a.php?cid=007001";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		xtad = new XTAD(this, jfnew, jfall);
		// With this false, only the new feed's first image is prefetched after its download.
		xtad.setDownAllAtStart(false);
		xtad.start();
		
		Button bt = findViewById(R.id.bt);
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				xtad.showDialog();
			}
		});
		

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	public void start(View view) {
		xtad.showDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		xtad.stop();
	}

}
