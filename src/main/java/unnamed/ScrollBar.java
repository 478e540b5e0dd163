/*
 * Keeps position, total and visible in the same content units and draws the thumb in proportion.
 * It maps a pointer y back to a scroll offset on a ScreenList. paint must run before pointer
 * handling, because it records the screen rectangle that pointerPressed tests. A press inside
 * starts a drag that pointerDragged follows until pointerReleased.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Track and thumb at the right edge of the clip; paint remembers where, in screen coordinates,
 * for the pointer.
 */
public class ScrollBar {
	public int width = 4;
	public int position;
	public int total;
	public int visible;
	private int left;
	private int top;
	private int height;
	private boolean pressed;

	public void setTouchEnabled(final boolean enabled) {
		this.width = enabled ? 8 : 4;
	}

	public void paint(final Graphics graphics) {
		final int x = graphics.getClipX() + graphics.getClipWidth() - this.width;
		final int y = graphics.getClipY();
		// Adding the translation converts the clip position into screen coordinates, the ones
		// pointer events use.
		this.left = graphics.getTranslateX() + x;
		this.top = graphics.getTranslateY() + y;
		this.height = graphics.getClipHeight();
		graphics.setColor(Colors.get(11));
		graphics.fillRect(x, y, this.width, this.height);
		if (this.total > 0) {
			graphics.setColor(Colors.get(12));
			// Top and length scale by height/total; e.g. height 200, total 1000, position 250,
			// visible 200 gives a top at y + 50 and a length of 40. The thumb is never shorter
			// than 4 pixels.
			graphics.fillRect(x + 1, y + this.position * this.height / this.total, this.width - 2, Math.max(this.visible * this.height / this.total, 4));
		}
	}

	public boolean pointerPressed(final int x, final int y, final ScreenList screen) {
		// x is tested only against the left edge, so anything right of it counts; total 0 also
		// avoids the division in scrollTo.
		if (this.total == 0 || x < this.left || y < this.top || y >= this.top + this.height) {
			return false;
		}
		this.pressed = true;
		this.scrollTo(y, screen);
		return true;
	}

	public boolean pointerDragged(final int y, final ScreenList screen) {
		if (!this.pressed) {
			return false;
		}
		this.scrollTo(y, screen);
		return true;
	}

	public void pointerReleased() {
		this.pressed = false;
	}

	// centres the thumb on y, within the content
	private void scrollTo(final int y, final ScreenList screen) {
		// E.g. top 20, height 200, total 1000, visible 200, y 120: 100·1000/200 − 100 = 400, then
		// clamped to 0..800; if total < visible the result is 0.
		final int offset = (y - this.top) * this.total / this.height - this.visible / 2;
		screen.scrollOffset = Math.max(0, Math.min(offset, this.total - this.visible));
		screen.repaintIfCurrent();
	}
}
