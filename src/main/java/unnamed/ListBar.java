package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A title bar; the hints mark its lower edge, solid for the primary one and dotted for the
 * secondary one.
 */
public class ListBar extends LabelBar {
	public boolean primaryHint;
	public boolean secondaryHint;
	private final boolean tall;

	public ListBar(final String title, final boolean bold, final boolean tall) {
		this.font = FontHelper.getFont(bold, FontHelper.defaultSize);
		this.tall = tall;
		this.addElement(title);
	}

	public int getHeight() {
		// A tall bar is two lines high, and LabelBar.paint centres the text in it.
		return this.tall ? 2 * super.getHeight() : super.getHeight();
	}

	public void paint(final Graphics graphics, final int offset, final boolean selected) {
		super.paint(graphics, offset, selected);
		if (this.primaryHint || this.secondaryHint) {
			graphics.setStrokeStyle(this.primaryHint ? Graphics.SOLID : Graphics.DOTTED);
			// Drawn at y = height, one pixel below the bar's own area. The stroke is reset
			// afterwards so later drawing stays solid.
			graphics.drawLine(0, this.getHeight(), graphics.getClipX() + graphics.getClipWidth(), this.getHeight());
			graphics.setStrokeStyle(Graphics.SOLID);
		}
	}
}
