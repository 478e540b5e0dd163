/*
 * Drives the start screen with key presses and repaints, then checks pixels and state. It covers
 * the notifier popup opening and closing, a tooltip colour that shows under the selected row only
 * while subtitles are on, and star then hash locking and unlocking the keys. It also checks that a
 * navigator prompt with a progress box is answered by the soft keys. Every test works on the
 * shared `AppTestCase.start` screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class MessagesTest extends AppTestCase {
	@Test
	public void hashShowsDescriptionAndTheNextKeyOnlyClosesIt() {
		// DOWN selects row 1, then pound opens the notifier, and a centre pixel in colour 42 shows
		// that the popup painted over the list.
		this.press(AppTestCase.DOWN, Canvas.KEY_POUND);
		assertTrue(Notifier.getInstance().isVisible());
		assertEquals(Colors.get(42), AppTestCase.pixel(this.paint(), this.canvas.getWidth() / 2, this.canvas.getHeight() / 2));
		// The next key only dismisses the popup, so the selection stays at 1 and does not move on
		// to 2.
		this.press(AppTestCase.DOWN);
		assertFalse(Notifier.getInstance().isVisible());
		assertEquals(1, AppTestCase.start.selected);
		// `showMessage` reopens the notifier directly, with no key press.
		AppTestCase.start.showMessage(1, "Title", "Text");
		assertTrue(Notifier.getInstance().isVisible());
	}

	@Test
	public void tooltipShowsUnderTheSelectedRow() {
		this.press(AppTestCase.DOWN);
		final int width = this.canvas.getWidth();
		// `rowTop` is the top bar plus the height of row 0, which is where row 1 starts, and the
		// colour scan begins there.
		final int rowTop = AppTestCase.start.topBar.getHeight() + AppTestCase.start.getItem(0).getHeight();
		assertEquals(0, AppTestCase.countColor(this.paint(), 0, rowTop, width, 3 * rowTop, Colors.get(42)));
		AppTestCase.start.showSubtitle = true;
		try {
			// The flag is restored in `finally` so that a failing assertion does not leave
			// subtitles on.
			assertTrue(AppTestCase.countColor(this.paint(), 0, rowTop, width, 3 * rowTop, Colors.get(42)) > 0);
		} finally {
			AppTestCase.start.showSubtitle = false;
		}
	}

	@Test
	public void starThenHashLocksAndUnlocksTheKeys() {
		// After star then pound, DOWN, FIRE and SOFT_LEFT all have no effect: the selection stays
		// 0, row 1 keeps row 0's height and the notifier stays hidden.
		this.press(Canvas.KEY_STAR, Canvas.KEY_POUND, AppTestCase.DOWN, AppTestCase.FIRE, AppTestCase.SOFT_LEFT);
		assertEquals(0, AppTestCase.start.selected);
		assertEquals(AppTestCase.start.getItem(1).getHeight(), AppTestCase.start.getItem(0).getHeight());
		assertFalse(Notifier.getInstance().isVisible());
		// Repeating star then pound unlocks the keys, so DOWN moves the selection again.
		this.press(Canvas.KEY_STAR, Canvas.KEY_POUND, AppTestCase.DOWN);
		assertEquals(1, AppTestCase.start.selected);
	}

	@Test
	public void promptAnswersAndProgressBox() {
		// A one-element array lets the anonymous `Runnable` record that it ran, because captured
		// locals cannot be reassigned.
		final boolean[] ran = new boolean[1];
		final Navigator navigator = Navigator.getInstance();
		final Runnable action = new Runnable() {
			public void run() {
				ran[0] = true;
			}
		};
		navigator.active = true;
		navigator.action = action;
		// 30 of 120 sets the progress box a quarter full, shown alongside the active navigator
		// prompt.
		ScreenList.setProgress(30, 120, "");
		final Image image = this.paint();
		// The expected bottom bar has an empty label, `navLeft`, a separator and `navRight`, and
		// only its width is compared.
		final LabelBar answers = new LabelBar();
		answers.addElement("");
		answers.addElement(Strings.navLeft);
		answers.addSeparator();
		answers.addElement(Strings.navRight);
		assertEquals(answers.getWidth(), AppTestCase.start.getBottomBar().getWidth());
		// the bar is two thirds of the screen wide; 30 of 120 fills a quarter of it
		final int width = this.canvas.getWidth() / 3 * 2;
		final int left = (this.canvas.getWidth() - width) / 2;
		final int y = this.canvas.getHeight() / 2 - 3;
		// On a 240-wide canvas, `width` is 160 and `left` is 40, so x 79 is filled with colour 8
		// and x 80 is not.
		assertEquals(Colors.get(8), AppTestCase.pixel(image, left + width / 4 - 1, y));
		assertNotEquals(Colors.get(8), AppTestCase.pixel(image, left + width / 4, y));
		// SOFT_RIGHT closes the prompt without running the action, and the progress fill
		// disappears with it.
		this.press(AppTestCase.SOFT_RIGHT);
		assertFalse(navigator.active);
		assertFalse(ran[0]);
		assertNotEquals(Colors.get(8), AppTestCase.pixel(this.paint(), left + width / 4 - 1, y));
		navigator.active = true;
		navigator.action = action;
		// SOFT_LEFT closes the prompt and runs the action.
		this.press(AppTestCase.SOFT_LEFT);
		assertFalse(navigator.active);
		assertTrue(ran[0]);
		assertFalse(Notifier.getInstance().isVisible());
	}
}
