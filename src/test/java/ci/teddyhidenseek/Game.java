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
	final ActivityController<TeddyActivity> controller;
	final TeddyActivity activity;
	final GameCanvas canvas;
	final float w, h;
	final Bitmap screen;

	Game() {
		controller = Robolectric.buildActivity(TeddyActivity.class).setup();
		activity = controller.get();
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		canvas = (GameCanvas) root.getChildAt(0);
		w = GameCanvas.width;
		h = GameCanvas.height;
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

	static void reset() {
		GameCanvas.isWelcome = true;
		GameCanvas.menu = GameCanvas.isPause = GameCanvas.isArcadeGame = false;
		GameCanvas.isClicked = GameCanvas.isRemove = GameCanvas.isDrawable = false;
		GameCanvas.inCounter = GameCanvas.resultCounter = GameCanvas.clickCounter = 0;
		GameCanvas.copyi = GameCanvas.compareCounter = GameCanvas.gameArrayCounter = 0;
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
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, fx * w, fy * h, 0);
		canvas.onTouchEvent(event);
		event.recycle();
	}

	/** A press and its release at a point given as fractions of the screen. */
	void tap(float fx, float fy) {
		touch(MotionEvent.ACTION_DOWN, fx, fy);
		touch(MotionEvent.ACTION_UP, fx, fy);
	}

	/** The colour at a point given as fractions of the screen, in the last frame drawn. */
	int pixel(float fx, float fy) {
		return screen.getPixel((int) (fx * w), (int) (fy * h));
	}
}
