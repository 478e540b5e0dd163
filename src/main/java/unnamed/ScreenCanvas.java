/*
 * Full-screen canvas that forwards painting, key presses, repeats, releases and pointer events to
 * the current ScreenList. It sends that screen the canvas size whenever a screen is set or the
 * size changes.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class ScreenCanvas extends Canvas {
	private ScreenList screen;

	public ScreenCanvas() {
		this.setFullScreenMode(true);
	}

	public ScreenList getScreen() {
		return this.screen;
	}

	/**
	 * A null screen, handed over when the first screen is closed, ends the MIDlet.
	 */
	public void setScreen(final ScreenList screen) {
		if (screen == null) {
			AppState.getInstance().midlet.notifyDestroyed();
			return;
		}
		this.screen = screen;
		// The new screen gets the canvas size before its first paint.
		screen.setSize(this.getWidth(), this.getHeight());
		this.repaint();
	}

	protected void paint(final Graphics graphics) {
		// Needs a screen to have been set; of the handlers, only sizeChanged checks for null.
		this.screen.paint(graphics);
	}

	protected void keyPressed(final int keyCode) {
		this.screen.handleKeyPress(keyCode);
	}

	protected void keyRepeated(final int keyCode) {
		this.screen.handleKeyRepeat(keyCode);
	}

	protected void keyReleased(final int keyCode) {
		// Any release resets key repeat, whatever the key code.
		this.screen.resetRepeat();
	}

	protected void pointerPressed(final int x, final int y) {
		this.screen.onPointerPressed(x, y);
	}

	protected void pointerDragged(final int x, final int y) {
		this.screen.onPointerDragged(x, y);
	}

	protected void pointerReleased(final int x, final int y) {
		this.screen.onPointerReleased(x, y);
	}

	protected void sizeChanged(final int width, final int height) {
		if (this.screen != null) {
			this.screen.setSize(width, height);
		}
	}
}
