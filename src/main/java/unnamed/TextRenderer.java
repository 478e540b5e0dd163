/*
 * Splits text on newlines and draws lists of lines in a filled, framed, rounded box. The box is
 * the widest line plus 8 pixels wide and the line count times the font height plus 6 tall.
 * Notifier and tooltips call splitLines and then drawBox; getBoxHeight lets a caller centre the
 * box before drawing it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextRenderer {
	private static final Font font = FontHelper.getFont(false, FontHelper.defaultSize);

	public static Vector splitLines(final String text) {
		final Vector lines = new Vector();
		int start = 0;
		int end;
		// E.g. "a\n\nb" gives "a", "", "b"; a trailing newline leaves an empty last line.
		while ((end = text.indexOf('\n', start)) >= 0) {
			lines.addElement(text.substring(start, end));
			start = end + 1;
		}
		// Text without a newline, the empty string included, yields exactly one line.
		lines.addElement(text.substring(start));
		return lines;
	}

	public static int getBoxHeight(final Vector lines) {
		return lines.size() * TextRenderer.font.getHeight() + 6;
	}

	/**
	 * Draws the lines in a framed box, centred across areaWidth, its top at y.
	 */
	public static void drawBox(final Graphics graphics, final int areaWidth, final int y, final Vector lines) {
		int width = 0;
		for (int i = 0; i < lines.size(); ++i) {
			width = Math.max(width, TextRenderer.font.stringWidth((String) lines.elementAt(i)));
		}
		width += 8;
		// A box wider than areaWidth gets a negative x.
		final int x = (areaWidth - width) / 2;
		final int height = TextRenderer.getBoxHeight(lines);
		graphics.setColor(Colors.get(42));
		graphics.fillRoundRect(x, y, width, height, 6, 6);
		graphics.setColor(Colors.get(41));
		graphics.drawRoundRect(x, y, width - 1, height - 1, 6, 6);
		graphics.setFont(TextRenderer.font);
		for (int i = 0; i < lines.size(); ++i) {
			// 4 pixels of left padding and 3 of top padding, within the +8 and +6 of the box size.
			graphics.drawString((String) lines.elementAt(i), x + 4, y + 3 + i * TextRenderer.font.getHeight(), Graphics.TOP | Graphics.LEFT);
		}
	}

	public static void drawTooltip(final Graphics graphics, final String text) {
		// Centred across the clip's left edge to its right edge, with its top one line below y 0.
		TextRenderer.drawBox(graphics, graphics.getClipX() + graphics.getClipWidth(), TextRenderer.font.getHeight(), TextRenderer.splitLines(text));
	}
}
