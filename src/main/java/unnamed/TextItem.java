/*
 * Splits its text into lines once, at construction. The expanded flag, toggled by activate,
 * decides whether height, width and paint cover the first line or all of them. Sorting uses plain
 * String order of the full text.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A row of text: collapsed it shows its first line, activated all of them.
 */
public class TextItem extends ListItem implements SortKey {
	private static final Font font = FontHelper.getFont(false, FontHelper.defaultSize);
	private final String text;
	private final String description;
	private final Vector lines;
	private boolean expanded;

	public TextItem(final String text, final String description) {
		this.text = text;
		this.description = description;
		this.lines = TextRenderer.splitLines(text);
	}

	private int getLineCount() {
		return this.expanded ? this.lines.size() : 1;
	}

	public int getHeight() {
		// E.g. with a font height of 12, a collapsed row is 14 pixels and a twenty-line row
		// expanded is 242.
		return this.getLineCount() * TextItem.font.getHeight() + 2;
	}

	public int getWidth() {
		int width = 0;
		for (int i = 0; i < this.getLineCount(); ++i) {
			width = Math.max(width, TextItem.font.stringWidth((String) this.lines.elementAt(i)) + 4);
		}
		return width;
	}

	public void paint(final Graphics graphics, final int offset, final boolean selected) {
		graphics.setFont(TextItem.font);
		for (int i = 0; i < this.getLineCount(); ++i) {
			// Lines start 2 pixels in and 1 pixel down, within the +4 and +2 of the size; offset
			// shifts them all left for sideways scrolling.
			graphics.drawString((String) this.lines.elementAt(i), 2 - offset, 1 + i * TextItem.font.getHeight(), Graphics.TOP | Graphics.LEFT);
		}
	}

	public String getDescription() {
		return this.description;
	}

	public void activate() {
		this.expanded = !this.expanded;
	}

	public int compareTo(final SortKey other) {
		// Casts the other key, so comparing with a SortKey that is not a TextItem throws
		// ClassCastException.
		return this.text.compareTo(((TextItem) other).text);
	}
}
