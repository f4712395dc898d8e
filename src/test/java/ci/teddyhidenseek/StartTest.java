/*
 * The surface callbacks are fired by hand: creating the surface must start the render thread, and
 * destroying it must stop it. Meanwhile the test draws its own frames to capture the menu.
 */
package ci.teddyhidenseek;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The start: TeddyActivity as the host launches it, its surface starting the render loop, frames
 * drawn until the splash hands over to the menu, and that screen written to target/menu.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsAndShowsTheMenu() throws Exception {
		Game game = Game.start();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(game.canvas).getFakeSurfaceHolder();
		// Copied into a list, so both loops go over the same callbacks even if one changes the
		// holder's set.
		List<SurfaceHolder.Callback> callbacks = new ArrayList<>(holder.getCallbacks());
		for (SurfaceHolder.Callback callback : callbacks)
			callback.surfaceCreated(holder);
		assertTrue(game.canvas.thread.isAlive());

		int frames = 0;
		// At most 100 frames are drawn, so a splash that never ends fails the menu check instead
		// of looping forever.
		while (GameCanvas.isWelcome && frames++ < 100)
			game.frame();
		Bitmap menu = game.frame();
		assertTrue(GameCanvas.menu);

		for (SurfaceHolder.Callback callback : callbacks)
			callback.surfaceDestroyed(holder);
		assertFalse(game.canvas.thread.isAlive());

		File png = new File("target/menu.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			menu.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Menu screen written to " + png.getAbsolutePath());
	}
}
