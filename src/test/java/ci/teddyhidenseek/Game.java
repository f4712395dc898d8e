package ci.teddyhidenseek;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import utility.Ads;

/** Test helper: runs TeddyActivity as the host does and drives its GameCanvas by frames and touches. */
class Game {
	// Colours of the placeholder art, as drawn.
	static final int MENU_BG = 0xFF4A235A, OPTION_BG = 0xFF154360, INFO_BG = 0xFFFFF5D6,
			GAME_BG = 0xFF1B4F72, COMPLETE_BG = 0xFF1E8449, FAIL_BG = 0xFF922B21,
			CARD_BACK = 0xFF9E9E9E, OPEN_LEVEL = 0xFFFFF59D, LOCKED = 0xFF424242,
			RELEASED = 0xFF1565C0, PRESSED = 0xFFF9A825, BANNER = 0xFFE67E22, PLAY = 0xFF27AE60;

	final ActivityController<TeddyActivity> controller;
	final TeddyActivity activity;
	final GameCanvas canvas;
	final float w, h;
	final Bitmap screen;

	Game() {
		// setup runs create, start and resume, as the host does.
		controller = Robolectric.buildActivity(TeddyActivity.class).setup();
		activity = controller.get();
		// The content view's first child holds the GameCanvas as its own first child. The static
		// width and height are read only after setup.
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		canvas = (GameCanvas) root.getChildAt(0);
		w = GameCanvas.width;
		h = GameCanvas.height;
		// One bitmap is reused for every frame, so pixel and colourOf read the last frame drawn.
		screen = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_8888);
	}

	/** A new game at the splash, with the screens' static state as a fresh process has it. */
	static Game start() {
		reset();
		return new Game();
	}

	/** A new game with the splash played out and the menu up. */
	static Game atMenu() {
		Game game = start();
		game.frames(50);
		return game;
	}

	/**
	 * These statics outlive any activity. Each game starts from the values a fresh process has:
	 * the splash on, and only level 1 open.
	 */
	static void reset() {
		GameCanvas.isWelcome = true;
		GameCanvas.menu = GameCanvas.isPause = GameCanvas.isArcadeGame = false;
		GameCanvas.isClicked = GameCanvas.isRemove = GameCanvas.isDrawable = false;
		GameCanvas.inCounter = GameCanvas.resultCounter = GameCanvas.clickCounter = 0;
		GameCanvas.pickCounter = GameCanvas.compareCounter = GameCanvas.gameArrayCounter = 0;
		GameCanvas.removeCheckCounter = GameCanvas.arcadeObjCounter = 0;
		GameCanvas.speed = GameCanvas.time1 = GameCanvas.time3 = GameCanvas.progressX = 0;
		GameCanvas.progressTime = GameCanvas.systemTime1 = GameCanvas.systemTime2 = 0;
		GameCanvas.systemTimeCounter = 0;
		Menu_Page.isNormal = Menu_Page.isArcade = Menu_Page.isInfo = Menu_Page.isEffect = false;
		Menu_Page.checkArcade = "";
		Option_Page.isEasy = Option_Page.isMedium = Option_Page.isDifficult = false;
		Option_Page.isExpert = Option_Page.isEffect = false;
		LevelCompleted.isComplete = LevelCompleted.isFail = false;
		LevelCompleted.normalCheck = "";
		Information.isAbout = false;
		TeddyActivity.currentLevel = 0;
		TeddyActivity.MainLevel = 1;
		Ads.topImage = Ads.bottomImage = null;
		Ads.gaid = null;
	}

	/** Draws n frames with GameCanvas.onDraw, as GameThread does on a device's surface. */
	Bitmap frames(int n) {
		for (int i = 0; i < n; i++)
			canvas.onDraw(new Canvas(screen));
		return screen;
	}

	Bitmap frame() {
		return frames(1);
	}

	void touch(int action, float fx, float fy) {
		touchAt(action, fx * w, fy * h);
	}

	void touchAt(int action, float px, float py) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
		canvas.onTouchEvent(event);
		// Returns the event to MotionEvent's pool once it has been handled.
		event.recycle();
	}

	/** A press and its release at a point given as fractions of the screen. */
	void tap(float fx, float fy) {
		touch(MotionEvent.ACTION_DOWN, fx, fy);
		touch(MotionEvent.ACTION_UP, fx, fy);
	}

	/** The colour of the screen's backdrop, at its left edge. */
	int backdrop() {
		// At 2% of the width, where no button or cell is drawn.
		return pixel(0.02f, 0.5f);
	}

	/** The centre of grid cell index (row-major), in pixels, as the game lays out the grid. */
	float[] cell(int index) {
		int level = TeddyActivity.currentLevel;
		// The top of the grid: a third of the height for Easy or levels 1-2, then 1/3.5, then
		// 1/4.25, and 1/9 for the largest grids.
		float y0 = Option_Page.isEasy || (level > 0 && level <= 2) ? h / 3.0f
				: Option_Page.isMedium || (level > 2 && level <= 6) ? h / 3.5f
				: Option_Page.isDifficult || (level > 6 && level <= 12) ? h / 4.25f : h / 9.0f;
		// For w = 480, cw = 71.6 and the gap is 17.1, so column 1's centre is at 71.6 + 88.8 +
		// 35.8 = 196.2.
		float cw = w / 6.7f, ch = h * 0.08f, gap = (w / 7.0f) / 4.0f;
		int i = index / GameCanvas.col, j = index % GameCanvas.col;
		return new float[] {cw + j * (cw + gap) + cw / 2, y0 + i * (ch + gap) + ch / 2};
	}

	void pick(int index) {
		float[] c = cell(index);
		touchAt(MotionEvent.ACTION_DOWN, c[0], c[1]);
		touchAt(MotionEvent.ACTION_UP, c[0], c[1]);
	}

	int colourOf(int index) {
		float[] c = cell(index);
		return screen.getPixel((int) c[0], (int) c[1]);
	}

	/** Ends the face-up preview now instead of waiting for it, and draws the face-down grid. */
	void skipPreview() {
		GameCanvas.speed = 0;
		frame();
	}

	/** The cell that holds the same picture as cell index. */
	int partner(int index) {
		// One picture index per cell, in row-major order.
		int[] pictures = canvas.levelRandom;
		for (int k = 0; k < pictures.length; k++)
			if (k != index && pictures[k] == pictures[index])
				return k;
		throw new AssertionError("no partner for cell " + index);
	}

	/** Picks two cells, with the frames between that the game needs to compare them. */
	void pickTwo(int first, int second) {
		pick(first);
		// The first pick needs its own frame before the second. The second needs two frames before
		// the pair is settled.
		frame();
		pick(second);
		frames(2);
	}

	/** Matches every pair on the grid. */
	void clearGrid() {
		for (int k = 0; k < canvas.levelRandom.length; k++)
			if (canvas.levelArray[k / GameCanvas.col][k % GameCanvas.col] != -1)
				pickTwo(k, partner(k));
	}

	/** The colour at a point given as fractions of the screen, in the last frame drawn. */
	int pixel(float fx, float fy) {
		// Fractions are truncated to whole pixels, and must stay below 1 to be inside the bitmap.
		return screen.getPixel((int) (fx * w), (int) (fy * h));
	}
}
