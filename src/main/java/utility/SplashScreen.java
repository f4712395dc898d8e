/*
 * Shows the splash screen: a centred logo on black and the word "Loading" revealed one letter at a
 * time, then hands control to the menu. The constructor scales the logo and sets up the paint and
 * the letter list once. GameCanvas is expected to call SplashCanvas once per frame, and the count
 * of those calls drives both the reveal and the switch. On the fiftieth call it clears
 * GameCanvas.isWelcome and sets GameCanvas.menu.
 */
package utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import ci.teddyhidenseek.GameCanvas;
import ci.teddyhidenseek.R;

import java.util.ArrayList;

public class SplashScreen {
    private Bitmap comp_logo;
    private Paint paint = new Paint();
    private int count = 0;
    private ArrayList<String> text = new ArrayList<String>();
    private ArrayList<Float> x = new ArrayList<Float>();
    private Context ctx;
    float offset;
    float factor;


    public SplashScreen(final Context context, float W, float H) {
        ctx = context;
        comp_logo = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ci);
        // The logo is scaled to a square half the screen width wide, so on W = 1080 it is 540 by
        // 540 pixels.
        comp_logo = Bitmap.createScaledBitmap(comp_logo, (int) (W * 0.500), (int) (W * 0.500), true);

        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        paint.setTextSize(((float) (H * 0.070)));
        paint.setColor(Color.WHITE);
        offset = 0.0f;
        // factor is derived from offset, so with offset starting at 0 it is 0, and each frame's
        // offset - factor leaves offset at 0.
        factor = (offset / 50);
        System.out.println("a:" + offset);
        text.add(0, "L");
        text.add(1, "o");
        text.add(2, "a");
        text.add(3, "d");
        text.add(4, "i");
        text.add(5, "n");
        text.add(6, "g");
        // The start is centred on the width of the upper-case "LOADING", not on the letters drawn
        // so far, so the first letter keeps its place as more are added.
        float tempx = W / 2 + offset - paint.measureText("LOADING") / 2;
        // Each add at index 0 pushes earlier entries back, so the list ends in the reverse order
        // of these calls.
        x.add(0, tempx);
        x.add(0, (tempx + (W * 0.010f)));
        x.add(0, (tempx + (W * 0.020f)));
        x.add(0, (tempx + (W * 0.030f)));
        x.add(0, (tempx + (W * 0.040f)));
        x.add(0, (tempx + (W * 0.050f)));
        x.add(0, (tempx + (W * 0.010f)));


    }

    public void SplashCanvas(Canvas canvas, float W, float H) {
        canvas.drawColor(Color.BLACK);


        // The logo's top edge sits at 20% of height, centred horizontally.
        canvas.drawBitmap(comp_logo, W / 2 - comp_logo.getWidth() / 2, 0.200f * H, null);
        count++;
        // Reveal one more letter of "Loading" every 7 frames
        if (count <= 7) {
            canvas.drawText(text.get(0), W / 2 + offset - paint.measureText("LOADING") / 2, H * 0.700f, paint);
            offset = (int) (offset - factor);
        } else if (count <= 14) {
            canvas.drawText(text.get(0) + text.get(1), W / 2 + offset - paint.measureText("LOADING") / 2, H * 0.700f, paint);
            offset = (int) (offset - factor);

        } else if (count <= 21) {
            canvas.drawText(text.get(0) + text.get(1) + text.get(2), W / 2 + offset - paint.measureText("LOADING") / 2, H * 0.700f, paint);
            offset = (int) (offset - factor);
        } else if (count <= 28) {
            canvas.drawText(text.get(0) + text.get(1) + text.get(2) + text.get(3), W / 2 + offset - paint.measureText("LOADING") / 2, H * 0.700f, paint);
            offset = (int) (offset - factor);
        } else if (count <= 35) {
            canvas.drawText(text.get(0) + text.get(1) + text.get(2) + text.get(3) + text.get(4), W / 2 + offset - paint.measureText("LOADING") / 2, H * 0.700f, paint);
            offset = (int) (offset - factor);
        } else if (count <= 42) {
            canvas.drawText(text.get(0) + text.get(1) + text.get(2) + text.get(3) + text.get(4) + text.get(5), W / 2 + offset - paint.measureText("LOADING") / 2, H * 0.700f, paint);
            offset = (int) (offset - factor);
        } else if (count > 42 && count <= 50) {
            canvas.drawText(text.get(0) + text.get(1) + text.get(2) + text.get(3) + text.get(4) + text.get(5) + text.get(6), W / 2 + offset - paint.measureText("LOADING") / 2, H * 0.700f, paint);
            offset = (int) (offset - factor);

        } else {
            // Past frame 50 the word is drawn without offset.
            canvas.drawText(text.get(0) + text.get(1) + text.get(2) + text.get(3) + text.get(4) + text.get(5) + text.get(6), W / 2 - paint.measureText("LOADING") / 2, H * 0.700f, paint);
        }


        // On frame 50 the full word is drawn and the flags switch in the same call.
        if (count >= 50) {
            GameCanvas.isWelcome = false;
            GameCanvas.menu = true;
        }
    }
}
