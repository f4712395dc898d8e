/*
 * Robolectric tests of Normal mode: each difficulty's grid and click allowance, the face-up
 * preview, picks that match, miss or cancel, and what a win or running out of clicks leads to.
 * play taps through the menu and the difficulty page. The Game helper's pick and pickTwo supply
 * the frames the game needs between picks.
 */
package ci.teddyhidenseek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import utility.SoundManager;

@RunWith(RobolectricTestRunner.class)
public class NormalModeTest {
	/**
	 * Y fractions of Easy, Medium, Difficult and Expert on the difficulty page; HOME and NEXT are
	 * the result screen's buttons.
	 */
	static final float[] DIFFICULTY = {0.24f, 0.34f, 0.46f, 0.58f};
	static final float HOME = 0.6f, NEXT = 0.65f;

	/** From the menu, Normal and then the difficulty d (0 Easy to 3 Expert); draws its first frame. */
	static Game play(int d) {
		Game game = Game.atMenu();
		game.tap(MenuTest.BUTTON_X, MenuTest.NORMAL);
		game.frame();
		game.tap(0.5f, DIFFICULTY[d]);
		game.frames(2);
		return game;
	}

	@Test
	public void difficultiesSetGridAndClicksAndPreviewFaceUp() {
		Game game = play(0);
		// Rows, columns and clicks allowed: Easy 2×4 with 10, Medium 4×4 with 24, Difficult 6×4
		// with 48, Expert 8×4 with 64.
		int[][] expected = {{2, 4, 10}, {4, 4, 24}, {6, 4, 48}, {8, 4, 64}};
		for (int d = 0; d < 4; d++) {
			if (d > 0) {
				game.activity.onBackPressed();
				game.frame();
				assertEquals(Game.OPTION_BG, game.backdrop());
				game.tap(0.5f, DIFFICULTY[d]);
				game.frames(2);
			}
			assertEquals(expected[d][0], GameCanvas.row);
			assertEquals(expected[d][1], GameCanvas.col);
			assertEquals(expected[d][2], GameCanvas.clickLeft);
			for (int k = 0; k < GameCanvas.row * GameCanvas.col; k++)
				assertNotEquals(Game.CARD_BACK, game.colourOf(k));
		}
		game.skipPreview();
		for (int k = 0; k < GameCanvas.row * GameCanvas.col; k++)
			assertEquals(Game.CARD_BACK, game.colourOf(k));
	}

	@Test
	public void picksMatchMissAndCancel() throws Exception {
		Game game = play(0);
		game.skipPreview();
		// other is a cell that is neither a nor its partner: 1, unless 1 is the partner, and then
		// 2.
		int a = 0, b = game.partner(0), other = b == 1 ? 2 : 1;

		game.pick(a);
		game.frame();
		assertNotEquals(Game.CARD_BACK, game.colourOf(a));
		// Picking the same cell again turns it back face down.
		game.pick(a);
		game.frame();
		assertEquals(Game.CARD_BACK, game.colourOf(a));

		game.pickTwo(a, other);
		game.frame();
		assertEquals(Game.CARD_BACK, game.colourOf(a));
		assertEquals(Game.CARD_BACK, game.colourOf(other));

		// A matched pair is removed, so both cells show the backdrop, and resultCounter counts
		// matched cells, 2 here.
		game.pickTwo(a, b);
		game.frame();
		assertEquals(Game.GAME_BG, game.colourOf(a));
		assertEquals(Game.GAME_BG, game.colourOf(b));
		assertEquals(2, GameCanvas.resultCounter);

		// Every pick played the click sound.
		Field pool = SoundManager.class.getDeclaredField("mSoundPool");
		pool.setAccessible(true);
		ShadowSoundPool sounds = shadowOf((SoundPool) pool.get(null));
		assertEquals(5, sounds.getResourcePlaybacks(R.raw.click).size());
	}

	@Test
	public void clearingInTimeCompletesAndNextOrHomeFollow() {
		Game game = play(0);
		game.skipPreview();
		game.clearGrid();
		game.frame();
		assertEquals(Game.COMPLETE_BG, game.backdrop());

		game.tap(0.5f, NEXT);
		game.frame();
		assertTrue(Option_Page.isMedium);
		assertEquals(4, GameCanvas.row);
		assertEquals(24, GameCanvas.clickLeft);

		game.skipPreview();
		// normalCheck is set by hand, so Home acts on a won result without the medium grid being
		// cleared.
		LevelCompleted.normalCheck = "completed";
		game.tap(0.5f, HOME);
		game.frame();
		assertEquals(Game.MENU_BG, game.backdrop());

		// Next after Expert goes on to Easy.
		game = play(3);
		LevelCompleted.normalCheck = "completed";
		game.tap(0.5f, NEXT);
		game.frame();
		assertTrue(Option_Page.isEasy);
		assertEquals(2, GameCanvas.row);
	}

	@Test
	public void runningOutOfClicksFailsAndAgainOrHomeFollow() {
		Game game = play(0);
		game.skipPreview();
		// Ten picks of one cell use all of Easy's 10 clicks, turning it up and down with no match.
		for (int i = 0; i < 10; i++)
			game.pick(0);
		game.frame();
		assertEquals(Game.FAIL_BG, game.backdrop());

		game.tap(0.5f, NEXT);
		game.frame();
		assertTrue(Option_Page.isEasy);
		// Again keeps Easy and sets the click count back to zero.
		assertEquals(0, GameCanvas.clickCounter);
		game.skipPreview();
		assertEquals(Game.CARD_BACK, game.colourOf(0));

		for (int i = 0; i < 10; i++)
			game.pick(0);
		game.frame();
		game.tap(0.5f, HOME);
		game.frame();
		assertEquals(Game.MENU_BG, game.backdrop());
	}
}
