/*
 * Builds system fonts, bold or plain, at a given size; the other classes pass defaultSize, the
 * small size.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public class FontHelper {
	public static int defaultSize = Font.SIZE_SMALL;

	public static Font getFont(final boolean bold, final int size) {
		return Font.getFont(Font.FACE_SYSTEM, bold ? Font.STYLE_BOLD : Font.STYLE_PLAIN, size);
	}
}
