/*
 * Sends pointer press, drag and release events through the event thread to check tapping, long
 * press, drag scrolling, scrollbar dragging, soft key bar taps in touch mode and sideways
 * scrolling of a wide selected row. The helpers turn a row index into a y position and work out
 * the largest scroll offset from the item heights.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TouchTest extends AppTestCase {
	private int rowY(final int index) {
		// Multiplies by item 3's height, so the result is exact only while each row above has that
		// height; the +2 lands just inside the row.
		return AppTestCase.start.topBar.getHeight() + index * AppTestCase.start.getItem(3).getHeight() + 2;
	}

	private void tap(final int x, final int y) {
		this.pressAt(x, y);
		this.releaseAt(x, y);
	}

	private void pressAt(final int x, final int y) {
		// Each pointer callback goes through `onEventThread` rather than being called on the test
		// thread.
		this.onEventThread(() -> this.canvas.pointerPressed(x, y));
	}

	private void dragTo(final int x, final int y) {
		this.onEventThread(() -> this.canvas.pointerDragged(x, y));
	}

	private void releaseAt(final int x, final int y) {
		this.onEventThread(() -> this.canvas.pointerReleased(x, y));
	}

	private int maxScrollOffset() {
		int total = 0;
		for (int i = 0; i < AppTestCase.start.getItemCount(); ++i) {
			total += AppTestCase.start.getItem(i).getHeight();
		}
		// This is the total item height less the viewport, for example five rows of 30 in a
		// 100-pixel viewport give 50.
		return total - AppTestCase.start.viewportHeight;
	}

	@Test
	public void tapSelectsTapOnSelectedOpensAndLongPress() {
		final ListItem keys = AppTestCase.start.getItem(1);
		final int collapsed = keys.getHeight();
		// The first tap only selects row 1, the second tap on the selected row expands it, and the
		// third collapses it again.
		this.tap(40, this.rowY(1));
		assertEquals(1, AppTestCase.start.selected);
		assertEquals(collapsed, keys.getHeight());
		this.tap(40, this.rowY(1));
		assertTrue(keys.getHeight() > collapsed);
		this.tap(40, this.rowY(1));
		assertEquals(collapsed, keys.getHeight());
		// With `singleTapSelect`, one tap both selects and opens row 2, and the flag is reset in
		// `finally`.
		AppTestCase.start.settings.singleTapSelect = true;
		try {
			this.tap(40, this.rowY(2));
			assertTrue(AppTestCase.start.getItem(2).getHeight() > collapsed);
			this.tap(40, this.rowY(2));
		} finally {
			AppTestCase.start.settings.singleTapSelect = false;
		}
		final TestScreen screen = new TestScreen(new ListItem[] {new TextItem("a", null)});
		this.paint();
		// Holding for 700 ms before the release must count as exactly one long press on the new
		// one-item screen.
		this.pressAt(40, this.rowY(0));
		try {
			Thread.sleep(700L);
		} catch (InterruptedException ex) {
		}
		this.releaseAt(40, this.rowY(0));
		assertEquals(1, screen.longPresses);
	}

	@Test
	public void dragScrollsPastJitterWithinTheContent() {
		final int top = AppTestCase.start.topBar.getHeight();
		final int bottom = top + AppTestCase.start.viewportHeight - 5;
		this.pressAt(40, bottom);
		// A 9-pixel move stays under the drag threshold, so there is no scroll and no drag, while
		// a 40-pixel move scrolls by exactly 40.
		this.dragTo(40, bottom - 9);
		assertEquals(0, AppTestCase.start.scrollOffset);
		assertFalse(AppTestCase.start.dragging);
		this.dragTo(40, bottom - 40);
		assertEquals(40, AppTestCase.start.scrollOffset);
		// The selection follows the item `findItemAt` gives for the press point's y relative to
		// the viewport.
		assertEquals(AppTestCase.start.findItemAt(bottom - top), AppTestCase.start.selected);
		// Dragging far up stops at the largest offset, and a fresh drag down stops at 0.
		this.dragTo(40, top + 1);
		assertEquals(this.maxScrollOffset(), AppTestCase.start.scrollOffset);
		this.releaseAt(40, top + 1);
		this.pressAt(40, top + 1);
		this.dragTo(40, bottom);
		assertEquals(0, AppTestCase.start.scrollOffset);
		this.releaseAt(40, bottom);
	}

	@Test
	public void scrollbarPressAndDragScroll() {
		// Two pixels from the right edge hits the scrollbar, where a press near its bottom jumps
		// to the largest offset.
		final int x = this.canvas.getWidth() - 2;
		final int top = AppTestCase.start.topBar.getHeight();
		this.pressAt(x, top + AppTestCase.start.viewportHeight - 1);
		assertEquals(this.maxScrollOffset(), AppTestCase.start.scrollOffset);
		this.dragTo(x, top + 1);
		assertEquals(0, AppTestCase.start.scrollOffset);
		this.releaseAt(x, top + 1);
		assertEquals(0, AppTestCase.start.selected);
	}

	@Test
	public void softKeyBarHalvesActAsSoftKeysInTouchMode() {
		final int y = this.canvas.getHeight() - 2;
		// Outside touch mode a tap on the left half of the soft key bar does nothing, and with
		// `Settings.touchMode` on it toggles the notifier.
		this.tap(10, y);
		assertFalse(Notifier.getInstance().isVisible());
		Settings.touchMode = true;
		this.paint();
		this.tap(10, y);
		assertTrue(Notifier.getInstance().isVisible());
		this.tap(10, y);
		assertFalse(Notifier.getInstance().isVisible());
		new TestScreen(new ListItem[0]);
		this.paint();
		// In touch mode, the right half on a pushed screen goes back to the start screen.
		this.tap(this.canvas.getWidth() - 10, y);
		assertSame(AppTestCase.start, this.canvas.getScreen());
	}

	@Test
	public void wideSelectedRowScrollsSidewaysUntilItsEndShows() throws InterruptedException {
		this.press(AppTestCase.DOWN, AppTestCase.UP);
		// The row scrolls until it is shifted by its width less half the canvas, polling for up to
		// 100 × 100 ms, and moving the selection resets the shift to 0.
		final int target = AppTestCase.start.getItem(0).getWidth() - this.canvas.getWidth() / 2;
		assertTrue(target > 0);
		for (int i = 0; i < 100 && AppTestCase.start.selectedPadding != target; ++i) {
			Thread.sleep(100L);
		}
		assertEquals(target, AppTestCase.start.selectedPadding);
		this.press(AppTestCase.DOWN);
		assertEquals(0, AppTestCase.start.selectedPadding);
	}
}
