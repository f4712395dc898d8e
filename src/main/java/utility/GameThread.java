package utility;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import ci.teddyhidenseek.GameCanvas;

/**
 * Render loop: while running, draws each frame of the GameCanvas on the surface's canvas.
 */
public class GameThread extends Thread {
	private final SurfaceHolder surfaceHolder;
	private final GameCanvas gameCanvas;
	/**
	 * Volatile so that setRunning(false) from another thread is seen by this loop and ends it.
	 */
	private volatile boolean running;

	public GameThread(SurfaceHolder surfaceHolder, GameCanvas gameCanvas) {
		this.surfaceHolder = surfaceHolder;
		this.gameCanvas = gameCanvas;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		while (running) {
			// lockCanvas gives null while the surface is not ready; that frame is skipped.
			Canvas canvas = surfaceHolder.lockCanvas();
			if (canvas == null)
				continue;
			try {
				// Taps pick cells under the same lock, so they never land while a frame compares or
				// resets the picks.
				synchronized (gameCanvas) {
					gameCanvas.onDraw(canvas);
				}
			} finally {
				// In finally so that a frame that throws still unlocks the canvas and leaves the
				// surface usable.
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}
}
