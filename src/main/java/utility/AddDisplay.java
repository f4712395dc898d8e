/*
 * Draws banner images across the top and bottom of the game canvas and opens a link when a press
 * lands inside a shown banner. Passing 1 for top or bottom turns that banner on. The image and
 * click URL come from Ads when its image is loaded, and otherwise from GameCanvas.topadd and
 * Defaultdata.defaultUrl. Drawing and tap testing take the same W and H, so the hit bands follow
 * the drawn ones.
 */
package utility;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;

import ci.teddyhidenseek.GameCanvas;

public class AddDisplay {
    /**
     * The top band covers the first 8.5% of height and the bottom band the last 8%; with H = 1000
     * they span y 0 to 85 and 920 to 1000.
     */
    public static void Draw_Add(Canvas canvas, int top, int bottom, float W, float H){

        if(top == 1){
            if(Ads.topImage != null){
                Add_Rect(canvas, 0, 0, W , H * 0.085f, Ads.topImage);
            }else{
                Add_Rect(canvas, 0, 0, W , H * 0.085f, GameCanvas.topadd);

            }
        }
        if(bottom == 1){
            if(Ads.bottomImage != null){
                Add_Rect(canvas, 0, H * 0.92f, W, H, Ads.bottomImage);
            }else{
                Add_Rect(canvas, 0, H * 0.92f, W, H, GameCanvas.topadd);

            }

        }
    }
    /**
     * The whole bitmap is stretched into the given corners, so the band's shape, not the image's,
     * sets the drawn aspect ratio.
     */
    private static void Add_Rect(Canvas canvas, float x1, float y1, float x2, float y2, Bitmap image) {

        Rect addsrc = new Rect(0, 0, image.getWidth(), image.getHeight());
        RectF adddst = new RectF(x1, y1, x2, y2);
        canvas.drawBitmap(image, addsrc, adddst, null);
    }
    /**
     * Only a press-down reaches Add_Click, so moving or lifting a finger opens nothing.
     */
    public static void onTouchEvent(MotionEvent ev, int top, int bottom, float W, float H){
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Add_Click(ev.getX(), ev.getY(), top, bottom, W, H);
                break;
        }
    }
    /**
     * The top hit band reaches 9% of height; with H = 1000 a press at y = 88 still counts. The
     * link is picked by the same null check as the drawn image, so a press opens the target
     * matching what is shown.
     */
    public static void Add_Click(float x, float y, int top, int bottom, float W, float H) {

        if(top == 1){
            if (x >= 0 && x <= W && y >= 0 && y <= 0.09f * H) {
                if(Ads.topImage != null){
                    Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(Ads.topadsClickUrl));
                    GameCanvas.context1.startActivity(intent);
                }else{
                    Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(Defaultdata.defaultUrl));
                    GameCanvas.context1.startActivity(intent);
                }
            }

        }

        if(bottom == 1){
            if (x >= 0 && x <= W && y >= 0.92f * H && y <= H) {

                if(Ads.bottomImage != null){
                    Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(Ads.bottomAdsClickUrl));
                    GameCanvas.context1.startActivity(intent);
                }else{
                    Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(Defaultdata.defaultUrl));
                    GameCanvas.context1.startActivity(intent);
                }
            }

        }
    }
}
