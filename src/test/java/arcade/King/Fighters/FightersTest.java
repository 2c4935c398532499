/*
 * Drives the static Fighters entry points against a launched FuryFighting and checks what each one
 * visibly does. That means whether the interstitial was shown, which dialog came up with which
 * title and buttons, and what the rating flag holds. It also checks which store or share intent
 * was started. Each test launches its own game after Host has started the ad server.
 */
package arcade.King.Fighters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The entry points that the native game calls, as it calls them. */
public class FightersTest extends Host {
	private FuryFighting game;

	/** Whether the call showed the loaded interstitial: a shown one is replaced by a fresh one. */
	private boolean adShown(Runnable call) {
		InterstitialAd before = game.mInterstitial01;
		call.run();
		return game.mInterstitial01 != before;
	}

	private void assertStoreOpened(String url) {
		// Each call takes the oldest unread started intent, so successive calls see successive
		// intents and null once none are left.
		Intent store = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(url, store.getDataString());
	}

	@Test
	public void menuStartShowsPromotionOnceReadyElseAnInterstitial() throws Exception {
		// With the server stopped before launch the download fails, so the promotion never becomes
		// ready and Menustart falls back to the interstitial.
		server.stop(0);
		game = launch();
		assertTrue(adShown(Fighters::Menustart));
		assertNull(shadowOf(game).getNextStartedActivity());

		// startServer restarts the server and resets xtads_flag, so launchReady waits on this
		// launch's own download.
		startServer();
		game = launchReady();
		assertFalse(adShown(Fighters::Menustart));
		assertEquals("com.xt.ads.game.Dialog_Enter", shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rateSavesTheFlagAndOpensTheStore() throws Exception {
		game = launch();
		Fighters.gamerate();
		AlertDialog rate = dialog("Rate");
		assertEquals(R.drawable.five_star, shadowOf(rate).getIconId());
		click(rate, AlertDialog.BUTTON_POSITIVE);
		assertFalse(rate.isShowing());
		assertFalse(FuryFighting.mSharedPreferences.getBoolean("rating", false));

		// The dialog comes back, and its negative button is the one that saves the flag and opens
		// the game's store page.
		Fighters.gamerate();
		click(dialog("Rate"), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(game.getSharedPreferences("main", 0).getBoolean("rating", false));
		assertStoreOpened("market://details?id=arcade.King.Fighters");
	}

	@Test
	public void moreGamesOpensThePublisherSearch() throws Exception {
		game = launch();
		Fighters.gamemore();
		assertStoreOpened("market://search?q=pub:ExamplePublisher");
	}

	@Test
	public void interstitialShownOnlyWhenLoadedThenReloaded() throws Exception {
		game = launch();
		// The interstitial loaded during launch, so the first entry point shows it.
		assertTrue(adShown(Fighters::gamepause));
		// The fresh interstitial is still loading.
		assertFalse(adShown(Fighters::gameshop));
		// Idling runs the replacement's posted load, so it can be shown next.
		idle();
		assertTrue(adShown(Fighters::gameshop));
		idle();
		assertTrue(adShown(() -> Fighters.levelstart(3)));
	}

	@Test
	public void gameEndCyclesAdAdRatePromptThenAdOnceRated() throws Exception {
		game = launch();
		assertTrue(adShown(Fighters::gamewin));
		idle();
		assertTrue(adShown(Fighters::gamelose));
		idle();
		// While unrated, the third game end shows no ad but the Rate dialog, and its negative
		// button rates the game.
		assertFalse(adShown(Fighters::gamewin));
		click(dialog("Rate"), AlertDialog.BUTTON_NEGATIVE);

		// Kept so the loop can prove that later game ends bring up no new dialog.
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		// Once rated, each game end shows an ad, with an idle between calls so each replacement
		// has loaded.
		for (int i = 0; i < 3; i++) {
			assertTrue(adShown(Fighters::gamelose));
			idle();
		}
		assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void quitAsksUnratedToRateAndOffersRatedTheShare() throws Exception {
		game = launch();
		Fighters.gamequit();
		// While unrated, quitting asks for a rating under a star title, with Later as its positive
		// button.
		AlertDialog rate = dialog("★★★★★");
		assertEquals("Later", rate.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		click(rate, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(FuryFighting.mSharedPreferences.getBoolean("rating", false));
		assertStoreOpened("market://details?id=arcade.King.Fighters");

		// Once rated, quitting offers the exit dialog instead, and its negative button shares the
		// game.
		Fighters.gamequit();
		AlertDialog exit = dialog("Exit Tips!");
		assertEquals("Quit Game", exit.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		click(exit, AlertDialog.BUTTON_NEGATIVE);
		assertShareChooser();
	}

	@Test
	public void sharePromptOpensTheShareChooser() throws Exception {
		game = launch();
		game.ShareDialog();
		click(dialog("Share Game"), AlertDialog.BUTTON_NEGATIVE);
		assertShareChooser();
	}

	private void assertShareChooser() {
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real share intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("https://play.google.com/store/apps/details?id=arcade.King.Fighters"));
	}
}
