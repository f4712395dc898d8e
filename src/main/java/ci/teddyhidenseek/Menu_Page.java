/*
 * Draws the main menu and turns taps on it into navigation by setting static flags that GameCanvas
 * and TeddyActivity read. A touch down stores the point, sets isEffect, and checkWhichButton marks
 * the hit button's intFrame entry as 1, so the next draw shows that button's pressed frame. A
 * touch up clears every frame and runs the hit button's action. Normal sets isNormal, Arcade sets
 * isArcade, Info sets isInfo, and each of these clears GameCanvas.menu; the fourth button opens a
 * web link. Each button is drawn tilted, but hit testing uses its rectangle before rotation.
 */
package ci.teddyhidenseek;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;

import utility.AddDisplay;
import utility.Defaultdata;

@SuppressLint("WrongCall") public class Menu_Page {
	private float screenWidth,screenHeight,width,height;
	private float eventX,eventY;
	/**
	 * Set to "arcade" when the Arcade button is released.
	 */
	static  String  checkArcade = "";
	public  static  boolean isNormal=false,isEffect=false,isArcade=false, isMoreGames=false, isInfo =false;
	Bitmap bit;
	/**
	 * One entry per button, in the order normal, arcade, more, info; 0 picks the normal frame and
	 * 1 the pressed frame.
	 */
	public int[] intFrame = new int[4];
	int counter=0;
	Matrix matrix=new Matrix();
	/**
	 * Every button rectangle is a fraction of these screen dimensions.
	 */
	public Menu_Page (float screenWidth,float screenHeight){
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		width = 0.3f*screenWidth;	}

	public void draw(Canvas canvas){
		GameCanvas.Draw_Images(GameCanvas.menubg, 0, 0, screenWidth, screenHeight, null,canvas );

		canvas.save();
		// The pivot is the centre of the button's rectangle, for example x = (0.4+0.1)/2 = 0.25 of
		// the width and y = 0.67 of the height, so the button tilts 11 degrees about its own
		// middle; save and restore keep each tilt from carrying over to the next button.
		canvas.rotate(11, (screenWidth*0.4f+screenWidth*0.1f)/2,(0.65f*screenHeight+ 0.69f*screenHeight)/2);
		drawButton(canvas, GameCanvas.menu_normal, screenWidth*0.1f, 0.65f*screenHeight,screenWidth*0.4f, 0.69f*screenHeight,intFrame[0]);
		canvas.restore();

		canvas.save();
		canvas.rotate(5, (screenWidth*0.1f+screenWidth*0.4f)/2,(0.7f*screenHeight+ 0.75f*screenHeight)/2);
		drawButton(canvas, GameCanvas.menu_arcade, screenWidth*0.1f, 0.7f*screenHeight,screenWidth*0.4f, 0.75f*screenHeight,intFrame[1]);
		canvas.restore();

		canvas.save();
		canvas.rotate(2, (screenWidth*0.04f+screenWidth*0.49f)/2,(0.76f*screenHeight+ 0.81f*screenHeight)/2);
		drawButton(canvas, GameCanvas.menu_more, screenWidth*0.04f, 0.76f*screenHeight,screenWidth*0.49f, 0.80f*screenHeight,intFrame[2]);
		canvas.restore();

		canvas.save();
		canvas.rotate(-3, (screenWidth*0.14f+screenWidth*0.35f)/2,(0.815f*screenHeight+ 0.86f*screenHeight)/2);
		drawButton(canvas, GameCanvas.menu_info, screenWidth*0.14f, 0.815f*screenHeight,screenWidth*0.35f, 0.86f*screenHeight,intFrame[3]);
		canvas.restore();

		// The ad is drawn last so it sits above the menu.
		AddDisplay.Draw_Add(canvas, 0, 1, screenWidth, screenHeight);
	}

	public boolean onTouchEvent(MotionEvent event){
		eventX= event.getX();
		eventY = event.getY();

		System.out.println(eventX+" "+eventY);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			AddDisplay.onTouchEvent(event, 0, 1, screenWidth, screenHeight);
			isEffect = true;
			checkWhichButton();
			break;
		case MotionEvent.ACTION_UP:
			AddDisplay.onTouchEvent(event, 0, 1, screenWidth, screenHeight);
			isEffect = false;
			// A finger that slid off its button lifts elsewhere, so every frame is released here.
			intFrame = new int[4];
			checkWhichButton();
			break;
		}
		return true;
	}
	// On touch down the pressed button is highlighted; on touch up its action runs.
	public void checkWhichButton(){
		// Normal and Arcade share the x range 0.1 to 0.4 of the width. The four y ranges do not
		// overlap, so at most one button matches a point, and points in the gaps between them,
		// such as y = 0.695 of the height, match none.
		if(eventX>=screenWidth*0.1f && eventX<=screenWidth*0.4f){
			if(eventY>=screenHeight*0.65f && eventY<=screenHeight*0.69f){
				if(isEffect){
					intFrame[0]=1;
				}else{
					intFrame[0]=0;
					// Clearing GameCanvas.menu leaves the menu screen; isNormal then routes to the
					// difficulty screen that Option_Page clears it from.
					GameCanvas.menu=false;
					isNormal=true;
					GameCanvas.isRemove=false;	}
			}else if(eventY>=screenHeight*0.7f && eventY<=screenHeight*0.75f){
				if(isEffect){
					intFrame[1]=1;
				}else{
					intFrame[1] = 0;
					GameCanvas.menu = false;
					isNormal=false;
					isArcade = true;
					GameCanvas.time3=0;
					checkArcade = "arcade";
					GameCanvas.isRemove = false;}
			}
		}
		if(eventX>=screenWidth*0.04f && eventX<=screenWidth*0.49f){
			if(eventY>=screenHeight*0.76f && eventY<=screenHeight*0.8f){
				if(isEffect){
					intFrame[2]=1;
				}else{
					intFrame[2]=0;
					// Opens Defaultdata.defaultUrl in a viewer through GameCanvas.context1,
					// leaving the menu flags unchanged.
					Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(Defaultdata.defaultUrl));	
					GameCanvas.context1.startActivity(myIntent);
				}	}

		}if(eventX>=screenWidth*0.14f && eventX<=screenWidth*0.35f){
			if(eventY>=screenHeight*0.815f && eventY<=screenHeight*0.86f){
				if(isEffect){
					intFrame[3]=1;
				}else{
					intFrame[3]=0;
					isInfo=true;
					GameCanvas.menu=false;	}
			}
		}
	}

	// The image holds two frames side by side; framePlay picks the left (0) or right (1) half.
	public static void drawButton(Canvas canvas,Bitmap image,float leftLoc, float topLoc, float rightLoc, float bottomLoc,int framePlay){
		// For a 200 pixel wide image, frame 0 copies x 0 to 100 and frame 1 copies x 100 to 200;
		// the chosen half is scaled into dst.
		Rect src = new Rect(image.getWidth()/2*framePlay, 0, ((image.getWidth()*framePlay)/2) + (image.getWidth()/2), image.getHeight());
		RectF dst= new RectF(leftLoc,topLoc,rightLoc,bottomLoc);
		canvas.drawBitmap(image, src, dst, null);
	}
}
