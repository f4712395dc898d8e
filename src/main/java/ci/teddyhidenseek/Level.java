/*
 * Draws the level-select grid of 5 rows by 4 columns, 20 cells numbered in row order, and turns a
 * touch into a level choice. Cells up to TeddyActivity.MainLevel show their number, and the rest
 * show a lock. draw and checkWhichLevel each rebuild the same cell geometry, so any change to the
 * offsets, sizes or gap must be made in both, or touches stop matching what is drawn.
 */
package ci.teddyhidenseek;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import utility.AddDisplay;

public class Level {
	/**
	 * width and height here are the moving top-left corner of the cell being drawn, not the screen
	 * size, which is kept in scwidth and scheight.
	 */
	public static float width, height,gap;
	public static float scwidth, scheight;
	public int levelCounter, arcadei,arcadej;
	public int co = 0;
	public static float clickedX, clickedY; 
	
	public Level(float width,float height){
		scheight = height;
		scwidth = width;
		if (TeddyActivity.currentLevel > TeddyActivity.MainLevel) 
			TeddyActivity.MainLevel = TeddyActivity.currentLevel;
		
	}
	
	public void draw(Canvas canvas){
		// Raised here too, so a higher currentLevel set since construction unlocks that level on
		// the next frame.
		if (TeddyActivity.currentLevel > TeddyActivity.MainLevel) 
			TeddyActivity.MainLevel = TeddyActivity.currentLevel;
		
		levelCounter = 0;
		
		GameCanvas.Draw_Images(GameCanvas.combg, 0, 0, scwidth, scheight, null, canvas);
		AddDisplay.Draw_Add(canvas, 1, 1, scwidth, scheight);
		width = scwidth * 0.1f;
		height = scheight * 0.2f;
		// Gap is based on screen width for both directions: with scwidth 480 each cell is 81.6
		// wide and the gap 18, so the columns start at 48, 147.6, 247.2 and 346.8.
		gap = (scwidth * 0.15f)/4;
		GameCanvas.levelText.setTextSize(scwidth * 0.08f);
		GameCanvas.levelText.setColor(Color.BLUE);
		for (arcadei = 0; arcadei < 5; arcadei++) {
			for (arcadej = 0; arcadej < 4; arcadej++) {
				levelCounter++;
				if (levelCounter <= TeddyActivity.MainLevel) {
					GameCanvas.Draw_Images(GameCanvas.levelimg, width, height, width + scwidth * 0.17f, height + scheight* 0.1f,
							null, canvas);
					// Label x offsets are hand-tuned per digit count; 10 and 12 to 19 fall through
					// to the last branch.
					if (levelCounter < 10) 
						canvas.drawText(String.valueOf(levelCounter), width + (scwidth * 0.17f)/3.0f, height +(scheight* 0.1f)/1.5f ,GameCanvas.levelText);
					else if(levelCounter == 11)
						canvas.drawText(String.valueOf(levelCounter), width + (scwidth * 0.17f)/3.5f, height +(scheight* 0.1f)/1.7f ,GameCanvas.levelText);
					else if(levelCounter == 20)
						canvas.drawText(String.valueOf(levelCounter), width + (scwidth * 0.17f)/6.1f, height +(scheight* 0.1f)/1.7f ,GameCanvas.levelText);
					else
						canvas.drawText(String.valueOf(levelCounter), width + (scwidth * 0.17f)/5.0f, height +(scheight* 0.1f)/1.7f ,GameCanvas.levelText);
					
				}else
					GameCanvas.Draw_Images(GameCanvas.lock, width, height, width + scwidth * 0.17f, height + scheight* 0.1f, null, canvas);
				// Step right by one cell plus the gap to reach the next column.
				width = width + (scwidth * 0.17f) + gap;
			}
			// Rows step by a cell height plus the same gap: with scheight 800 they start at 160,
			// 258, 356 and so on, then x returns to the left column.
			height = height + (scheight * 0.1f) + gap;
			width = scwidth * 0.1f;
		}
	}
	
	/**
	 * Only ACTION_DOWN acts; the touch point is stored in the static fields that checkWhichLevel
	 * reads.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			clickedX = event.getX();
			clickedY = event.getY();
			AddDisplay.onTouchEvent(event, 1, 1, scwidth, scheight);
			checkWhichLevel();
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		return true;
	}
	
	/**
	 * counter follows draw's numbering, row*4 + column + 1. A touch in a gap, off the grid or on a
	 * locked cell leaves every value unchanged.
	 */
	public void checkWhichLevel() {
		int counter = 0;
		boolean isFound = false;
		 float width = scwidth * 0.1f;
		 float height = scheight * 0.2f;
		 gap = (scwidth * 0.15f)/4;
		// The break leaves only the inner loop; isFound in this condition stops the outer one.
		for (int i = 0; (i < 5) && (isFound != true); i++) {
			for (int j = 0; j < 4; j++) {
				counter++;
				if ((clickedX >= width) && (clickedX <= width + (scwidth * 0.17f)) && (clickedY >= height) && (clickedY <= height + (scheight* 0.1f))) {
					if(counter <= TeddyActivity.MainLevel){
						TeddyActivity.currentLevel = counter;
						Menu_Page.isArcade = false;
						GameCanvas.isArcadeGame = true;
						GameCanvas.isPause = false;
						GameCanvas.progressX = 0;
						isFound = true;
						break;
					}
				}
				width = width + (scwidth * 0.17f) + gap;
			}
			height = height + (scheight * 0.1f) + gap;
			width = scwidth * 0.1f;
		}
	}

	
}
