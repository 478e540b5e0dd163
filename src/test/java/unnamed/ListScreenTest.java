/*
 * Drives the running app's start list and test screens with key presses and paints, then checks
 * selection indices and pixel colours from the Colors table. Each test begins from the state
 * AppTestCase restores. Tests that change shared statics or AppState undo the changes in finally
 * blocks or at the end, so later tests see the defaults.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ListScreenTest extends AppTestCase {
	@Test
	public void startShowsSortedListWithBarsSelectionAndScrollbar() {
		final Image image = this.paint();
		final int width = this.canvas.getWidth();
		final int height = this.canvas.getHeight();
		// The test assumes the soft-key bar is as tall as the title bar.
		final int barHeight = AppTestCase.start.topBar.getHeight();
		// title bar: gradient from its end colour at the top towards the bar colour
		assertEquals(Colors.get(9), AppTestCase.pixel(image, width - 1, 0));
		assertNotEquals(Colors.get(9), AppTestCase.pixel(image, width - 1, barHeight - 1));
		// soft-key bar: time on the left, traffic on the right, in the bar text colour
		assertEquals(Colors.get(8), AppTestCase.pixel(image, width - 1, height - barHeight));
		assertTrue(AppTestCase.countColor(image, 0, height - barHeight, width / 2, barHeight, Colors.get(10)) > 0);
		assertTrue(AppTestCase.countColor(image, width / 2, height - barHeight, width / 2, barHeight, Colors.get(10)) > 0);
		// first row selected, second row in the list background, scrollbar thumb at the right edge
		assertEquals(Colors.get(34), AppTestCase.pixel(image, width / 2, barHeight + 2));
		// The second row starts one first-row height below the bar; +2 lands inside it.
		assertEquals(Colors.get(2), AppTestCase.pixel(image, width / 2, barHeight + AppTestCase.start.getItem(0).getHeight() + 2));
		assertEquals(Colors.get(12), AppTestCase.pixel(image, width - 4, barHeight + 2));
		// Each adjacent pair must be in non-decreasing SortKey order.
		for (int i = 1; i < AppTestCase.start.getItemCount(); ++i) {
			assertTrue(((SortKey) AppTestCase.start.getItem(i - 1)).compareTo((SortKey) AppTestCase.start.getItem(i)) <= 0);
		}
	}

	@Test
	public void keysMoveWrapJumpAndPage() {
		final int last = AppTestCase.start.getItemCount() - 1;
		// Down and 8 each move one row: 0 → 1 → 2.
		this.press(AppTestCase.DOWN, Canvas.KEY_NUM8);
		assertEquals(2, AppTestCase.start.selected);
		// 2 moves up like Up, so from 0 the second Up wraps to the last row.
		this.press(Canvas.KEY_NUM2, AppTestCase.UP, AppTestCase.UP);
		assertEquals(last, AppTestCase.start.selected);
		this.press(AppTestCase.DOWN);
		assertEquals(0, AppTestCase.start.selected);
		// 7 jumps to the last row and 1 to the first.
		this.press(Canvas.KEY_NUM7);
		assertEquals(last, AppTestCase.start.selected);
		this.press(Canvas.KEY_NUM1);
		assertEquals(0, AppTestCase.start.selected);
		// Right pages down, scrolling the list and moving the selection to a row still in view;
		// Left pages back to the top.
		this.press(AppTestCase.RIGHT);
		assertTrue(AppTestCase.start.scrollOffset > 0);
		assertTrue(AppTestCase.start.selected > 0 && AppTestCase.start.isSelectedVisible());
		this.press(AppTestCase.LEFT);
		assertEquals(0, AppTestCase.start.scrollOffset);
		assertEquals(0, AppTestCase.start.selected);
	}

	@Test
	public void unselectableRowsAreSkipped() {
		// The LabelBars at 1 and 3 are not selectable, so Down from 0 lands on 2 and Up from 0
		// wraps to 2.
		final TestScreen screen = new TestScreen(new ListItem[] {new TextItem("a", null), new LabelBar(), new TextItem("b", null), new LabelBar()});
		this.paint();
		this.press(AppTestCase.DOWN);
		assertEquals(2, screen.selected);
		this.press(AppTestCase.UP);
		assertEquals(0, screen.selected);
		this.press(AppTestCase.UP);
		assertEquals(2, screen.selected);
		// Without wrap-around, an unselectable row at either end keeps the selection.
		screen.wrapAround = false;
		// The list is now bar, a, bar, b, bar; 8 moves to b at 3, and two presses of 2 reach a at
		// 1 and stop there; two presses of 8 stop at b.
		screen.items.insertElementAt(new LabelBar(), 0);
		this.press(Canvas.KEY_NUM8, Canvas.KEY_NUM2, Canvas.KEY_NUM2);
		assertEquals(1, screen.selected);
		this.press(Canvas.KEY_NUM8, Canvas.KEY_NUM8);
		assertEquals(3, screen.selected);
	}

	@Test
	public void fireOpensRowAndTallRowIsPagedThrough() {
		// Two Downs select row 2, which is the twenty-line "Numbers" row after sorting.
		this.press(AppTestCase.DOWN, AppTestCase.DOWN);
		final ListItem numbers = AppTestCase.start.getItem(2);
		final int collapsed = numbers.getHeight();
		this.press(AppTestCase.FIRE);
		// The paint comes before reading viewportHeight, which is then compared with the expanded
		// row's height.
		this.paint();
		assertTrue(numbers.getHeight() > AppTestCase.start.viewportHeight);
		int pages = 0;
		// While the expanded row is taller than the view, Down pages within it; more than one
		// press proves paging happened.
		while (AppTestCase.start.selected == 2) {
			this.press(AppTestCase.DOWN);
			this.paint();
			++pages;
		}
		assertTrue(pages > 1);
		assertEquals(3, AppTestCase.start.selected);
		// Up from row 3 returns to row 2, and 5 then collapses it.
		this.press(AppTestCase.UP);
		assertEquals(2, AppTestCase.start.selected);
		this.press(Canvas.KEY_NUM5);
		assertEquals(collapsed, numbers.getHeight());
	}

	@Test
	public void softKeysShowStatusAndGoBack() {
		this.press(AppTestCase.SOFT_LEFT);
		assertTrue(Notifier.getInstance().isVisible());
		this.press(AppTestCase.SOFT_LEFT);
		// TestScreen pushes itself; the right soft key and the clear key each lead back to the
		// start screen.
		new TestScreen(new ListItem[0]);
		this.press(AppTestCase.SOFT_RIGHT);
		assertSame(AppTestCase.start, this.canvas.getScreen());
		new TestScreen(new ListItem[0]);
		this.press(Settings.clearKey);
		assertSame(AppTestCase.start, this.canvas.getScreen());
	}

	@Test
	public void barModesHideShowAndSwapBars() {
		final int width = this.canvas.getWidth();
		final int height = this.canvas.getHeight();
		final int barHeight = AppTestCase.start.topBar.getHeight();
		// mode: colour at the top, colour at the top of the bottom bar's place
		final int[][] modes = {{0, 2, 2}, {1, 9, 2}, {2, 9, 8}, {3, 2, 8}, {4, 8, 2}, {5, 8, 9}, {6, 2, 9}};
		for (int i = 0; i < modes.length; ++i) {
			new TestScreen(new ListItem[0]);
			// Index 2 means no bar there, 9 a title bar's gradient top and 8 the soft-key bar
			// colour; e.g. mode 0 shows neither bar and mode 5 has the two swapped.
			ScreenList.setMode(modes[i][0]);
			final Image image = this.paint();
			assertEquals("mode " + modes[i][0], Colors.get(modes[i][1]), AppTestCase.pixel(image, width - 1, 0));
			assertEquals("mode " + modes[i][0], Colors.get(modes[i][2]), AppTestCase.pixel(image, width - 1, height - barHeight));
		}
		ScreenList.setMode(2);
		ScreenList.showMemory = true;
		try {
			// Index 33 is the memory bar's front colour, expected at x 0 on the first row below
			// the title bar.
			assertEquals(Colors.get(33), AppTestCase.pixel(this.paint(), 0, barHeight));
		} finally {
			ScreenList.showMemory = false;
		}
	}

	@Test
	public void statusMarksAndTraffic() {
		final int width = this.canvas.getWidth();
		final int height = this.canvas.getHeight();
		final AppState state = AppState.getInstance();
		// With nothing unread and no recent traffic, these pixels near the middle of the soft-key
		// bar are not in the bar text colour; once those are set, they are.
		assertNotEquals(Colors.get(10), AppTestCase.pixel(this.paint(), width / 2 - 4, height - 10));
		assertNotEquals(Colors.get(10), AppTestCase.pixel(this.paint(), width / 2 + 3, height - 5));
		// Timestamps of now count as a recent send and receive; they and the count are reset in
		// the finally block.
		state.client.unreadCount = 1;
		state.lastSendTime = System.currentTimeMillis();
		state.lastReceiveTime = System.currentTimeMillis();
		try {
			final Image image = this.paint();
			assertEquals(Colors.get(10), AppTestCase.pixel(image, width / 2 - 4, height - 10));
			assertEquals(Colors.get(10), AppTestCase.pixel(image, width / 2 + 3, height - 5));
			assertEquals(Colors.get(10), AppTestCase.pixel(image, width / 2 - 3, height - 5));
		} finally {
			state.client.unreadCount = 0;
			state.lastSendTime = 0L;
			state.lastReceiveTime = 0L;
		}
		// Each expected string is formatBytes of twice the value, e.g. 6000 → 12000 >> 10 = 11 kb
		// and 3·2¹⁹ → 3 mb; −5 shows as 0 b.
		final long[] traffic = {-5L, 0L, 300L, 6000L, 3L << 19};
		final String[] shown = {"0 b", "0 b", "600 b", "11 kb", "3 mb"};
		for (int i = 0; i < traffic.length; ++i) {
			state.traffic = traffic[i];
			assertEquals(shown[i], ScreenList.formatTraffic());
		}
		state.traffic = 0L;
	}

	@Test
	public void sortListenersAndKeyFeedback() {
		final TextItem a = new TextItem("a", null);
		final TextItem b = new TextItem("b", null);
		final TextItem c = new TextItem("c", null);
		final Vector items = new Vector();
		items.addElement(b);
		items.addElement(c);
		items.addElement(a);
		// sortItems reorders the vector in place by SortKey.
		ScreenList.sortItems(items);
		assertSame(a, items.elementAt(0));
		assertSame(b, items.elementAt(1));
		assertSame(c, items.elementAt(2));
		final ScreenListener listener = new ScreenListener() {
		};
		AppTestCase.start.addListener(listener);
		// Adding the same listener twice keeps a single entry.
		AppTestCase.start.addListener(listener);
		assertEquals(1, AppTestCase.start.listeners.size());
		AppTestCase.start.removeListener(listener);
		assertFalse(AppTestCase.start.listeners.contains(listener));
		// With key feedback on, Down must still move the selection.
		AppState.getInstance().keyFeedback = true;
		try {
			this.press(AppTestCase.DOWN);
			assertEquals(1, AppTestCase.start.selected);
		} finally {
			AppState.getInstance().keyFeedback = false;
		}
	}
}
