/*
 * Renders a two-colour gradient once, into an off-screen image, when it is constructed, and later
 * draws that image at a fixed position. Each line's colour is interpolated separately per RGB
 * channel, so paint costs one drawImage.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A gradient drawn once into an image, from colorFrom to colorTo: left to right when horizontal,
 * else top to bottom.
 */
public class ScrollCache {
	private final int x;
	private final int y;
	private final Image image;

	public ScrollCache(final int x, final int y, final int width, final int height, final int colorFrom, final int colorTo, final boolean horizontal) {
		this.x = x;
		this.y = y;
		this.image = Image.createImage(width, height);
		final Graphics graphics = this.image.getGraphics();
		final int steps = horizontal ? width : height;
		for (int i = 0; i < steps; ++i) {
			int color = 0;
			// Each 8-bit channel of 0xRRGGBB is interpolated on its own; e.g. a channel going from
			// 0x20 to 0x60 over 5 steps gives 0x20, 0x30, 0x40, 0x50, 0x60.
			for (int shift = 16; shift >= 0; shift -= 8) {
				final int from = colorFrom >> shift & 0xFF;
				final int to = colorTo >> shift & 0xFF;
				// max(steps − 1, 1) avoids dividing by zero for a one-pixel gradient and makes the
				// last line exactly colorTo.
				color |= from + (to - from) * i / Math.max(steps - 1, 1) << shift;
			}
			graphics.setColor(color);
			if (horizontal) {
				graphics.drawLine(i, 0, i, height - 1);
			} else {
				graphics.drawLine(0, i, width - 1, i);
			}
		}
	}

	public void paint(final Graphics graphics) {
		graphics.drawImage(this.image, this.x, this.y, Graphics.TOP | Graphics.LEFT);
	}
}
