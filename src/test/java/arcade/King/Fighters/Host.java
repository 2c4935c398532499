package arcade.King.Fighters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import adserver.AdServer;

/**
 * Robolectric as the game's host: the ad server replacement runs, FuryFighting is launched through
 * the manifest's launcher intent, and the main looper is idled as the device would run it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {
	protected HttpServer server;
	private Field xtadsFlag;

	@Before
	public void startServer() throws Exception {
		// Also points http.proxyHost and http.proxyPort at this server, so the SDK's downloads
		// reach it.
		server = AdServer.start();
		// A new process: the promotion is not ready until this launch's download finishes.
		xtadsFlag = FuryFighting.class.getDeclaredField("xtads_flag");
		xtadsFlag.setAccessible(true);
		xtadsFlag.set(null, false);
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	protected boolean promotionReady() {
		try {
			// A static field, so there is no instance to pass.
			return xtadsFlag.getBoolean(null);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	protected FuryFighting launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("arcade.King.Fighters");
		// setup() takes the activity through create, start, resume and visible.
		return Robolectric.buildActivity(FuryFighting.class, launcher).setup().get();
	}

	/** Launches the game and waits, bounded, until the promotion is ready. */
	protected FuryFighting launchReady() throws Exception {
		FuryFighting game = launch();
		waitFor(this::promotionReady);
		return game;
	}

	/** Idles the main looper, bounded, until the condition holds (downloads come on other threads). */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 200 rounds of 50 ms, about 10 s, before the assertion fails.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			idle();
			// Idling runs only main-looper work; the sleep gives the download threads time to
			// finish.
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** The dialog on screen, checked by title; clicking its button runs what the button does. */
	protected static AlertDialog dialog(String title) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Fails when the latest dialog was already dismissed, not just when it has another title.
		assertTrue(dialog.isShowing());
		assertEquals(title, shadowOf(dialog).getTitle());
		return dialog;
	}

	protected static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Runs what the click posted, such as a dismissal or an activity start, before the caller
		// checks.
		idle();
	}

	/** Runs what is due on the main looper, animations and posted loads included. */
	protected static void idle() {
		// Moves the paused clock 1 s, so 600 ms turns and the stub's posted loads complete.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
