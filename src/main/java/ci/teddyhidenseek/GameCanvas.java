/*
 * Draws and runs a memory pair-matching game on a SurfaceView, with a GameThread started from this
 * view when the surface appears and stopped when it goes away. onDraw picks the screen from static
 * flags shared with the menu, option, level-select, info and result classes. On the first frame of
 * a grid game it sizes the grid and shuffles a layout; later frames draw it through levelMethod
 * (click-limited games) or arcadeLevelMethod (timed levels). Touches reach checkWhichButton, which
 * marks cells in levelArray; the next draw records the pick, and the draw after a second pick
 * waits a second and either locks the pair or flips cards back.
 */
package ci.teddyhidenseek;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Random;

import utility.AddDisplay;
import utility.GameThread;
import utility.SoundManager;
import utility.SplashScreen;

@SuppressLint("WrongCall")
public class GameCanvas extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Holds the constructor's context statically so SoundManager can be set up with it; each new
	 * GameCanvas overwrites it.
	 */
	public static Context context1;

	private SplashScreen splashscreen;

	/**
	 * While true, onDraw shows only the splash screen and no other flag is consulted.
	 */
	public static boolean isWelcome = true;

	public static Bitmap playButton, pauseButton, lock, levelimg, topadd,
			info_help, info_about, option_easy, option_medium,
			option_difficult, option_expert, completeBitmap[], menu_info,
			lvlcomplete, lvlfail, progress;

	public static Typeface font, levelFont, animFont;

	public static Paint levelStroke, paintStroke, levelText;

	public static Bitmap menubg, menu_more, menu_normal, menu_arcade,
			optionbg, combg, tebg, infobg;

	/**
	 * x and y are the drawing cursor moved cell by cell in each grid pass; width and height start
	 * as the display size and arcadeLevelMethod replaces them with the view size; gap is the
	 * spacing between cells.
	 */
	public static float x, y, width, height, gap;

	/**
	 * Face images for the cards, indexed by a levelRandom value. The largest grid, 8 by 4, has 32
	 * cells and so 16 pairs, which uses indices 0 to 15 of these 16 bitmaps. Field initializers
	 * run before the constructor body, so these are decoded first.
	 */
	private Bitmap[] imgarr = {
			BitmapFactory.decodeResource(getResources(), R.drawable.one),
			BitmapFactory.decodeResource(getResources(), R.drawable.two),
			BitmapFactory.decodeResource(getResources(), R.drawable.three),
			BitmapFactory.decodeResource(getResources(), R.drawable.four),
			BitmapFactory.decodeResource(getResources(), R.drawable.five),
			BitmapFactory.decodeResource(getResources(), R.drawable.six),
			BitmapFactory.decodeResource(getResources(), R.drawable.seven),
			BitmapFactory.decodeResource(getResources(), R.drawable.eight),
			BitmapFactory.decodeResource(getResources(), R.drawable.nine),
			BitmapFactory.decodeResource(getResources(), R.drawable.ten),
			BitmapFactory.decodeResource(getResources(), R.drawable.eleven),
			BitmapFactory.decodeResource(getResources(), R.drawable.twelve),
			BitmapFactory.decodeResource(getResources(), R.drawable.thirteen),
			BitmapFactory.decodeResource(getResources(), R.drawable.forteen),
			BitmapFactory.decodeResource(getResources(), R.drawable.fifteen),
			BitmapFactory.decodeResource(getResources(), R.drawable.sixteen) };

	/**
	 * Face-down image drawn for every hidden cell, levelArray value 0.
	 */
	private Bitmap click1 = BitmapFactory.decodeResource(getResources(),
			R.drawable.click1);

	public Paint paint = new Paint();

	GameThread thread; // drives the drawing of the game screen

	/**
	 * imgCounter is the row-major index of the most recently touched cell, used to look up its
	 * image in levelRandom; clickCounter counts every accepted cell tap, including a tap that
	 * deselects; resultCounter counts matched cells, two per pair found.
	 */
	public static int imgCounter = -1, initialCounter,
			inImgCounter, clickCounter,
			resultCounter = 0;
	private int i, j;
	public static int counter;
	public static int isArcadeCounter = 0;
	/**
	 * pickCounter counts cells touched in the current turn on the touch side; compareCounter
	 * counts picks the drawing side has already recorded; both return to 0 when a pair is resolved
	 * or deselected.
	 */
	public static int pickCounter, compareCounter;

	private int checki, checkj;// value used to check that last two clicked
								// button at same position or not
	private Bitmap firstPickImage, secondPickImage;// bitmaps of the two consecutively selected cells

	/**
	 * findx and findy are scratch cursors during hit testing; findx1 and findy1 keep the top-left
	 * corner of the second pick so the draw pass can show its image.
	 */
	public static float findx, findx1, findy, findy1; // position of the touched cell

	private float eventX, eventY;// handle the event

	/**
	 * isClicked is set by checkWhichButton and cleared by the draw pass once it has recorded the
	 * pick.
	 */
	public static boolean isClicked = false, menu = false;

	/**
	 * gameArrayCounter at 0 makes the next post-preview frame clear levelArray; listCounter walks
	 * levelRandom in the same row-major order as the drawn cells.
	 */
	public static int gameArrayCounter = 0, listCounter = -1;
	/**
	 * Per-cell state: 0 face down, 2 face up as a current pick, -1 matched and no longer
	 * touchable.
	 */
	public int[][] levelArray;

	/**
	 * time1 is read as the moment play was paused and time2 as the moment it resumed; their
	 * difference is added to time3.
	 */
	public static long time1 = 0, time2 = 0, co = 0;

	/**
	 * inCounter at 0 means the next frame of a grid game sets up its grid of row by col cells;
	 * removeCheckCounter guards the one-time capture of removeSystemTime for each pair.
	 */
	public static int removeCounter, removeCheckCounter, col, row, inCounter;

	/**
	 * isRemove tells the next draw pass that two picks are ready to compare; isDrawable lets the
	 * grid pass take its post-preview branch.
	 */
	public static boolean isRemove, isDrawable;

	/**
	 * Shuffled face index for each cell in row-major order; each value appears exactly twice.
	 */
	public int levelRandom[];
	public Bitmap levelBitmap[];

	Menu_Page menuObj;

	public Option_Page option;

	public Level arcadeObj;

	public LevelCompleted levelCompleted;

	public Information infoObj;

	public int levelRandomCounter = -1;

	Paint Rectp = new Paint();

	public static boolean isPause = false;// boolean to check whether game is
											// paused or not

	public static boolean pauseButtonCounter, isArcadeGame;

	public static long arcadeCounter, time3;// time3 holds the total time
											// spent paused

	public static int arcadeObjCounter;

	public static float removeX, removeY;

	// removeSystemTime: start of the 1 second stall after two cells are
	// selected; speed: end of the initial display of the grid
	public static long removeSystemTime, speed;

	public static float initialTiming;

	public static int randomCounter;

	public static long progressX, progressTime, systemTime1, systemTime2,
			systemTimeCounter;

	public static int clickLeft;// number of clicks allowed in a normal level
	
	public static Paint paint1 = new Paint(),fullRect=new Paint(); 

	public static String text = "NUMBER OF CLICKS LEFT  ";

	/**
	 * Arcade time limits in milliseconds, one per level, read at currentLevel - 1, so levels 1 to
	 * 20 are valid.
	 */
	public static int[] progressTimeArray = {14000, 12000, 27000, 24000, 21000, 20000, 43000,
		41000, 39000, 37000, 35000, 32000, 62000, 85000, 82000, 79000, 76000,
		73000, 70000, 68000 };

	
	
	/**
	 * Registers for surface callbacks, decodes the shared bitmaps and fonts, builds the sub-screen
	 * objects sized to the display and sets up sounds. Most fields are static, so another
	 * GameCanvas overwrites what an earlier one set.
	 */
	public GameCanvas(Context context, AttributeSet attrs) {
		super(context, attrs);

		// add callback to surfaceholder to intercept events
		getHolder().addCallback(this);

		// make game focusable so it can handle events
		setFocusable(true);

		context1 = context;

		// retrieve all image to be used
		menubg = BitmapFactory.decodeResource(getResources(), R.drawable.bg1);
		infobg = BitmapFactory
				.decodeResource(getResources(), R.drawable.infobg);
		progress = BitmapFactory.decodeResource(getResources(),
				R.drawable.progress2);

		// get display metrics for the size of the screen
		DisplayMetrics dis = context.getResources().getDisplayMetrics();

		// get width and height from the display manager
		width = dis.widthPixels;
		height = dis.heightPixels;

		splashscreen = new SplashScreen(context, width, height);

		// retrieving for menu screen objects
		menuObj = new Menu_Page(width, height);

		menu_normal = BitmapFactory.decodeResource(getResources(),
				R.drawable.normal);
		menu_arcade = BitmapFactory.decodeResource(getResources(),
				R.drawable.arcade);
		menu_more = BitmapFactory.decodeResource(getResources(),
				R.drawable.more);

		// retrieving objects for normal level screen
		combg = BitmapFactory.decodeResource(getResources(), R.drawable.combg);

		optionbg = BitmapFactory
				.decodeResource(getResources(), R.drawable.optionbg);

		option_easy = BitmapFactory
				.decodeResource(getResources(), R.drawable.easy);
		option_medium = BitmapFactory.decodeResource(getResources(),
				R.drawable.medium);
		option_difficult = BitmapFactory.decodeResource(getResources(),
				R.drawable.difficult);
		option_expert = BitmapFactory.decodeResource(getResources(),
				R.drawable.expert);

		menu_info = BitmapFactory
				.decodeResource(getResources(), R.drawable.info);

		completeBitmap = new Bitmap[3];

		completeBitmap[0] = BitmapFactory.decodeResource(getResources(),
				R.drawable.next);
		completeBitmap[1] = BitmapFactory.decodeResource(getResources(),
				R.drawable.home);
		completeBitmap[2] = BitmapFactory.decodeResource(getResources(),
				R.drawable.again);

		lvlcomplete = BitmapFactory.decodeResource(getResources(),
				R.drawable.lvlcomplete);
		lvlfail = BitmapFactory.decodeResource(getResources(), R.drawable.lvlfail);

		info_help = BitmapFactory.decodeResource(getResources(),
				R.drawable.help);
		info_about = BitmapFactory.decodeResource(getResources(),
				R.drawable.about);

		topadd = BitmapFactory
				.decodeResource(getResources(), R.drawable.topadd);
		levelimg = BitmapFactory.decodeResource(getResources(),
				R.drawable.levelimg);
		lock = BitmapFactory.decodeResource(getResources(), R.drawable.lock);
		playButton = BitmapFactory
				.decodeResource(getResources(), R.drawable.play);

		option = new Option_Page(width, height);

		arcadeObj = new Level(width, height);

		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint1.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint1.setAntiAlias(true);
		
		
		fullRect.setAntiAlias(true);
		fullRect.setColor(Color.BLACK);
		
		progressX = 0;

		levelCompleted = new LevelCompleted(width, height);

		infoObj = new Information(width, height);

		font = Typeface.createFromAsset(context.getAssets(), "Smile Parade.ttf");
		animFont = Typeface.createFromAsset(context.getAssets(),
				"Superpower Synonym.otf");
		levelFont = Typeface.createFromAsset(context.getAssets(),
				"Sans Plate Caps.ttf");

		paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
		paintStroke.setStyle(Paint.Style.STROKE);

		levelStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
		levelStroke.setStyle(Paint.Style.STROKE);

		levelText = new Paint(Paint.ANTI_ALIAS_FLAG);
		levelText.setTypeface(levelFont);

		playButtonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		paint.setColor(Color.TRANSPARENT);
		paint.setAlpha(50);

		// Set up before the first frame because both grid methods call SoundManager.playSound on
		// every recorded pick.
		SoundManager.getInstance();
		SoundManager.initSounds(context1);
		SoundManager.loadSounds();

		System.out
				.println("system configuration=" + width + " " + height);
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

	}

	/**
	 * A new GameThread is made each time the surface appears, since a Java Thread that has
	 * finished cannot be started again.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// at this point the surface is created and
		// we can safely start the game loop
		thread = new GameThread(getHolder(), this);
		thread.setRunning(true);
		thread.start();

	}

	/**
	 * Returning only after join succeeds means the drawing thread has finished before the surface
	 * is released.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// tell the thread to shut down and wait for it to finish
		// this is a clean shutdown
		boolean retry = true;
		thread.setRunning(false);
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
				// this will keep attempting to kill the thread until it
				// completes
			}
		}

	}

	/**
	 * One screen per frame, tested in this order so the first true flag wins; a true isWelcome
	 * hides everything else. Grid games spend their first frame here only setting up (inCounter 0)
	 * and draw from the next frame on. An exception in a frame is printed and ends that frame
	 * instead of reaching the caller.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		try {
			if (isWelcome) {
				splashscreen.SplashCanvas(canvas, width, height);
				// draw Bitmap on the canvas
			} else if (menu) {
				menuObj.draw(canvas);
			} else if (Menu_Page.isInfo) {
				infoObj.draw(canvas);
			} else if (Menu_Page.isNormal) {

				Draw_Images(menubg, 0, 0, width, height, null, canvas);

				option.onDraw(canvas);// draw all the elements in the level
				// canvas

			} else if (Menu_Page.isArcade) {
				arcadeObj.draw(canvas);

			} else if (isArcadeGame) {

				// Arcade setup: the level number picks grid size and preview length, and
				// progressTime takes that level's limit; level 5, for example, gives a 4 by 4
				// grid, a 4000 ms preview and 21000 ms to play.
				if (inCounter == 0) {
					// currentLevel must be at least 1 because it indexes progressTimeArray at
					// currentLevel - 1; while it is 0 nothing is set up or drawn here.
					if(TeddyActivity.currentLevel>0){
						if (TeddyActivity.currentLevel >= 1
								&& TeddyActivity.currentLevel <= 2) {
							row = 2;
							col = 4;
							speed = System.currentTimeMillis() + 2000;
						} else if (TeddyActivity.currentLevel >= 3
								&& TeddyActivity.currentLevel <= 6) {
							row = 4;
							col = 4;
							speed = System.currentTimeMillis() + 4000;
						} else if (TeddyActivity.currentLevel >= 7
								&& TeddyActivity.currentLevel <= 12) {
							row = 6;
							col = 4;
							speed = System.currentTimeMillis() + 5500;
						} else {
							row = 8;
							col = 4;
							speed = System.currentTimeMillis() + 7000;
						}

						progressTime = progressTimeArray[TeddyActivity.currentLevel - 1];
						initializeForAll(row, col);

						inCounter = 1;
						Menu_Page.isArcade = false;
					}
				} else {
					isDrawable = true;
					arcadeLevelMethod(canvas);

				}

			} else if (Option_Page.isEasy) {
				// Easy is a 2 by 4 grid with 10 clicks and a 2 second preview. currentLevel is
				// forced to 0 so the level-range tests in checkWhichButton and onTouchEvent fall
				// through to the Option_Page flags.
				if (inCounter == 0) {
					row = 2;
					col = 4;
					initializeForAll(row, col);

					inCounter = 1;
					clickLeft=10;
					speed = System.currentTimeMillis() + 2000;
					TeddyActivity.currentLevel=0;
					
				} else {
					isDrawable = true;
					TeddyActivity.currentLevel=0;
					levelMethod(canvas);
				}

			} else if (Option_Page.isMedium) {
				if (inCounter == 0) {
					row = 4;
					col = 4;
					initializeForAll(row, col);

					inCounter = 1;
					clickLeft=24;
					speed = System.currentTimeMillis() + 4000;
					TeddyActivity.currentLevel=0;
				} else {
					isDrawable = true;
					TeddyActivity.currentLevel=0;
					levelMethod(canvas);
				}

			} else if (Option_Page.isDifficult) {
				// Difficult allows two clicks per cell, 6 * 4 * 2 = 48; Expert below gets 8 * 4 *
				// 2 = 64.
				if (inCounter == 0) {
					row = 6;
					col = 4;
					initializeForAll(row, col);

					inCounter++;
					clickLeft=row*col*2;
					speed = System.currentTimeMillis() + 5500;
					TeddyActivity.currentLevel=0;

				} else {
					isDrawable = true;
					TeddyActivity.currentLevel=0;
					levelMethod(canvas);
				}

			} else if (Option_Page.isExpert) {
				if (inCounter == 0) {
					row = 8;
					col = 4;
					initializeForAll(row, col);

					inCounter++;
					clickLeft=row*col*2;
					speed = System.currentTimeMillis() + 7000;
					TeddyActivity.currentLevel=0;
				} else {
					isDrawable = true;
					TeddyActivity.currentLevel=0;
					levelMethod(canvas);
				}

			}

		} catch (Exception x) {
			x.printStackTrace();
		}

	}

	/**
	 * While paused, a tap inside the middle 80% of the height resumes play and does nothing else;
	 * a pause from 10000 to 13500 adds 3500 ms to time3. Otherwise the event goes to the active
	 * sub-screen, to the result screen, or, on ACTION_DOWN after the preview, to the grid hit
	 * test. Returning true consumes the event so the view keeps receiving the gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		eventY = event.getY();

		if (isPause == true && eventY < height * 0.9f
				&& eventY > height * 0.1) {
			time2 = System.currentTimeMillis();
			time3 = time3 + time2 - time1;
			isPause = false;
		} else {

			if (menu) {
				menuObj.onTouchEvent(event);
			} else if (Menu_Page.isNormal) {
				option.onTouchEvent(event);
			} else if (Menu_Page.isArcade) {
				arcadeObj.onTouchEvent(event);
			} else if (Menu_Page.isInfo) {
				infoObj.onTouchEvent(event);
			} else {
				// if level completed or fail
				if (LevelCompleted.isComplete == true
						|| LevelCompleted.isFail == true
						|| LevelCompleted.normalCheck.equals("completed")
						|| LevelCompleted.normalCheck.equals("fail")) {
					levelCompleted.onTouchEvent(event);
				}
				// if level not completed
				else {
					// Taps during the face-up preview are ignored, so no card can be picked while
					// all are shown.
					if (speed < System.currentTimeMillis()) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:

							eventX = event.getX();
							eventY = event.getY();

							// Expert and arcade levels 13 to 20 use the 8-row layout; the 0 or 1
							// passed to AddDisplay matches what the drawing methods pass to
							// Draw_Add for the same layout.
							if (!Option_Page.isExpert
									&& !(TeddyActivity.currentLevel > 12 && TeddyActivity.currentLevel <= 20)) {

								AddDisplay.onTouchEvent(event, 1, 1, width,
										height);
								checkWhichButton();
							} else {
								AddDisplay.onTouchEvent(event, 0, 1, width,
										height);
								checkWhichButton();
							}

							break;

						}

					}
				}

			}
		}

		return true;
	}

	// this method is used to intialize the levelArray and LevelRandom array
	public void initializeForAll(int row, int col) {
		// levelArray starts all zero, so every cell is face down; levelRandom gets a random
		// permutation of 0 to n-1, n = row*col, which is then folded into pairs.
		levelArray = new int[row][col];// declare new array
		levelRandom = new int[row * col];// initialize levelRandom array with
											// size equal to no. of images to be
											// display

		// random generator class to handle the level random array with random
		// value
		Random r = new Random();
		ArrayList<Integer> al = new ArrayList<Integer>();
		int n;

		// Each draw is repeated until it hits an unused value, so the n slots hold each of 0 to
		// n-1 once. For 2 by 4, a permutation 5,0,7,2,1,4,6,3 folds, by subtracting 4 from values
		// of 4 or more, into 1,0,3,2,1,0,2,3: each of 0 to 3 twice.
		for (int i = 0; i < levelRandom.length; i++) {
			n = r.nextInt(row * col);

			// The first value cannot collide because the list is still empty.
			if (i != 0) {
				while (al.contains(n)) {
					n = r.nextInt(row * col);
				}

				al.add(n);
				levelRandom[i] = n;
			} else {
				levelRandom[i] = n;
				al.add(n);
			}
		}

		// fold the values into the first half so that every image appears
		// exactly twice
		for (int k = 0; k < levelRandom.length; k++)
			if (levelRandom[k] >= (row * col / 2))
				levelRandom[k] = levelRandom[k] - ((row * col / 2));

	}

	/*
	 * This is a common method to draw images on the canvas
	 */
	public static void Draw_Images(Bitmap image, float x1, float y1, float x2,
			float y2, Paint p, Canvas canvas) {
		// Scales the whole bitmap into the rectangle from (x1, y1) to (x2, y2); x2 and y2 are the
		// far corner, not a size. A null paint draws with default settings.
		Rect Src = new Rect(0, 0, image.getWidth(), image.getHeight());
		// Destination
		RectF Dst = new RectF(x1, y1, x2, y2);

		canvas.drawBitmap(image, Src, Dst, p);

	}

	/**
	 * One frame of a click-limited game: background, click count or result check, grid, pick
	 * recording, then pause overlay. Each cell is width/6.7 wide and 0.08*height tall with gap =
	 * width/28 between cells, about 107.5 and 25.7 pixels at width 720; checkWhichButton's hit
	 * rectangles must stay in step with this.
	 */
	public void levelMethod(Canvas canvas) {

		x = width / 6.7f;
		text = "NUMBER OF CLICKS LEFT  ";

		gap = (width / 7.0f) / 4.0f;

		inImgCounter = -1;
		listCounter = -1;

		Draw_Images(combg, 0, 0, width, height, null, canvas);

		// The first row's top edge moves up as the grid grows taller, from height/3 for 2 rows to
		// height/9 for 8 rows.
		if (Option_Page.isEasy) {
			y = height / 3.0f;
			AddDisplay.Draw_Add(canvas, 1, 1, width, height);

		} else if (Option_Page.isMedium) {
			y = height / 3.5f;
			AddDisplay.Draw_Add(canvas, 1, 1, width, height);
		} else if (Option_Page.isDifficult) {
			y = height / 4.25f;
			AddDisplay.Draw_Add(canvas, 1, 1, width, height);
		} else {
			y = height / 9.0f;
			AddDisplay.Draw_Add(canvas, 0, 1, width, height);
		}
		
		// && binds tighter than ||, so the result check runs when every cell is matched, or when
		// at least one click was made and clickCounter has reached clickLeft; on Easy the 10th tap
		// triggers it even if pairs remain.
		if ((resultCounter >= row * col && resultCounter != 0)||clickCounter-clickLeft>=0  && clickCounter!=0) {
			LevelCompleted.checkNormalLevelComplete(canvas, width, height, paint);
		} else {
			paint.setColor(Color.WHITE);
			paint.setTextSize(getWidth() * 0.07f);
			paintStroke.setTextSize(getWidth() * 0.07f);
			paintStroke.setColor(Color.BLACK);
			paintStroke.setStrokeWidth(3);

			paint.setTypeface(animFont);
			paintStroke.setTypeface(animFont);
			// Expert puts the count at 7% of the height because its grid starts higher. The text
			// is drawn twice, black stroke first and white fill on top, to outline the letters;
			// the number is clicks remaining, e.g. 24 - 5 = 19 on Medium.
			if (Option_Page.isExpert) {
				AddDisplay.Draw_Add(canvas, 0, 1, width, height);
				canvas.drawText(text + (clickLeft - clickCounter), (getWidth() * 0.5f)
						- (paintStroke.measureText(text + clickCounter)) / 2,
						getHeight() * 0.07f, paintStroke);

				canvas.drawText(text + (clickLeft - clickCounter), (getWidth() * 0.5f)
						- (paint.measureText(text + clickCounter)) / 2,
						getHeight() * 0.07f, paint);
			} else {
				AddDisplay.Draw_Add(canvas, 1, 1, width, height);
				canvas.drawText(text + (clickLeft - clickCounter), (getWidth() * 0.5f)
						- (paint.measureText(text + clickCounter)) / 2,
						getHeight() * 0.2f, paintStroke);

				canvas.drawText(text + (clickLeft - clickCounter), (getWidth() * 0.5f)
						- (paint.measureText(text + clickCounter)) / 2,
						getHeight() * 0.2f, paint);
			}
		}

		// Row-major pass over the grid. Passing x and then x += width/6.7 as arguments works
		// because Java evaluates arguments left to right: the left edge is the old x, the right
		// edge the advanced one. Whichever of the three states a cell has, x moves one cell width,
		// then gap.
		for (i = 0; i < row; i++) {

			for (j = 0; j < col; j++) {
				initialCounter++;
				inImgCounter++;
				// During the preview every cell shows its face image, found by its row-major index
				// inImgCounter.
				if(speed > System.currentTimeMillis()){
					Draw_Images(imgarr[levelRandom[inImgCounter]], x, y,x+=width / 6.7f,y + (height * 0.08f), null, canvas);
					
				}else if (isDrawable) {
					listCounter++;

					// On the first frame after the preview the grid is reset to face down once,
					// guarded by gameArrayCounter.
					if (gameArrayCounter == 0) {
						for (int aa = 0; aa < row; aa++)
							for (int bb = 0; bb < col; bb++)
								levelArray[aa][bb] = 0;

						gameArrayCounter++;
					}
					// Face-down cells get click1, picked cells their face, matched cells (-1)
					// leave an empty space.
					if (levelArray[i][j] == 0) {
						Draw_Images(click1, x, y, x+=width / 6.7f,y + (height * 0.08f), null, canvas);
						
						
					} else if (levelArray[i][j] == 2) {

						Draw_Images(imgarr[levelRandom[listCounter]], x, y,x+=width / 6.7f,y + (height * 0.08f), null, canvas);
					} else
						x += (width / 6.7f);

					// The pair is resolved while drawing the grid's first cell, so the rest of
					// this frame shows the outcome. Before comparing, the thread spins until one
					// second after removeSystemTime, holding back the rest of this frame.
					if (isRemove) {

						int z = -1;

						if (removeCheckCounter == 0) {
							removeSystemTime = System.currentTimeMillis();
							removeCheckCounter = 1;
						}
						while (System.currentTimeMillis() <= removeSystemTime + 1000) {

						}

						// Both picks were taken from imgarr by levelRandom value, so two cells
						// sharing a value compare equal. On a match every cell with that image,
						// the two of the pair, becomes -1 and resultCounter grows by one per cell;
						// on Easy four matches reach 8 = row*col.
						if (firstPickImage.equals(secondPickImage)) {

							for (int k = 0; k < row; k++)
								for (int l = 0; l < col; l++) {
									z++;
									if (imgarr[levelRandom[z]].equals(firstPickImage)) {
										levelArray[k][l] = -1;
										resultCounter++;
									}

								}
							// Clearing the counters and picks starts a fresh turn for
							// checkWhichButton.
							pickCounter = 0;
							compareCounter = 0;
							firstPickImage = null;
							secondPickImage = null;

							isRemove = false;
							removeCheckCounter = 0;
						} else {

							// No match: every unmatched cell goes back to face down, which turns
							// both picks over again.
							for (int k = 0; k < row; k++)
								for (int l = 0; l < col; l++)
									if (levelArray[k][l] != -1)
										levelArray[k][l] = 0;

							pickCounter = 0;
							compareCounter = 0;
							firstPickImage = null;
							secondPickImage = null;

							isRemove = false;
							removeCheckCounter = 0;

						}

					}

				}
				x += gap;

			}
			// The next row starts one cell height plus gap lower, back at the left margin.
			y = y + (height * 0.08f) + gap;
			x = width / 6.7f;
		}

		// A pick made on the touch side is recorded on the next frame, with a sound. First pick:
		// keep its image. Second pick: draw it at findx1/findy1 and set isRemove so the next frame
		// compares the two.
		if (isClicked == true) {
			SoundManager.playSound(1, 1);
			compareCounter++;
			if (compareCounter == 1) {
				firstPickImage = imgarr[levelRandom[imgCounter]];

				isClicked = false;
			}
			if (compareCounter == 2) // second consequetly selected span
			{
				// show the second selected image at its position
				Draw_Images(imgarr[levelRandom[imgCounter]], findx1, findy1, findx1 + (width / 7.0f), findy1+ (height * 0.08f), null, canvas);

				secondPickImage = imgarr[levelRandom[imgCounter]];

				isRemove = true; // set the isRemove to true
				isClicked = false;
			}
		}
		// The pause overlay is drawn last so it covers the grid.
		if (isPause)
			Paused(canvas);

	}

	/**
	 * Hit-tests the last ACTION_DOWN position against the grid geometry the draw pass uses,
	 * counting cells row-major so imgCounter becomes the touched cell's levelRandom index. Matched
	 * cells are skipped. Being synchronized, two calls of this method cannot interleave.
	 */
	public synchronized void checkWhichButton() {

		findx = getWidth() / 6.7f;

		// The starting height must equal the one the draw method used: chosen from the Option_Page
		// flag or, in arcade, from the same currentLevel ranges.
		if (Option_Page.isEasy
				|| (TeddyActivity.currentLevel > 0 && TeddyActivity.currentLevel <= 2))
			findy = height / 3.0f;
		else if (Option_Page.isMedium || (TeddyActivity.currentLevel > 2 && TeddyActivity.currentLevel <= 6))
			findy = height / 3.5f;
		else if (Option_Page.isDifficult
				|| (TeddyActivity.currentLevel > 6 && TeddyActivity.currentLevel <= 12))
			findy = height / 4.25f;
		else
			findy = height / 9.0f;

		int counter = 0;
		for (int i = 0; i < row; i++) {

			for (int j = 0; j < col; j++) {
				counter++;

				// A hit needs the touch inside the cell's rectangle, edges included; at width 720
				// the first column spans x from about 107.5 to 214.9.
				if (eventX >= findx && eventX <= (findx + width / 6.7f)
						&& eventY >= findy
						&& eventY <= (findy + height * 0.08f)
						&& levelArray[i][j] != -1) {
					clickCounter++;
					pickCounter++; // number of cells picked in the current turn
					// First pick of a turn: mark it face up and remember where it is, so a second
					// tap on the same cell can be recognised.
					if (pickCounter == 1) {
						levelArray[i][j] = 2;
						isClicked = true; // set the isClicked to true
						imgCounter = counter - 1; // index of the touched cell

						checki = i;
						checkj = j;

					} else if (pickCounter == 2) {
						// Tapping the first pick again turns it face down and restarts the turn;
						// clickCounter was still incremented for that tap.
						if (checki == i && checkj == j) {
							isClicked = false;
							compareCounter = 0;
							pickCounter = 0;

							levelArray[checki][checkj] = 0;

						} else {
							// A different cell becomes the second pick; its top-left corner is
							// saved for the draw pass.
							imgCounter = counter - 1;
							isClicked = true;
							levelArray[i][j] = 2;
							findx1 = findx;
							findy1 = findy;
						}
					}
				}
				// Advance one cell plus gap, the same step the draw pass takes.
				findx = findx + width / 6.7f + gap;
			}
			findy = findy + gap + (height * 0.08f);
			findx = width / 6.7f;
		}
	}

	

	/**
	 * Elapsed play time is now minus systemTime1, set when the preview ended, minus time3, the
	 * total paused time. The bar is drawn only while that lies in (0, 1.1*progressTime]; before
	 * systemTime1 is set, or once it is reset to 0, the difference is the whole clock value and
	 * lies far outside. progressX is frozen while paused.
	 */
	public void drawProgress(Canvas canvas) {
		fullRect.setColor(Color.rgb(124, 110, 107));
		paint1.setColor(Color.YELLOW);

		if (isDrawable) {
			systemTime2 = (System.currentTimeMillis() - systemTime1);
		}
		systemTime2 -= time3;
		if (systemTime2 > 0 && systemTime2 <= (1.1f * progressTime)) {
			if (!isPause)
				progressX = systemTime2;
			// The bar sits in the space above each grid size: near the top for the 8-row levels
			// above 12, lower for 6-row levels 7 to 12, lowest for the rest.
			if (TeddyActivity.currentLevel > 12) {
				canvas.drawRoundRect(new RectF(getWidth() * 0.08f,
						getHeight() * 0.03f, getWidth() * 0.9f,
						getHeight() * 0.09f), 10, 10, fullRect);
				// The fill's right edge is progressX * 0.9*width / limit, reaching 90% of the
				// width at the limit; level 1 (14000 ms) at 7000 ms on a 720-pixel view ends at
				// 324.
				Draw_Images(progress, getWidth() * 0.08f, getHeight() * 0.03f,
						(progressX * (getWidth() * 0.9f))
								/ (progressTimeArray[TeddyActivity.currentLevel - 1]),
						getHeight() * 0.09f, null, canvas);
			} else if (TeddyActivity.currentLevel > 6
					&& TeddyActivity.currentLevel <= 12) {
				canvas.drawRoundRect(new RectF(getWidth() * 0.08f,
						getHeight() * 0.13f, getWidth() * 0.9f,
						getHeight() * 0.19f), 10, 10, fullRect);
				Draw_Images(progress, getWidth() * 0.08f, getHeight() * 0.13f,
						(progressX * (getWidth() * 0.9f))
								/ (progressTimeArray[TeddyActivity.currentLevel - 1]),
						getHeight() * 0.19f, null, canvas);
			} else {
				canvas.drawRoundRect(new RectF(getWidth() * 0.1f,
						getHeight() * 0.2f, getWidth() * 0.9f,
						getHeight() * 0.26f), 10, 10, fullRect);
				Draw_Images(progress, getWidth() * 0.1f, getHeight() * 0.2f,
						(progressX * (getWidth() * 0.9f))
								/ (progressTimeArray[TeddyActivity.currentLevel - 1]),
						getHeight() * 0.26f, null, canvas);
			}
		}
	}

	/**
	 * Same frame sequence as levelMethod for arcade levels: start height and the timer bar come
	 * from currentLevel, and the end check uses time instead of clicks. It sets the static width
	 * and height to the view's own size, which later frames of any screen then use.
	 */
	public void arcadeLevelMethod(Canvas canvas) {

		width = getWidth();
		height = getHeight();

		x = width / 6.7f;
		y = height * 0.08f;
		
		gap = (width / 7.0f) / 4.0f;

		inImgCounter = -1;
		listCounter = -1;

		Draw_Images(combg, 0, 0, width, height, null, canvas);

		if (TeddyActivity.currentLevel > 0
				&& TeddyActivity.currentLevel <= 2) {
			y = height / 3.0f;
			AddDisplay.Draw_Add(canvas, 1, 1, width, height);
			drawProgress(canvas);
		} else if (TeddyActivity.currentLevel > 2
				&& TeddyActivity.currentLevel <= 6) {
			y = height / 3.5f;
			AddDisplay.Draw_Add(canvas, 1, 1, width, height);
			drawProgress(canvas);
		} else if (TeddyActivity.currentLevel > 6
				&& TeddyActivity.currentLevel <= 12) {
			y = height / 4.25f;
			AddDisplay.Draw_Add(canvas, 1, 1, width, height);
			drawProgress(canvas);
		} else {
			y = height / 9.0f;
			AddDisplay.Draw_Add(canvas, 0, 1, width, height);
			drawProgress(canvas);
		}

		// The level ends when every cell is matched or progressX, the elapsed play time, passes
		// the limit; systemTime1 is zeroed so drawProgress stops drawing the bar.
		if ((resultCounter >= row * col && resultCounter != 0) || (progressX > progressTime)) {
			systemTime1=0;
			LevelCompleted.checkLevelComplete(canvas, width, height, paint);
		}

		for (i = 0; i < row; i++) {
			for (j = 0; j < col; j++) {
				initialCounter++;
				inImgCounter++;
				if(speed > System.currentTimeMillis()){
					
					Draw_Images(imgarr[levelRandom[inImgCounter]], x, y,x+=width / 6.7f,y + (height * 0.08f), null, canvas);
					
				}else if (isDrawable) {
					
					// The timer starts on the first frame after the preview, so preview time is
					// not counted; systemTimeCounter keeps it from restarting on later frames.
					if(systemTimeCounter==0){
			        	systemTime1=System.currentTimeMillis();
			        	systemTimeCounter++;
			        }
					listCounter++;

					if (gameArrayCounter == 0) {
						for (int aa = 0; aa < row; aa++)
							for (int bb = 0; bb < col; bb++)
								levelArray[aa][bb] = 0;

						gameArrayCounter++;
					}
					if (levelArray[i][j] == 0) {
						Draw_Images(click1, x, y, x+=width / 6.7f,y + (height * 0.08f), null, canvas);
						
						
					} else if (levelArray[i][j] == 2) {

						Draw_Images(imgarr[levelRandom[listCounter]], x, y,x+=width / 6.7f,y + (height * 0.08f), null, canvas);
					} else
						x += (width / 6.7f);

					// Resolved as in levelMethod: a one-second wait, then the matched pair is
					// locked or unmatched cells are turned face down.
					if (isRemove) {

						int z = -1;

						if (removeCheckCounter == 0) {
							removeSystemTime = System.currentTimeMillis();
							removeCheckCounter = 1;
						}
						while (System.currentTimeMillis() <= removeSystemTime + 1000) {

						}

						if (firstPickImage.equals(secondPickImage)) {

							for (int k = 0; k < row; k++)
								for (int l = 0; l < col; l++) {
									z++;
									if (imgarr[levelRandom[z]].equals(firstPickImage)) {
										levelArray[k][l] = -1;
										resultCounter++;
									}

								}
							pickCounter = 0;
							compareCounter = 0;
							firstPickImage = null;
							secondPickImage = null;

							isRemove = false;
							removeCheckCounter = 0;
						} else {

							for (int k = 0; k < row; k++)
								for (int l = 0; l < col; l++)
									if (levelArray[k][l] != -1)
										levelArray[k][l] = 0;

							pickCounter = 0;
							compareCounter = 0;
							firstPickImage = null;
							secondPickImage = null;

							isRemove = false;
							removeCheckCounter = 0;

						}

					}

				}
				x += gap;

			}
			y = y + (height * 0.08f) + gap;
			x = width / 6.7f;
		}

		// Same pick recording as levelMethod; here the second pick is drawn a full cell width,
		// width/6.7, wide.
		if (isClicked == true) {
			SoundManager.playSound(1, 1);
			compareCounter++;
			if (compareCounter == 1) {
				firstPickImage = imgarr[levelRandom[imgCounter]];

				isClicked = false;
			}
			if (compareCounter == 2) // second consequetly selected span
			{
				// show the second selected image at its position
				Draw_Images(imgarr[levelRandom[imgCounter]], findx1, findy1, findx1 + (width / 6.7f), findy1+ (height * 0.08f), null, canvas);

				secondPickImage = imgarr[levelRandom[imgCounter]];

				isRemove = true; // set the isRemove to true
				isClicked = false;
			}
		}

		if (isPause)
			Paused(canvas);

	}

	/**
	 * Anti-aliased paint made in the constructor for the play button on the pause overlay.
	 */
	public static Paint playButtonPaint;

	/**
	 * TRANSPARENT has zero RGB, so setting alpha 150 of 255 gives a translucent black wash over
	 * the screen; the play button fills the middle 40% by 20%. A tap between 10% and 90% of the
	 * height resumes, as handled in onTouchEvent.
	 */
	public void Paused(Canvas canvas) {

		Rectp.setColor(Color.TRANSPARENT);
		Rectp.setAlpha(150);
		canvas.drawRect(0, 0, width, height, Rectp);
		Draw_Images(playButton, width * 0.3f, height * 0.4f, width * 0.7f,
				height * 0.6f, playButtonPaint, canvas);
	}
}
