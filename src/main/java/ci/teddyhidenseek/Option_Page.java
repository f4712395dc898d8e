/*
 * Shows the difficulty screen: a background, four stacked two-frame buttons (easy, medium,
 * difficult, expert) and an ad. Touch works as in Menu_Page: a down highlights the hit button, and
 * an up clears all frames, sets that button's difficulty flag and clears Menu_Page.isNormal.
 * TeddyActivity's back handler reads and resets these flags.
 */
package ci.teddyhidenseek;

import android.graphics.Canvas;
import android.view.MotionEvent;

import utility.AddDisplay;

public class Option_Page {
	
	private float width,height,optionwidth,optionheight;
	private Canvas canvas;
	/**
	 * isEffect is true between touch down and touch up, and TeddyActivity's back handler also
	 * clears it.
	 */
	public static boolean isEffect,isEasy,isMedium,isDifficult,isExpert;
	private int[] opFrame=new int[4];
	
	private float findX;
	private float findY;
	
	public Option_Page(float width,float height) {
		this.width = width;
		this.height = height;
		
		// With a 1000 by 1000 screen, optionwidth is about 285.7, so the buttons span x 285.7 to
		// 714.3 (times 2.5), and optionheight is 205, so Easy spans y 205 to 276.75 and Medium
		// spans 307.5 to 379.25.
		optionwidth=(width/3.5f);
		optionheight=(0.205f*height);
	}
	
	public void onDraw(Canvas canvas){
		this.canvas=canvas;
		GameCanvas.Draw_Images(GameCanvas.optionbg, 0, 0, width, height, null, canvas);
		Menu_Page.drawButton(canvas, GameCanvas.option_easy, optionwidth, optionheight, optionwidth*2.5f, optionheight*1.35f, opFrame[0]);
		Menu_Page.drawButton(canvas, GameCanvas.option_medium, optionwidth, optionheight*1.50f, optionwidth*2.5f, optionheight*1.85f, opFrame[1]);
		Menu_Page.drawButton(canvas, GameCanvas.option_difficult, optionwidth, optionheight*2.05f, optionwidth*2.5f, optionheight*2.45f, opFrame[2]);
		Menu_Page.drawButton(canvas, GameCanvas.option_expert, optionwidth, optionheight*2.65f, optionwidth*2.5f, optionheight*3f, opFrame[3]);
		
		AddDisplay.Draw_Add(canvas, 1, 1, width, height);
		
	}
	
	public void onTouchEvent(MotionEvent event){
		findX = event.getX();
		findY = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			AddDisplay.onTouchEvent(event, 1, 1, width, height);
			isEffect = true;
			findTouch();
			break;
		case MotionEvent.ACTION_UP:
			isEffect = false;
			// Frames are cleared before findTouch, so only the released button's action runs and
			// no highlight stays; the ad receives the up event after that.
			opFrame = new int[4];
			findTouch();
			AddDisplay.onTouchEvent(event, 1, 1, width, height);
			break;
		}
	}

	public void findTouch() {
		if (findX >= optionwidth && findX <= optionwidth * 2.5f) {
			if (findY >= optionheight && findY <= optionheight * 1.35f) {
				if (isEffect) {
					opFrame[0] = 1;
				} else {
					opFrame[0] = 0;
					isEasy = true;
					// Clearing isNormal while setting a difficulty flag moves TeddyActivity's back
					// handling to its difficulty branch.
					Menu_Page.isNormal =false;
				}

			} else if (findY >= optionheight * 1.50f && findY <= optionheight * 1.85f) {
				if (isEffect) {
					opFrame[1] = 1;
				} else {
					opFrame[1] = 0;
					isMedium = true;
					Menu_Page.isNormal =false;
				}
			} else if (findY >= optionheight * 2.05f && findY <= optionheight * 2.45f) {
				if (isEffect) {
					opFrame[2] = 1;
				} else {
					opFrame[2] = 0;
					isDifficult=true;
					Menu_Page.isNormal =false;
				}
			} else if (findY >= optionheight * 2.65f && findY <= optionheight * 3f) {
				if (isEffect) {
					opFrame[3] = 1;
				} else {
					opFrame[3] = 0;
					isExpert=true;
					Menu_Page.isNormal =false;
				}
			}
		}
	}
}
