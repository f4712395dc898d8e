/*
 * Robolectric tests of TeddyActivity's behaviour as a host app: pausing and resuming, saving and
 * reloading progress, the back key's path out of each screen to a closing dialog, that dialog's
 * Rate It button, the volume keys, and what start-up reads into Ads. Each test builds its game
 * through the Game helper, which starts every screen's static state fresh. Results are checked by
 * pixel colours of the last drawn frame or by static fields.
 */
package ci.teddyhidenseek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import utility.Ads;

@RunWith(RobolectricTestRunner.class)
public class ActivityTest {
	/**
	 * Sends only a key-down straight to the activity's onKeyDown, as the system would deliver a
	 * pressed key; no key-up follows.
	 */
	static void key(Game game, int code) {
		game.activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	@Test
	public void pauseDrawsTheOverlayAndPausedTimeIsNotCounted() throws Exception {
		Game game = ArcadeTest.play(Game.atMenu(), 1);
		game.skipPreview();
		game.controller.pause();
		Thread.sleep(1500);
		game.controller.resume();
		game.frame();
		assertEquals(Game.PLAY, game.pixel(0.31f, 0.5f));

		// A touch near the top-right corner opens the pause overlay, and a touch in the middle
		// then closes it.
		game.touch(MotionEvent.ACTION_DOWN, 0.95f, 0.05f);
		assertTrue(GameCanvas.isPause);
		game.touch(MotionEvent.ACTION_DOWN, 0.5f, 0.5f);
		game.frame();
		assertFalse(GameCanvas.isPause);
		assertEquals(Game.GAME_BG, game.backdrop());
		long played = System.currentTimeMillis() - GameCanvas.systemTime1;
		// played is wall time since the timer started, the pause included; progressX at most
		// played minus 1400 shows that at least 1400 of the 1500 ms pause went uncounted, leaving
		// 100 ms of slack.
		assertTrue(GameCanvas.progressX <= played - 1400);
	}

	@Test
	public void progressIsSavedOnPauseAndLoadedByANewActivity() {
		Game game = Game.atMenu();
		TeddyActivity.MainLevel = 4;
		// The first activity is run down completely, so the next one can learn MainLevel 4 only
		// from what was saved.
		game.controller.pause().stop().destroy();

		// reset puts MainLevel back to 1, so the four open levels on the new grid must come from
		// the saved value.
		Game.reset();
		Game next = new Game();
		next.frames(50);
		// Level 20 is locked here, so the tap starts nothing and the grid stays drawn for the
		// pixel checks.
		ArcadeTest.play(next, 20);
		for (int k = 1; k <= 5; k++)
			assertEquals(k <= 4 ? Game.OPEN_LEVEL : Game.LOCKED,
					next.pixel(ArcadeTest.level(next, k)[0], ArcadeTest.level(next, k)[1]));
	}

	@Test
	public void backGoesOneScreenOutAndAsksBeforeClosing() {
		Game game = NormalModeTest.play(0);
		key(game, KeyEvent.KEYCODE_BACK);
		game.frame();
		assertEquals(Game.OPTION_BG, game.backdrop());
		key(game, KeyEvent.KEYCODE_BACK);
		game.frame();
		assertEquals(Game.MENU_BG, game.backdrop());

		ArcadeTest.play(game, 1);
		game.frame();
		assertEquals(Game.GAME_BG, game.backdrop());
		key(game, KeyEvent.KEYCODE_BACK);
		game.frame();
		assertEquals(Game.MENU_BG, game.backdrop());
		// Arcade then back, and Info then back, each return to the menu without a frame drawn in
		// between.
		game.tap(MenuTest.BUTTON_X, MenuTest.ARCADE);
		key(game, KeyEvent.KEYCODE_BACK);
		game.tap(MenuTest.BUTTON_X, MenuTest.INFO);
		key(game, KeyEvent.KEYCODE_BACK);
		game.frame();
		assertEquals(Game.MENU_BG, game.backdrop());

		// Back at the menu raises the closing dialog; its negative button only dismisses it, and
		// the activity keeps running.
		key(game, KeyEvent.KEYCODE_BACK);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Rate It", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(game.activity.isFinishing());
		game.frame();
		assertEquals(Game.MENU_BG, game.backdrop());
	}

	@Test
	public void rateItSavesProgressBeforeTheProcessEnds() {
		Game game = Game.atMenu();
		TeddyActivity.MainLevel = 5;
		key(game, KeyEvent.KEYCODE_BACK);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A security manager whose checkExit throws turns Rate It's System.exit into a
		// SecurityException from idling the looper, instead of ending the test JVM.
		// checkPermission is emptied so the old manager can be put back afterwards.
		SecurityManager system = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
			assertThrows(SecurityException.class, () -> shadowOf(Looper.getMainLooper()).idle());
		} finally {
			System.setSecurityManager(system);
		}
		// The view intent was started and level 5 was written before the exit was reached.
		assertEquals(Intent.ACTION_VIEW, shadowOf(game.activity).getNextStartedActivity().getAction());
		assertEquals("5", game.activity.getPreferences(Context.MODE_PRIVATE).getString("currentLevel", null));
	}

	@Test
	public void volumeKeysStepTheMusicStream() {
		Game game = Game.atMenu();
		AudioManager audio = (AudioManager) game.activity.getSystemService(Context.AUDIO_SERVICE);
		// Starting at 5 keeps every step inside the stream's range: one up gives 6, and two down
		// give 4.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		key(game, KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		key(game, KeyEvent.KEYCODE_VOLUME_DOWN);
		key(game, KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void startReadsUserAgentPhoneIdAndAdvertisingId() throws Exception {
		Game.reset();
		ActivityController<TeddyActivity> controller = Robolectric.buildActivity(TeddyActivity.class);
		TeddyActivity activity = controller.get();
		// The device id is set on the telephony shadow before setup, because start-up reads it.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("356938035643809");
		controller.setup();
		WebView webView = activity.findViewById(R.id.webView1);
		assertNotNull(Ads.AppUserAgent);
		assertEquals(webView.getSettings().getUserAgentString(), Ads.AppUserAgent);
		assertEquals("356938035643809", Ads.IMEI);
		// The advertising id may arrive after setup returns, so up to 100 polls of 20 ms, about
		// two seconds, are allowed before the check.
		for (int i = 0; i < 100 && Ads.gaid == null; i++)
			Thread.sleep(20);
		assertNotNull(Ads.gaid);
	}
}
