/*
 * Robolectric tests of the splash and the main menu: the splash's growing text and its hand-over,
 * buttons that act on release, the screen or page each button opens, banner taps, and the info
 * page's two tabs. Button positions are screen fractions that other test classes share. Started
 * activities are read back from the application's shadow.
 */
package ci.teddyhidenseek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utility.Ads;
import utility.Defaultdata;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * All buttons share one x; the four y values are points on Normal, Arcade, More and Info, from
	 * top to bottom.
	 */
	static final float BUTTON_X = 0.25f, NORMAL = 0.67f, ARCADE = 0.725f, MORE = 0.78f, INFO = 0.8375f;

	static Intent nextStarted() {
		// Each call takes the next started intent off the shadow's queue, so null means nothing
		// was started since the last call.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void splashSpellsLoadingThenHandsOverToTheMenu() {
		Game game = Game.start();
		game.frame();
		assertEquals(0xFF000000, game.backdrop());
		assertEquals(0xFFF4D03F, game.pixel(0.5f, 0.2f + 0.25f * game.w / game.h));
		int first = whitePixelsInTextRow(game);
		game.frames(48);
		// After 48 more frames the text row must hold more than three times the white pixels of
		// the first frame, because the word is spelled out over time.
		assertTrue(whitePixelsInTextRow(game) > 3 * first);
		// The splash is still up after 49 frames and gives way to the menu on the 50th, which is
		// why atMenu draws 50 frames.
		assertTrue(GameCanvas.isWelcome);
		game.frame();
		assertTrue(GameCanvas.menu);
		game.frame();
		assertEquals(Game.MENU_BG, game.backdrop());
	}

	static int whitePixelsInTextRow(Game game) {
		int count = 0;
		// Scans the rows from 64% to 71% of the height across the full width.
		for (int y = (int) (0.64f * game.h); y < (int) (0.71f * game.h); y++)
			for (int x = 0; x < game.w; x++)
				if (game.screen.getPixel(x, y) == 0xFFFFFFFF)
					count++;
		return count;
	}

	@Test
	public void pressHighlightsAndReleaseActs() {
		Game game = Game.atMenu();
		game.touch(MotionEvent.ACTION_DOWN, BUTTON_X, NORMAL);
		game.frame();
		// While the press is held, the button shows its pressed colour and the screen stays on the
		// menu; only the release moves on.
		assertEquals(Game.PRESSED, game.pixel(0.2f, NORMAL));
		assertEquals(Game.MENU_BG, game.backdrop());
		game.touch(MotionEvent.ACTION_UP, BUTTON_X, NORMAL);
		game.frame();
		assertEquals(Game.OPTION_BG, game.backdrop());
	}

	@Test
	public void buttonsOpenTheirScreens() {
		Game game = Game.atMenu();
		game.tap(BUTTON_X, ARCADE);
		game.frame();
		assertTrue(Menu_Page.isArcade);
		assertEquals(Game.OPEN_LEVEL, game.pixel(0.11f, 0.21f));

		game.activity.onBackPressed();
		game.tap(BUTTON_X, INFO);
		game.frame();
		assertEquals(Game.INFO_BG, game.backdrop());

		game.activity.onBackPressed();
		game.frame();
		assertEquals(Game.MENU_BG, game.backdrop());
		// null here shows that no activity had been started before the More tap.
		assertNull(nextStarted());
		game.tap(BUTTON_X, MORE);
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Defaultdata.defaultUrl, intent.getDataString());
	}

	@Test
	public void releaseAwayFromTheButtonsChangesNothing() {
		Game game = Game.atMenu();
		// One tap lands well away from the buttons and one on the Normal row past the buttons' x;
		// neither leaves the menu or starts an activity.
		game.tap(0.8f, 0.4f);
		game.tap(0.45f, NORMAL);
		game.frame();
		assertTrue(GameCanvas.menu);
		assertEquals(Game.MENU_BG, game.backdrop());
		assertNull(nextStarted());
	}

	@Test
	public void bannerTapsOpenTheAdOrTheDefaultPage() {
		Game game = Game.atMenu();
		game.tap(0.5f, 0.96f);
		assertEquals(Defaultdata.defaultUrl, nextStarted().getDataString());

		// With a bottom ad image set, the band draws that image, and a tap opens the ad's click
		// address instead of the default page.
		Ads.bottomImage = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		Ads.bottomImage.eraseColor(0xFF00FF00);
		Ads.bottomAdsClickUrl = "https://ads.invalid/bottom";
		game.frame();
		assertEquals(0xFF00FF00, game.pixel(0.5f, 0.96f));
		game.tap(0.5f, 0.96f);
		assertEquals(Ads.bottomAdsClickUrl, nextStarted().getDataString());

		// The difficulty page draws the top band too, and answers taps there the same way.
		game.tap(BUTTON_X, NORMAL);
		game.frame();
		assertEquals(Game.BANNER, game.pixel(0.5f, 0.04f));
		game.tap(0.5f, 0.04f);
		assertEquals(Defaultdata.defaultUrl, nextStarted().getDataString());
	}

	@Test
	public void infoTabsShowAboutAndHelp() {
		Game game = Game.atMenu();
		game.tap(BUTTON_X, INFO);
		game.frame();
		assertTrue(Information.infoText.contains("Arcade mode"));
		// The tab on the left: pressing highlights it, and releasing switches the text to the
		// About page.
		game.touch(MotionEvent.ACTION_DOWN, 0.23f, 0.135f);
		game.frame();
		assertEquals(Game.PRESSED, game.pixel(0.12f, 0.1f));
		game.touch(MotionEvent.ACTION_UP, 0.23f, 0.135f);
		game.frame();
		assertTrue(Information.infoText.contains("POWERED BY"));
		// The tab on the right brings the help text back.
		game.tap(0.76f, 0.135f);
		game.frame();
		assertTrue(Information.infoText.contains("Arcade mode"));
	}
}
