/*
 * Checks the XTAD promotion against the local ad server. It covers which apps survive filtering,
 * and what the Dialog_Enter screen shows and opens on a click. It also covers how the screen
 * closes, and how saved lists stand in when a download fails. Most tests wait until the promotion
 * is ready, then open the screen through Menustart as the game does.
 */
package arcade.King.Fighters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import com.xt.ads.Text;
import com.xt.ads.game.Dialog_Enter;
import com.xt.ads.game.R;
import com.xt.ads.game.RoteContentView;
import com.xt.ads.game.XTAD;
import com.xt.ads.game.util.DisplayCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The XTAD promotion: its download, the Dialog_Enter screen, the saved lists and the SDK sample. */
public class PromotionTest extends Host {
	/** Opens the promotion screen that the menu start brings up, and lets it turn in. */
	private ActivityController<Dialog_Enter> menuStartPromotion(Activity from) {
		Fighters.Menustart();
		// Robolectric only records the started intent, so the screen is built from it by hand.
		Intent intent = shadowOf(from).getNextStartedActivity();
		ActivityController<Dialog_Enter> screen = Robolectric.buildActivity(Dialog_Enter.class, intent).setup();
		// Host.idle runs a second of the main looper, long enough for the 600 ms turn-in to
		// finish.
		idle();
		return screen;
	}

	private static RoteContentView content(Activity screen) {
		// The content frame's first child is the Rote3DView, and its first child is the card that
		// initScreens added.
		ViewGroup rote3dView = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		return (RoteContentView) rote3dView.getChildAt(0);
	}

	@Test
	public void marketAppTurnsInAndOpensThePlayStore() throws Exception {
		launchReady();
		Dialog_Enter screen = menuStartPromotion(FuryFighting.instance).get();
		RoteContentView content = content(screen);
		// Rotation 0 shows the turn-in from 90 has finished.
		assertEquals(0f, content.getRotationY(), 0f);
		assertEquals(120, ((BitmapDrawable) content.iv_content.getDrawable()).getBitmap().getWidth());

		content.iv_content.performClick();
		idle();
		// A click on a market app's image finishes the screen and sends its market url to the Play
		// Store activity.
		assertTrue(screen.isFinishing());
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals("com.android.vending.AssetBrowserActivity", store.getComponent().getClassName());
		assertEquals("market://details?id=com.example.fight", store.getDataString());
	}

	@Test
	public void installedAndBlacklistedAppsAreDroppedAndAWebAppOpensItsUrl() throws Exception {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.fight";
		// Once the first listed app is installed, the download drops it, which leaves the web app
		// first and the racing app second.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		launchReady();
		assertEquals(2, XTAD.apps_new.size());
		assertEquals("web", XTAD.apps_new.get(0).getType());
		assertEquals("market://details?id=com.example.racing", XTAD.apps_new.get(1).getUrl());

		Dialog_Enter screen = menuStartPromotion(FuryFighting.instance).get();
		content(screen).iv_content.performClick();
		idle();
		Intent web = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		// A web app's url goes out as a plain VIEW intent with no component, for any browser that
		// handles it.
		assertNull(web.getComponent());
		assertEquals("http://ads.example/web/puzzle.html", web.getDataString());
	}

	@Test
	public void closeIconAndBackTurnOutAndFinish() throws Exception {
		launchReady();
		Dialog_Enter closed = menuStartPromotion(FuryFighting.instance).get();
		content(closed).iv_close.performClick();
		idle();
		assertTrue(closed.isFinishing());
		// The close icon runs end(), so the card has turned out to -90 by the time the screen is
		// finishing.
		assertEquals(-90f, content(closed).getRotationY(), 0f);

		Dialog_Enter backed = menuStartPromotion(FuryFighting.instance).get();
		// Back waits for the turn-out, so the screen is finishing only after idling, and it starts
		// nothing.
		backed.onBackPressed();
		assertFalse(backed.isFinishing());
		idle();
		assertTrue(backed.isFinishing());
		assertNull(shadowOf(backed).getNextStartedActivity());
	}

	@Test
	public void noAppsFinishesAtOnce() throws Exception {
		server.stop(0);
		FuryFighting game = launch();
		// Calls showDialog directly, not through Menustart, so the screen starts with no lists and
		// finishes during setup.
		game.xtad.showDialog();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertTrue(Robolectric.buildActivity(Dialog_Enter.class, intent).setup().get().isFinishing());
	}

	@Test
	public void savedListsServeThePromotionWhenTheDownloadHasNotCome() throws Exception {
		// The first launch downloads and saves both lists, then is finished.
		launchReady().finish();
		server.stop(0);
		FuryFighting game = launch();
		idle();
		// The second launch's own download failed, so the in-memory new list is empty.
		assertTrue(XTAD.apps_new.isEmpty());

		Dialog_Enter screen = menuStartPromotion(game).get();
		// The screen still opens, because opening it refilled the lists from what the first launch
		// saved.
		assertFalse(screen.isFinishing());
		assertEquals("market://details?id=com.example.fight", XTAD.apps_new.get(0).getUrl());
		assertEquals(3, XTAD.apps_all.size());
	}

	@Test
	public void sampleScreenOpensThePromotionAndStopsOnDestroy() throws Exception {
		ActivityController<Text> sample = Robolectric.buildActivity(Text.class).setup();
		DisplayCache cache = new DisplayCache();
		String img = "http://ads.example/img/sample.png";
		// The sample screen starts its own download, and the test waits until its image is cached
		// on disk.
		waitFor(() -> cache.checkFileExist(img));

		sample.get().findViewById(R.id.bt).performClick();
		Intent intent = shadowOf(sample.get()).getNextStartedActivity();
		assertEquals(Dialog_Enter.class.getName(), intent.getComponent().getClassName());

		// Destroying the sample clears both static lists and deletes the cached images.
		sample.destroy();
		assertNull(XTAD.apps_new);
		assertNull(XTAD.apps_all);
		assertFalse(cache.checkFileExist(img));
	}
}
