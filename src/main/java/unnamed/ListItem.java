/*
 * Base for list rows. Subclasses give height, width and painting; the defaults supply list colours
 * from the Colors table, no description, no action on activate, selectable, and keys left
 * unhandled.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class ListItem {
	public abstract int getHeight();

	public abstract int getWidth();

	/**
	 * offset: pixels the content is shifted left.
	 */
	public abstract void paint(Graphics graphics, int offset, boolean selected);

	public int getBackground() {
		return Colors.get(2);
	}

	public int getForeground() {
		return Colors.get(1);
	}

	public String getDescription() {
		return null;
	}

	public void activate() {
	}

	public boolean isSelectable() {
		return true;
	}

	/**
	 * False leaves the key for other handling.
	 */
	public boolean handleKey(final int code) {
		return false;
	}
}
