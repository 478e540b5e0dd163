/*
 * The constructor stores position and width in static fields, so every draw uses the bar
 * constructed most recently. draw fills `filled` pixels from the left in the bar colour, frames
 * the whole width and centres the text 2 pixels below the top. The height is one small-font line
 * plus 4.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The bar of the progress box; its lower edge lies at y.
 */
public class ProgressBar {
	private static int x;
	private static int y;
	private static int width;

	public ProgressBar(final int x, final int y, final int width) {
		ProgressBar.x = x;
		ProgressBar.y = y;
		ProgressBar.width = width;
	}

	public static int getHeight() {
		return FontHelper.getFont(false, FontHelper.defaultSize).getHeight() + 4;
	}

	public static void draw(final Graphics graphics, final int filled, final String text) {
		final int height = ProgressBar.getHeight();
		// y is the lower edge; e.g. a font height of 12 gives a height of 16 and a top at y − 16.
		final int top = ProgressBar.y - height;
		graphics.setColor(Colors.get(8));
		graphics.fillRect(ProgressBar.x, top, filled, height);
		graphics.setColor(Colors.get(41));
		// drawRect covers width + 1 pixels, hence the −1s.
		graphics.drawRect(ProgressBar.x, top, ProgressBar.width - 1, height - 1);
		graphics.setFont(FontHelper.getFont(false, FontHelper.defaultSize));
		graphics.drawString(text, ProgressBar.x + ProgressBar.width / 2, top + 2, Graphics.TOP | Graphics.HCENTER);
	}
}
