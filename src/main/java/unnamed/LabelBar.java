/*
 * Lays out the elements left to right with one space after each, then moves those after the
 * separator against the right edge of the clip. getWidth sums the same string-plus-space measure
 * that paint advances by, so the measured and drawn widths agree. A null element, which
 * addSeparator inserts, takes no room.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A row of elements; those after the separator are drawn right-aligned.
 */
public class LabelBar extends ListItem {
	public Font font = FontHelper.getFont(false, FontHelper.defaultSize);
	private final Vector elements = new Vector();
	private int separator = -1;

	public void addElement(final Object element) {
		this.elements.addElement(element);
	}

	public void addSeparator() {
		// The separator is the index of a null placeholder, so elements added afterwards fall on
		// the right side.
		this.separator = this.elements.size();
		this.elements.addElement(null);
	}

	public void setElementAt(final Object element, final int index) {
		this.elements.setElementAt(element, index);
	}

	public int getHeight() {
		return this.font.getHeight();
	}

	public int getWidth() {
		return this.getWidth(0, this.elements.size());
	}

	private int getWidth(final int from, final int to) {
		int width = 0;
		for (int i = from; i < to; ++i) {
			final Object element = this.elements.elementAt(i);
			if (element != null) {
				width += this.font.stringWidth(element.toString()) + this.font.charWidth(' ');
			}
		}
		return width;
	}

	public boolean isSelectable() {
		return false;
	}

	public void paint(final Graphics graphics, final int offset, final boolean selected) {
		graphics.setFont(this.font);
		// Zero for this bar; a subclass that reports a taller height gets its text centred, e.g. a
		// tall ListBar is two lines high, so y is half a line.
		final int y = (this.getHeight() - this.font.getHeight()) / 2;
		final int size = this.elements.size();
		final int split = this.separator < 0 ? size : this.separator;
		// The offset shifts only the left part; the right part is placed from the clip edge.
		int x = 2 - offset;
		for (int i = 0; i < size; ++i) {
			if (i == split) {
				// Start of the right part = clip right − 2 − its width + one space, which cancels
				// the space counted after its last element; e.g. clip 0..176, right width 50,
				// space 3: x = 176 − 2 − 50 + 3 = 127.
				x = graphics.getClipX() + graphics.getClipWidth() - 2 - this.getWidth(split, size) + this.font.charWidth(' ');
			}
			final Object element = this.elements.elementAt(i);
			if (element != null) {
				graphics.drawString(element.toString(), x, y, Graphics.TOP | Graphics.LEFT);
				x += this.font.stringWidth(element.toString()) + this.font.charWidth(' ');
			}
		}
	}
}
