/*
 * Draws the info screen, a background, an "about" button on the left and a "help" button on the
 * right, with several lines of centred text below them, and switches that text when a button is
 * touched. onTouchEvent stores the touch point and the pressed flag, then check tests the point
 * against the same two rectangles that draw uses. isAbout is static, so the chosen text stays
 * chosen for every instance of this class.
 */
package ci.teddyhidenseek;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class Information {
	public static Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
	static Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public static String infoText = "";
	/**
	 * Pressed state for the two buttons, index 0 about and 1 help, passed to drawButton.
	 */
	int[] fr = new int[2];
    boolean isEf;
	/**
	 * Static, so the last chosen tab is kept when a new instance is created.
	 */
	public static boolean isAbout = false;
   float width;
   float height;
   float x,y;

   public Information(float width, float height){
	   this.width = width;
	   this.height = height;
   }

	public void draw(Canvas canvas){
		
		GameCanvas.Draw_Images(GameCanvas.infobg, 0, 0, width, height, null, canvas);
		text.setTextSize(width * 0.07f);
		text.setColor(Color.BLACK);
		Menu_Page.drawButton(canvas, GameCanvas.info_about, width * 0.08f, height * 0.09f, width * 0.38f, height * 0.18f, fr[0]);
		Menu_Page.drawButton(canvas, GameCanvas.info_help, width * 0.61f, height * 0.09f, width * 0.91f, height * 0.18f, fr[1]);

		if (isAbout) {
			infoText = " TEDDY HIDE N SEEK \n POWERED BY \n SAMPLE STUDIOS \n COPYRIGHT © 2014-2015";
		}else{
			infoText = "In Teddy Hide N Seek\n there are two modes that \nis Normal and Arcade.\nIn Normal mode \nmemorize the position\n of same teddy and match \nin the said moves.\nIn Arcade mode you \nneed to match same \nteddies in the given time \nframe.";
		}
		String[] s = infoText.split("\n");
		for(int i = 0;i< s.length;i++)
			canvas.drawText(s[i], width/2.0f - text.measureText(s[i]) / 2.0f, (height * 0.27f) + (width * 0.1f)*i, text);
	
	}
	
	public boolean onTouchEvent(MotionEvent event){
		x = event.getX();
		y = event.getY();
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			
			isEf = true;
			 check();
			break;
		case MotionEvent.ACTION_UP:
			isEf = false;
			// A new array clears both pressed states before check runs, so lifting the finger
			// always draws both buttons unpressed.
			fr = new int[2];
			 check();
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		}
		return true;
	}
	
	
	/**
	 * Both rectangles match draw's button bounds exactly; a touch outside both leaves isAbout and
	 * fr unchanged.
	 */
	public void check(){
		
		if (x >= width * 0.08f && x <= width * 0.38f && y >= height * 0.09f && y <= height * 0.18f) {
			isAbout = true;
			if (isEf) 
				fr[0] = 1;
			
			else
				fr[0] = 0;
		}else if (x >= width * 0.61f && x <= width * 0.91f && y >= height * 0.09f && y <= height * 0.18f) {
			isAbout = false;
			if (isEf) 
				fr[1] = 1;
			else{
				fr[1] = 0;
				text.setColor(Color.BLACK);
			}
		}
		
	}
	

}
