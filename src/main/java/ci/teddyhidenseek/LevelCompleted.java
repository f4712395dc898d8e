/*
 * Handles the screen shown at the end of a level, for both the normal mode and the level-based
 * mode. The two check methods decide success or failure from GameCanvas counters and draw the
 * matching screen through complete or fail. The result is kept in static state, normalCheck as
 * "completed" or "fail" for normal mode and isComplete and isFail otherwise. onTouchEvent then
 * sends each press to checkNormalButton when normalCheck is set, or to checkButton when it is not.
 * Each button clears that state and resets many GameCanvas counters, so the next game starts from
 * zero.
 */
package ci.teddyhidenseek;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import utility.AddDisplay;

public class LevelCompleted {
   /**
    * Static flags read by onTouchEvent's handlers; the check methods set them on every frame.
    */
   public static boolean isComplete,isFail;
   /**
    * Cleared on ACTION_DOWN and set again on ACTION_UP.
    */
   public static boolean effect = true;
   public static Paint completedPaint = new Paint();
   static Paint comtext = new Paint(Paint.ANTI_ALIAS_FLAG);
   public static float width, height;
   /**
    * An empty string means no normal-mode result is pending, so presses go to checkButton.
    */
   public static String normalCheck = "";
   public static int[] fr = new int[2];
   
   /**
    * Sets the static size read by complete, fail and the hit tests, so an instance must exist
    * before those draw anything.
    */
   public LevelCompleted(float width, float height) {
	  LevelCompleted.width = width;
	  LevelCompleted.height = height;
	  
   }
	
	/**
	 * The width and height parameters are not read; the static size from the constructor is used.
	 */
	public static void checkNormalLevelComplete(Canvas canvas, float width, float height,Paint textPaint) {
		// Passes when all cells, or all but two, are counted and the clicks used do not exceed
		// clickLeft: on a 4x4 grid resultCounter 16 or 14 qualifies.
		if ((GameCanvas.resultCounter + 2 == GameCanvas.row * GameCanvas.col || GameCanvas.resultCounter == GameCanvas.row * GameCanvas.col) 
				&& (GameCanvas.clickCounter - GameCanvas.clickLeft) <= 0) {
			GameCanvas.isDrawable = false;
			normalCheck = "completed";
			complete(canvas, textPaint);
		} else {
			GameCanvas.isDrawable = false;
			normalCheck = "fail";
			fail(canvas, textPaint);
		}
	}
   	
	/**
	 * Success when every click produced a result and the results cover the whole grid, or when
	 * progressX has not passed this level's entry in progressTimeArray.
	 */
	public static void checkLevelComplete(Canvas canvas, float width, float height,Paint textPaint) {
		 
		if (((GameCanvas.clickCounter - GameCanvas.resultCounter) == 0 && GameCanvas.resultCounter == GameCanvas.row * GameCanvas.col)||((GameCanvas.progressX <= GameCanvas.progressTimeArray[TeddyActivity.currentLevel - 1]) && TeddyActivity.currentLevel > 0)) {
			GameCanvas.isDrawable = false;
			isComplete = true;
			complete(canvas,textPaint);
		} else {
			// Once isComplete is set it is never cleared here, so a completed level keeps its
			// success screen on later frames.
			if (!(isComplete)) {
				GameCanvas.isDrawable = false;
				isFail = true;
				fail(canvas,textPaint);
			}
		}
		
	}
	
	/**
	 * completeBitmap[1] is the upper button and completeBitmap[0] the lower; checkButton's upper
	 * hit band uses the same 0.585 to 0.62 height range.
	 */
	public static void complete(Canvas canvas, Paint textPaint) {
		GameCanvas.Draw_Images(GameCanvas.lvlcomplete, 0, 0, width, height, null, canvas);
		AddDisplay.Draw_Add(canvas, 1, 1, width, height);
		comtext.setStyle(Paint.Style.STROKE);
		comtext.setStrokeWidth(10);
		comtext.setColor(Color.WHITE);
		comtext.setTypeface(GameCanvas.animFont);
		Menu_Page.drawButton(canvas, GameCanvas.completeBitmap[1], width * 0.39f, height * 0.585f, width * 0.6f, height * 0.62f, fr[0]);
		Menu_Page.drawButton(canvas, GameCanvas.completeBitmap[0], width * 0.4f, height * 0.635f, width * 0.6f, height * 0.67f, fr[1]);
	
	}
	
	
	/**
	 * The fail screen uses completeBitmap[2] for its lower button and slightly taller bands, which
	 * match the fail hit tests in checkButton and checkNormalButton.
	 */
	public static void fail(Canvas canvas, Paint textPaint) {
		GameCanvas.paint1.setColor(Color.GREEN);
		GameCanvas.Draw_Images(GameCanvas.lvlfail, 0, 0, width, height, null, canvas);
		AddDisplay.Draw_Add(canvas, 1, 1, width, height);

		Menu_Page.drawButton(canvas, GameCanvas.completeBitmap[1], width * 0.39f, height * 0.585f, width * 0.6f, height * 0.625f, fr[0]);
		Menu_Page.drawButton(canvas, GameCanvas.completeBitmap[2], width * 0.38f, height * 0.63f, width * 0.62f, height * 0.675f, fr[1]);
	}
	
	/**
	 * Buttons act on ACTION_DOWN only; ACTION_UP just restores effect.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN :
			AddDisplay.onTouchEvent(event, 1, 1, width, height);
			effect = false;
			// Any value of normalCheck other than these two routes the press to the level-mode
			// handler.
			if (!(normalCheck.equals("completed") || normalCheck.equals("fail")))
				checkButton(event);
			else
				checkNormalButton(event);
			
		break;
		case MotionEvent.ACTION_MOVE :
		break;
		case MotionEvent.ACTION_UP :
			effect = true;
		break;
		}
		return true;
	}
	
	/**
	 * All hit areas span x 0.35 to 0.63 of the width, wider than the drawn buttons; with height
	 * 800 the upper band is y 468 to 496.
	 */
	public void checkButton(MotionEvent e) {
		if (isComplete) {
			// Upper button: clears the result and counters, sets menu and advances to the next
			// level.
			if ((e.getX() >= width * 0.35f && e.getX() <= width * 0.63f) 
					&& (e.getY() >= height * 0.585f && e.getY() <= height * 0.62f)) {
				// onTouchEvent clears effect just before calling here, so a press takes the else
				// branch.
				if (effect) 
					fr[0] = 0;
				else{
					fr[0] = 0;
					normalCheck = "";
					isComplete = false;
					isFail = false;
					GameCanvas.arcadeObjCounter = 0;
					GameCanvas.progressX = 0;
					GameCanvas.inCounter = 0;
					GameCanvas.resultCounter = 0;
					GameCanvas.clickCounter = 0;
					GameCanvas.progressTime = 0;
					GameCanvas.systemTime1 = 0;
					GameCanvas.systemTime2 = 0;
					GameCanvas.systemTimeCounter = 0;
					GameCanvas.pickCounter = 0;
					GameCanvas.compareCounter = 0;
					GameCanvas.isRemove = false;
					GameCanvas.isClicked = false;
					GameCanvas.menu = true;
					GameCanvas.isArcadeGame = false;
					GameCanvas.gameArrayCounter = 0;
					GameCanvas.systemTimeCounter = 0;
					GameCanvas.time3 = 0;
					GameCanvas.isDrawable = false;
					// After level 20 the level wraps to 1 and MainLevel is set to 20, which leaves
					// all cells unlocked on the select grid.
					TeddyActivity.currentLevel++;
					if (TeddyActivity.currentLevel > 20) {
						TeddyActivity.currentLevel = 1;
						TeddyActivity.MainLevel = 20;
					}
				}

			}else if ((e.getX() >= width * 0.35f && e.getX() <= width * 0.63f) 
					&& (e.getY() >= height * 0.635f && e.getY() <= height * 0.67f)) {

				// Lower button: advances the level like the upper one but sets arcadeObjCounter to
				// 1 and does not set menu.
				if (effect) 
					fr[1] = 0;
				else{
					fr[1] = 0;
					GameCanvas.arcadeObjCounter = 1;
					GameCanvas.inCounter = 0;
					TeddyActivity.currentLevel++;
					if (TeddyActivity.currentLevel > 20) {
						TeddyActivity.currentLevel = 1;
						TeddyActivity.MainLevel = 20;
					}
					GameCanvas.isDrawable = false;
					GameCanvas.systemTime1 = 0;
				    GameCanvas.systemTime2 = 0;
				    GameCanvas.systemTimeCounter = 0;
				    GameCanvas.progressTime = 0;
				    GameCanvas.progressX = 0;
				    GameCanvas.clickCounter = 0;
				    isComplete = false;
					isFail = false;
					GameCanvas.resultCounter = 0;
					GameCanvas.clickCounter = 0;
				    GameCanvas.compareCounter = 0;
				    GameCanvas.pickCounter = 0;
				    GameCanvas.gameArrayCounter = 0;
				    GameCanvas.isRemove = false;
				    GameCanvas.isPause = false;
				    GameCanvas.time3 = 0;
				}

			}
		}else if (isFail) {
			// Upper fail button: a full reset that also clears row, col, the mode flags and all
			// four difficulty flags.
			if ((e.getX() >= width * 0.35f && e.getX() <= width * 0.63f) 
					&& (e.getY() >= height * 0.585f && e.getY() <= height * 0.625f)) {

				GameCanvas.isWelcome = false;
				GameCanvas.menu = false;
				Menu_Page.checkArcade = "";
				Menu_Page.isArcade = false;
				Menu_Page.isNormal = false;
				isComplete = false;
				isFail = false;
				// row and col are zeroed here only; the other branches keep the grid size.
				GameCanvas.row = 0;
				GameCanvas.col = 0;
				GameCanvas.progressX = 0;
				GameCanvas.systemTime1 = 0;
				GameCanvas.inCounter = 0;
				GameCanvas.resultCounter = 0;
				GameCanvas.clickCounter = 0;
				GameCanvas.progressTime = 0;
				GameCanvas.systemTime2 = 0;
				GameCanvas.systemTimeCounter = 0;
				GameCanvas.time3 = 0;
				GameCanvas.clickCounter = 0;
				GameCanvas.pickCounter = 0;
				GameCanvas.compareCounter = 0;
				Option_Page.isEasy = false;
				Option_Page.isDifficult = false;
				Option_Page.isMedium = false;
				Option_Page.isExpert = false;
				normalCheck = "";
				GameCanvas.arcadeObjCounter = 0;
				GameCanvas.isRemove = false;
				GameCanvas.isClicked = false;
				GameCanvas.menu = true;
				GameCanvas.isPause = false;
				GameCanvas.isArcadeGame = false;
				
			}
			// A separate if, not else-if, but its band starts at 0.63 where the one above ends at
			// 0.625, so one press matches at most one of them.
			if ((e.getX() >= width * 0.35f && e.getX() <= width * 0.63f) 
					&& (e.getY() >= height * 0.63f && e.getY() <= height * 0.675f)) {
		       // Lower fail button: replays the same level, since currentLevel is not changed, and
		       // zeroes the timers and counters.
		       GameCanvas.arcadeObjCounter = 1;
		       isComplete = false;
				isFail = false;
				GameCanvas.inCounter = 0;
				GameCanvas.systemTime1 = 0;
			    GameCanvas.systemTime2 = 0;
			    GameCanvas.systemTimeCounter = 0;
			    GameCanvas.progressTime = 0;
			    GameCanvas.progressX = 0;
			    GameCanvas.clickCounter = 0;
			    GameCanvas.resultCounter = 0;
			    GameCanvas.isRemove = false;
			    GameCanvas.isClicked = false;
			    GameCanvas.compareCounter = 0;
			    GameCanvas.pickCounter = 0;
			    GameCanvas.gameArrayCounter = 0;
			    normalCheck = "";
			    GameCanvas.isDrawable = false;
			    GameCanvas.pauseButtonCounter = false;
			    GameCanvas. time1 = 0 ;
				GameCanvas. systemTime1 = 0;
				GameCanvas.time3 = 0;  

		        
			}
		}
	}
	
	/**
	 * Handles the normal-mode buttons. Each branch sets normalCheck to "", so later presses go to
	 * checkButton until a check method sets it again.
	 */
	public void checkNormalButton(MotionEvent e) {
		// Upper completed button: returns to the menu with mode and difficulty flags cleared.
		if (normalCheck.equals("completed")) {
			if ((e.getX() >= width * 0.35f && e.getX() <= width * 0.63f) 
					&& (e.getY() >= height * 0.585f && e.getY() <= height * 0.62f)) {
				GameCanvas.menu = true;
				Menu_Page.checkArcade = "";
				Menu_Page.isNormal = false;
				Menu_Page.isArcade = false;
				Option_Page.isEasy = false;
				Option_Page.isMedium = false;
				Option_Page.isDifficult = false;
				Option_Page.isExpert = false;
				isComplete = false;
				isFail = false;
				GameCanvas.resultCounter = 0;
				GameCanvas.isRemove = false;
				GameCanvas.isClicked = false;
				GameCanvas.pickCounter = 0;
				GameCanvas.compareCounter = 0;
				normalCheck = "";
				GameCanvas.clickCounter = 0;
				normalCheck = "";
				GameCanvas.systemTimeCounter = 0;
				GameCanvas.gameArrayCounter = 0;
				GameCanvas.inCounter = 0;
				normalCheck = "";
			    GameCanvas.time3 = 0;
				GameCanvas.isDrawable = false;
				
				
			}else if ((e.getX() >= width * 0.35f && e.getX() <= width * 0.63f) 
					&& (e.getY() >= height * 0.635f && e.getY() <= height * 0.67f)) {
				// Lower completed button: resets the counters and moves to the next difficulty.
				normalCheck = "";
			    GameCanvas.inCounter = 0;
			    GameCanvas.clickCounter = 0;
			    GameCanvas.resultCounter = 0;
			    GameCanvas.clickCounter = 0;
			    GameCanvas.isRemove = false;
			    GameCanvas.gameArrayCounter = 0;
			    GameCanvas.pickCounter = 0;
			    GameCanvas.compareCounter =0;
			    // Difficulty cycles Easy, Medium, Difficult, Expert and back to Easy; if none is
			    // set, none is changed.
			    if (Option_Page.isEasy) {
					Option_Page.isEasy = false;
					Option_Page.isMedium = true;
				}else if (Option_Page.isMedium) {
					Option_Page.isMedium = false;
					Option_Page.isDifficult = true;
				}else if (Option_Page.isDifficult) {
					Option_Page.isDifficult = false;
					Option_Page.isExpert = true;
				}else if (Option_Page.isExpert) {
					Option_Page.isExpert = false;
					Option_Page.isEasy = true;
				}
			}
		}else if (normalCheck.equals("fail")) {
			// Upper fail button: back to the menu, clearing mode and difficulty.
			if ((e.getX() >= width * 0.35f && e.getX() <= width * 0.63f) 
					&& (e.getY() >= height * 0.585f && e.getY() <= height * 0.625f)) {
				
				GameCanvas.menu = true;
				
				Menu_Page.isNormal = false;
				Menu_Page.isArcade = false;
				Option_Page.isEasy = false;
				Option_Page.isMedium = false;
				Option_Page.isDifficult = false;
				Option_Page.isExpert = false;
				GameCanvas.resultCounter = 0;
				GameCanvas.isRemove = false;
				GameCanvas.isClicked = false;
				GameCanvas.pickCounter = 0;
				GameCanvas.compareCounter = 0;
				normalCheck = "";
				GameCanvas.clickCounter = 0;
				normalCheck = "";
				isComplete = false;
				isFail = false;
				GameCanvas.inCounter = 0;
				normalCheck = "";
				Menu_Page.checkArcade = "";
				GameCanvas.gameArrayCounter = 0;
				GameCanvas.systemTimeCounter = 0;
				GameCanvas.time3 = 0;
				
			}else if ((e.getX() >= width * 0.35f && e.getX() <= width * 0.63f) 
					&& (e.getY() >= height * 0.63f && e.getY() <= height * 0.675f)) {
				// Lower fail button: retry, keeping the current difficulty.
				normalCheck = "";
				GameCanvas.resultCounter = 0;
				isComplete = false;
				isFail = false;
			    GameCanvas.inCounter = 0;
			    GameCanvas.clickCounter = 0;
			    GameCanvas.isRemove = false;
			    GameCanvas.compareCounter = 0;
			    GameCanvas.pickCounter = 0;
			    // Each of the first three branches rewrites a flag that is already true; if none
			    // of them is set, Expert is turned on.
			    if (Option_Page.isEasy) {
					Option_Page.isEasy = true;
				}else if (Option_Page.isMedium) {
					Option_Page.isMedium = true;
				}else if (Option_Page.isDifficult) {
					Option_Page.isDifficult = true;
				}else {
					Option_Page.isExpert = true;
				}
			    
			}
		}
		
	}

}
