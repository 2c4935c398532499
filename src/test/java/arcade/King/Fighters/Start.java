/*
 * Acts as a driver as well as a check. It first asserts the ready state of a launched game, then
 * replays the entry points named in the calls system property. For each one it prints the new
 * dialog, any started activities and whether the ad was shown.
 */
package arcade.King.Fighters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.google.android.gms.ads.InterstitialAd;
import com.xt.ads.game.XTAD;
import com.xt.ads.game.util.DataStore;
import com.xt.ads.game.util.DisplayCache;

import java.lang.reflect.Method;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: launches FuryFighting, waits until the promotion is ready, then plays the native game's
 * part, calling each Fighters entry point named in -Dcalls in turn and printing what it brought up.
 */
public class Start extends Host {
	@Test
	public void start() throws Exception {
		FuryFighting game = launchReady();
		// The content is the Cocos2dxGLSurfaceView that FuryFighting's onCreateView returns.
		assertTrue(((android.view.ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertTrue("interstitial loaded", game.mInterstitial01.isLoaded());
		// The server's list less the blacklisted com.do.Captain, saved, and the first app's image cached.
		assertEquals(3, XTAD.apps_new.size());
		assertEquals("market://details?id=com.example.fight", XTAD.apps_new.get(0).getUrl());
		assertTrue(DataStore.getNewJsonString(game).contains("com.do.Captain"));
		assertTrue(new DisplayCache().checkFileExist(XTAD.apps_new.get(0).getImg()));

		// For example, -Dcalls=gamepause,gamerate plays those two in turn. With no property, the
		// single empty piece is skipped, and so is one between two commas.
		for (String call : System.getProperty("calls", "").split(",")) {
			if (!call.isEmpty())
				play(game, call.trim());
		}
	}

	private void play(FuryFighting game, String call) throws Exception {
		InterstitialAd ad = game.mInterstitial01;
		Dialog before = ShadowDialog.getLatestDialog();
		// Every public Fighters method of that name is invoked statically, and one with parameters
		// is given the single argument 1, so a name that matches nothing does nothing.
		for (Method m : Fighters.class.getMethods()) {
			if (m.getName().equals(call))
				m.invoke(null, m.getParameterCount() == 0 ? new Object[0] : new Object[] { 1 });
		}
		// Lets posted work, such as a dialog or the ad's close report, run before the effects are
		// read.
		idle();
		System.out.println("== " + call);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Only a dialog that is new since the call and still showing gets printed.
		if (dialog != null && dialog != before && dialog.isShowing()) {
			ShadowAlertDialog shadow = shadowOf(dialog);
			System.out.println("dialog: " + shadow.getTitle() + " / " + shadow.getMessage() + " / buttons: "
					+ dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + ", "
					+ dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		}
		// Drains every intent started since the last read, printing each one as a URI.
		for (Intent i; (i = shadowOf(game).getNextStartedActivity()) != null;)
			System.out.println("started: " + i.toUri(0));
		// A different interstitial object means the call showed the ad.
		System.out.println("interstitial shown: " + (game.mInterstitial01 != ad));
	}
}
