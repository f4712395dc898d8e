/*
 * Robolectric tests that call the result checks, the dealing and the back handling directly,
 * setting static fields instead of playing through screens. Each test first builds a game at the
 * menu into the shared static game field, and the checks draw on its screen at its size.
 */
package ci.teddyhidenseek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	/**
	 * Sets the grid size, matched cells, clicks used and clicks allowed, runs the normal-mode
	 * check, and returns the verdict string it leaves behind.
	 */
	static String normalResult(int row, int col, int matched, int clicks, int allowed) {
		GameCanvas.row = row;
		GameCanvas.col = col;
		GameCanvas.resultCounter = matched;
		GameCanvas.clickCounter = clicks;
		GameCanvas.clickLeft = allowed;
		LevelCompleted.checkNormalLevelComplete(new Canvas(game.screen), game.w, game.h, new Paint());
		return LevelCompleted.normalCheck;
	}

	static Game game;

	@Test
	public void normalModePassesOnAClearOrOnePairLeftWithinTheClicks() {
		game = Game.atMenu();
		// On a 2×4 grid, 8 matched cells is a clear, 6 leaves one pair and still passes, and 4
		// fails; on 4×4, 25 clicks of 24 fails even with all 16 matched.
		assertEquals("completed", normalResult(2, 4, 8, 10, 10));
		assertEquals("completed", normalResult(2, 4, 6, 10, 10));
		assertEquals("fail", normalResult(2, 4, 4, 10, 10));
		assertEquals("fail", normalResult(4, 4, 16, 25, 24));
	}

	@Test
	public void arcadePassesWithinTheTimeAndACompletedLevelNeverFails() {
		game = Game.atMenu();
		Canvas canvas = new Canvas(game.screen);
		TeddyActivity.currentLevel = 3;
		// Level 3's limit reached exactly still completes; one over passes here only because
		// isComplete is already set.
		GameCanvas.progressX = GameCanvas.progressTimeArray[2];
		LevelCompleted.checkLevelComplete(canvas, game.w, game.h, new Paint());
		assertTrue(LevelCompleted.isComplete);

		GameCanvas.progressX = GameCanvas.progressTimeArray[2] + 1;
		LevelCompleted.checkLevelComplete(canvas, game.w, game.h, new Paint());
		assertTrue(LevelCompleted.isComplete);
		assertFalse(LevelCompleted.isFail);

		// Only once isComplete is cleared does the over-limit time fail.
		LevelCompleted.isComplete = false;
		LevelCompleted.checkLevelComplete(canvas, game.w, game.h, new Paint());
		assertTrue(LevelCompleted.isFail);
	}

	@Test
	public void everyPictureIsDealtExactlyTwice() {
		game = Game.atMenu();
		int[][] sizes = {{2, 4}, {4, 4}, {6, 4}, {8, 4}};
		for (int[] size : sizes) {
			// Each picture index from 0 to half the cell count minus one must appear exactly
			// twice; an index outside that range would throw on count.
			game.canvas.initializeForAll(size[0], size[1]);
			int[] count = new int[size[0] * size[1] / 2];
			for (int picture : game.canvas.levelRandom)
				count[picture]++;
			for (int c : count)
				assertEquals(2, c);
			assertEquals(size[0], game.canvas.levelArray.length);
			assertEquals(size[1], game.canvas.levelArray[0].length);
		}
	}

	@Test
	public void backChecksTheDeepestScreenFirst() {
		game = Game.atMenu();
		// A normal game's result screen keeps its difficulty: the game starts again.
		Option_Page.isEasy = true;
		LevelCompleted.normalCheck = "fail";
		game.activity.onBackPressed();
		assertTrue(Option_Page.isEasy);
		assertFalse(Menu_Page.isNormal);
		assertEquals("", LevelCompleted.normalCheck);

		// The level grid is left before a running arcade game.
		Option_Page.isEasy = false;
		GameCanvas.menu = false;
		Menu_Page.isArcade = GameCanvas.isArcadeGame = true;
		game.activity.onBackPressed();
		assertTrue(GameCanvas.menu);
		assertFalse(Menu_Page.isArcade);
		assertTrue(GameCanvas.isArcadeGame);
	}

	@Test
	public void saveStateKeepsTheLargerOfCurrentAndMainLevel() {
		game = Game.atMenu();
		// 7 over 3 saves 7, then 2 under 6 saves 6; the value is stored as a string under
		// currentLevel.
		TeddyActivity.currentLevel = 7;
		TeddyActivity.MainLevel = 3;
		game.activity.saveState();
		assertEquals("7", saved());
		TeddyActivity.currentLevel = 2;
		TeddyActivity.MainLevel = 6;
		game.activity.saveState();
		assertEquals("6", saved());
	}

	static String saved() {
		return game.activity.getPreferences(Context.MODE_PRIVATE).getString("currentLevel", null);
	}
}
