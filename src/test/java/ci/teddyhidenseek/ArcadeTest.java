/*
 * Robolectric tests of Arcade mode: which levels the grid opens, each level's grid size and time
 * limit, and what finishing within or past the limit leads to. level turns a level number into
 * screen fractions by the grid's layout, and play taps through from the menu; other test classes
 * reuse both.
 */
package ci.teddyhidenseek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ArcadeTest {
	/** The top-left corner of level k's cell on the level grid, as fractions of the screen. */
	static float[] level(Game game, int k) {
		// Four levels per row: level 6 gives i 1 and j 1, so x is 0.1 + 0.2075 + 0.01 = 0.3175 of
		// the width.
		int i = (k - 1) / 4, j = (k - 1) % 4;
		return new float[] {0.1f + j * (0.17f + 0.0375f) + 0.01f,
				0.2f + i * (0.1f + 0.0375f * game.w / game.h) + 0.01f};
	}

	/** From the menu, Arcade and then level k; draws its set-up frame. */
	static Game play(Game game, int k) {
		game.tap(MenuTest.BUTTON_X, MenuTest.ARCADE);
		game.frame();
		float[] at = level(game, k);
		// The tap lands 0.05 inside the cell's corner, so it falls within the cell.
		game.tap(at[0] + 0.05f, at[1] + 0.05f);
		game.frame();
		return game;
	}

	@Test
	public void gridOpensLevelsUpToMainLevelAndLockedOnesDoNothing() {
		Game game = Game.atMenu();
		TeddyActivity.MainLevel = 3;
		play(game, 4);
		for (int k = 1; k <= 20; k++) {
			float[] at = level(game, k);
			assertEquals(k <= 3 ? Game.OPEN_LEVEL : Game.LOCKED, game.pixel(at[0], at[1]));
		}
		assertTrue(Menu_Page.isArcade);
		// Tapping locked level 4 left currentLevel at 0, so no game started.
		assertEquals(0, TeddyActivity.currentLevel);
		// Back now returns to the menu, and back there asks to close.
		game.activity.onBackPressed();
		game.frame();
		assertEquals(Game.MENU_BG, game.backdrop());
		game.activity.onBackPressed();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void levelsSetGridAndTimeLimitAndDrawTheTimerBar() throws Exception {
		Game game = Game.atMenu();
		TeddyActivity.MainLevel = 20;
		// Each pair holds a level and its expected rows, taken at the edges of each band: 2 rows
		// for levels 1 to 2, 4 for 3 to 6, 6 for 7 to 12 and 8 for 13 to 20.
		int[][] expected = {{1, 2}, {2, 2}, {3, 4}, {6, 4}, {7, 6}, {12, 6}, {13, 8}, {20, 8}};
		for (int[] e : expected) {
			play(game, e[0]);
			assertEquals(e[0], TeddyActivity.currentLevel);
			assertEquals(e[1], GameCanvas.row);
			assertEquals(4, GameCanvas.col);
			assertEquals(GameCanvas.progressTimeArray[e[0] - 1], GameCanvas.progressTime);
			// Back from a running game returns to the menu, where the next play call starts.
			game.activity.onBackPressed();
		}
		play(game, 3);
		game.skipPreview();
		// A short sleep lets the clock advance, so progressX is above zero after the next frame.
		Thread.sleep(20);
		game.frame();
		assertEquals(0xFF7C6E6B, game.pixel(0.85f, 0.23f));
		assertTrue(GameCanvas.progressX > 0);
	}

	@Test
	public void clearingInTimeCompletesAndNextPlaysTheNextLevel() {
		Game game = play(Game.atMenu(), 1);
		game.skipPreview();
		game.clearGrid();
		game.frame();
		assertEquals(Game.COMPLETE_BG, game.backdrop());

		game.tap(0.5f, NormalModeTest.NEXT);
		game.frame();
		assertEquals(2, TeddyActivity.currentLevel);
		assertEquals(GameCanvas.progressTimeArray[1], GameCanvas.progressTime);
		game.frame();
		assertEquals(Game.GAME_BG, game.backdrop());
	}

	@Test
	public void runningOutOfTimeFailsAndAgainReplaysTheLevel() {
		Game game = play(Game.atMenu(), 1);
		game.skipPreview();
		// Moving the start time back by the whole limit plus 500 ms makes the timer run out within
		// the next frames.
		GameCanvas.systemTime1 -= GameCanvas.progressTime + 500;
		game.frames(2);
		assertEquals(Game.FAIL_BG, game.backdrop());

		game.tap(0.5f, NormalModeTest.NEXT);
		game.frame();
		assertEquals(1, TeddyActivity.currentLevel);
		assertFalse(LevelCompleted.isFail);
		game.frame();
		assertEquals(Game.GAME_BG, game.backdrop());
	}

	@Test
	public void homeOpensTheNextLevelAndLevelTwentyWrapsToOne() {
		Game game = play(Game.atMenu(), 1);
		// isComplete is set by hand, so Home acts as after a win without the level being played.
		LevelCompleted.isComplete = true;
		game.tap(0.5f, NormalModeTest.HOME);
		game.frame();
		assertEquals(Game.MENU_BG, game.backdrop());
		play(game, 2);
		assertEquals(2, TeddyActivity.MainLevel);
		assertEquals(2, TeddyActivity.currentLevel);

		// After level 20, Next goes to level 1 while MainLevel stays at 20.
		TeddyActivity.MainLevel = TeddyActivity.currentLevel = 20;
		LevelCompleted.isComplete = true;
		game.tap(0.5f, NormalModeTest.NEXT);
		assertEquals(1, TeddyActivity.currentLevel);
		assertEquals(20, TeddyActivity.MainLevel);
	}
}
