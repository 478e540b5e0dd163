/*
 * Singleton message box. show splits the text into lines with the title first, and paint centres
 * them vertically and horizontally within the size last set. Any key passed to handleKey closes
 * the box and is reported as consumed.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The message box; while it shows, the next key closes it.
 */
public class Notifier {
	private static Notifier instance;
	private int width;
	private int height;
	private Vector lines;

	public static Notifier getInstance() {
		if (Notifier.instance == null) {
			Notifier.instance = new Notifier();
		}
		return Notifier.instance;
	}

	public void show(final int kind, final String title, final String text) {
		final Vector lines = TextRenderer.splitLines(text);
		if (title != null) {
			lines.insertElementAt(title, 0);
		}
		this.lines = lines;
	}

	public boolean isVisible() {
		return this.lines != null;
	}

	/**
	 * paint centres within these values, so until they are set the box is placed around the
	 * top-left corner.
	 */
	public void setSize(final int width, final int height) {
		this.width = width;
		this.height = height;
	}

	public boolean handleKey(final int code) {
		if (this.lines == null) {
			return false;
		}
		// Any key code closes it.
		this.lines = null;
		return true;
	}

	public void paint(final Graphics graphics) {
		// Read once into a local, so the null check and the drawing see the same vector.
		final Vector lines = this.lines;
		if (lines != null) {
			TextRenderer.drawBox(graphics, this.width, (this.height - TextRenderer.getBoxHeight(lines)) / 2, lines);
		}
	}
}
