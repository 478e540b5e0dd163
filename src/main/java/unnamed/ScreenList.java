/*
 * Provides an abstract scrolling list screen for a MIDP Canvas. Subclasses supply rows through
 * getItem and getItemCount. Each paint rebuilds the cumulative row offsets, lays out the optional
 * title and softkey bars from the static mode flags, and draws only the rows that reach into the
 * viewport. After the rows it draws the scrollbar, status glyphs, the notifier overlay and a
 * progress box. Key and pointer input go through handleKey and the pointer callbacks, which move
 * selected and scrollOffset using itemOffsets and viewportHeight as the last paint or
 * updateItemOffsets left them. The bar layout fields are static, so every screen shares them.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class ScreenList {
	public int width;
	public int height;
	/**
	 * Index of the selected row; paint keeps -1 as a no-selection value on an empty list, and
	 * selectLast and the pointer paths leave -1 alone.
	 */
	public int selected;
	/**
	 * When true, the next paint calls ensureSelectedVisible; pointer, drag and paging paths clear
	 * it so the offset they set by hand is not pulled back to the selection.
	 */
	public boolean scrollDirty;
	private int bottomHeight;
	private int topHeight;
	/**
	 * Screen y where the list area starts; only paint assigns it, from the height of whichever bar
	 * sits at the top.
	 */
	private int listTop;
	private int headerHeight;
	/**
	 * Height reserved under the list; assigned only when showBottom is set, otherwise it keeps its
	 * last value.
	 */
	private int footerHeight;
	public ScreenList parentScreen;
	public AppState engine;
	public ScrollCache topBarBuffer;
	public ScrollCache bottomBarBuffer;
	public static int mode;
	private static boolean flipped;
	private static boolean showTop;
	private static boolean showBottom;
	public static int debugLevel;
	private static int lastKey;
	/**
	 * Pixel position of the viewport top inside the list content, in the same units as
	 * itemOffsets.
	 */
	public int scrollOffset;
	public int viewportHeight;
	private int totalHeight;
	/**
	 * itemOffsets[i] is the top of row i and itemOffsets[count] the total height, so it holds
	 * count + 1 entries after updateItemOffsets and a single 0 before the first call.
	 */
	private int[] itemOffsets;
	public int selectedPadding;
	public Image background;
	public boolean selectable = true;
	public boolean wrapAround = true;
	public boolean showSubtitle;
	public Settings settings;
	/**
	 * rowBounds[0] is listTop and rowBounds[k] the screen y of the bottom of the k-th row drawn in
	 * the last paint; the array has 32 slots.
	 */
	private int[] rowBounds;
	/**
	 * Time of the last pointer press or release; onPointerReleased measures the press duration
	 * from it.
	 */
	private long lastTapTime;
	/**
	 * Selection as it was before the last press, compared at release to tell a tap on the current
	 * row.
	 */
	private int previousSelected;
	public static short keyPrev;
	public static short keyNext;
	public static short keyBack;
	public static boolean showMemory;
	public static boolean showNetwork = true;
	public ListItem topBar;
	public ListItem bottomBar;
	public ScrollBar scrollBar;
	private static int progressValue;
	private static int progressMax;
	public static boolean progressActive;
	private static String progressText;
	private ProgressBar progressBar;
	public int repeatCount;
	/**
	 * y of the press or of the last accepted drag step; drag distances are measured from it.
	 */
	private int lastPointerY;
	/**
	 * Set once a drag moves the list, so the release is not treated as a tap; cleared at every
	 * release.
	 */
	public boolean dragging;
	public final Vector listeners;

	/**
	 * Fetches the shared singletons, applies the saved bar mode to the static layout flags, and
	 * builds the scrollbar and a bottom bar with two empty slots around a separator.
	 * updateBottomBarLabels fills that bar at indices 1 and 3 on every paint.
	 */
	public ScreenList() {
		this.engine = AppState.getInstance();
		this.settings = Settings.getInstance();
		this.topBar = null;
		this.bottomBar = null;
		this.scrollBar = null;
		this.progressBar = null;
		this.repeatCount = 0;
		this.lastPointerY = 0;
		this.dragging = false;
		this.listeners = new Vector();
		this.selected = 0;
		this.scrollDirty = true;
		this.scrollOffset = 0;
		this.viewportHeight = 0;
		this.itemOffsets = new int[1];
		this.totalHeight = 0;
		this.listTop = 0;
		this.headerHeight = 0;
		this.selectedPadding = 0;
		this.showSubtitle = false;
		this.parentScreen = null;
		this.width = 0;
		this.height = 0;
		this.rowBounds = new int[32];
		Notifier.getInstance();
		setMode(this.settings.barMode);
		this.scrollBar = new ScrollBar();
		this.scrollBar.setTouchEnabled(this.engine.canvas.hasPointerEvents());
		// The third argument is true only when the canvas reports pointer events, single-tap
		// selection is enabled and touch mode is on.
		final ListBar bar = new ListBar("", true, this.engine.canvas.hasPointerEvents() && this.settings.singleTapSelect && Settings.touchMode);
		bar.addElement(null);
		bar.addSeparator();
		bar.addElement(null);
		this.bottomBar = bar;
		// One line of the default font; paging keeps this much of the previous page in view.
		this.headerHeight = FontHelper.getFont(false, FontHelper.defaultSize).getHeight();
		// If the image can't be loaded, background stays null, and paint then fills each row with
		// the row's background colour and fills the empty area below the rows.
		try {
			if (this.background == null) {
				this.background = Image.createImage("/images/bg.png");
			}
		} catch (Exception ex) {
		}
		// Resets the horizontal scroll of the screen to 0.
		ScreenScroll.scrollTo(0, this);
	}

	public static int getHeaderColor() {
		return Colors.get(8);
	}

	public static int getGradientEnd() {
		return Colors.get(9);
	}

	public static int getTextColor() {
		return Colors.get(10);
	}

	public void pushScreen() {
		// Remembers the current screen so that popScreen can return to it.
		this.parentScreen = this.engine.canvas.getScreen();
		this.engine.canvas.setScreen(this);
	}

	public abstract ListItem getItem(final int index);

	public abstract int getItemCount();

	public void onSelectionChanged(final int index) {
	}

	public void onShow() {
	}

	public void onResize() {
	}

	public final LabelBar getTopBar() {
		return (LabelBar) this.topBar;
	}

	public final LabelBar getBottomBar() {
		return (LabelBar) this.bottomBar;
	}

	public final Object getSelectedItem() {
		// Any exception from getItem, such as for index -1, gives null; callers cast the result
		// inside their own catch blocks.
		try {
			return this.getItem(this.selected);
		} catch (Exception ex) {
			return null;
		}
	}

	public void onConfirm() {
		this.onShow();
	}

	public void activateSelected() {
		// activate may change row heights or the row count, so offsets are rebuilt before the
		// selection is scrolled into view; a null selection ends in the catch without effect.
		try {
			((ListItem) this.getSelectedItem()).activate();
			this.updateItemOffsets();
			this.ensureSelectedVisible();
			this.repaintIfCurrent();
		} catch (Exception ex) {
		}
	}

	public void onCancel() {
		if (this.selectable) {
			this.popScreen();
		}
	}

	public void onLongPress() {
	}

	public String getLeftLabel() {
		return Strings.menu;
	}

	public String getRightLabel() {
		return this.selectable ? Strings.back : "";
	}

	public void onOtherKey(final int keyCode) {
	}

	public void onScrollEnd() {
	}

	/**
	 * Binary search over itemOffsets for the item whose span contains pixel y of the list. Returns
	 * -1 for an empty list, 0 for y above the first item and the last index for y past the end.
	 */
	public final int findItemAt(final int y) {
		// The binary search keeps itemOffsets[low] <= y < itemOffsets[high]. With offsets
		// 0,20,40,60 and y=25: high=2, middle=1, 25>=20 gives low=1, the loop stops, 25<40 gives
		// high=low, so row 1.
		int high = this.getItemCount() - 1;
		if (high < 0) {
			return -1;
		}
		int low = 0;
		while (high - low > 1) {
			int middle = low + high >> 1;
			// Clamps middle when getItemCount has grown past the offsets built by the last
			// updateItemOffsets.
			if (this.itemOffsets.length <= middle) {
				middle = this.itemOffsets.length - 1;
			}
			if (y < this.itemOffsets[middle]) {
				high = middle;
			} else {
				low = middle;
			}
		}
		if (y < this.itemOffsets[high]) {
			high = low;
		}
		return high;
	}

	/**
	 * Builds prefix sums of row heights. Heights 20, 15 and 30 give offsets 0,20,35,65 and
	 * totalHeight 65. An empty list sets totalHeight to 0 but keeps the old array.
	 */
	public final synchronized void updateItemOffsets() {
		final int itemCount;
		if ((itemCount = this.getItemCount()) == 0) {
			this.totalHeight = 0;
			return;
		}
		final int[] itemOffsets = new int[itemCount + 1];
		int offset = 0;
		for (int i = 0; i < itemCount; ++i) {
			final ListItem item;
			if ((item = this.getItem(i)) != null) {
				offset += item.getHeight();
				itemOffsets[i + 1] = offset;
			}
		}
		this.totalHeight = offset;
		this.itemOffsets = itemOffsets;
	}

	/**
	 * Clamps the index into 0..count-1. An unselectable target leaves selected as it was, but
	 * still marks the scroll dirty and repaints; an empty list does nothing.
	 */
	public final void selectIndex(int index) {
		final int itemCount;
		if ((itemCount = this.getItemCount()) == 0) {
			return;
		}
		if (index <= 0) {
			index = 0;
		} else if (index >= itemCount) {
			index = itemCount - 1;
		}
		final ListItem item;
		if ((item = this.getItem(index)) != null && item.isSelectable()) {
			this.selected = index;
		}
		this.scrollDirty = true;
		this.repaintIfCurrent();
	}

	public final void setSize(final int width, final int height) {
		// Bar heights are zeroed here and measured again by the next paint.
		this.width = width;
		this.height = height;
		this.bottomHeight = 0;
		this.topHeight = 0;
		this.repaintIfCurrent();
	}

	public final void paint(final Graphics graphics) {
		// The order matters: onResize runs before the offsets are rebuilt, bar heights are
		// measured before viewportHeight, and ensureSelectedVisible runs before the first visible
		// row is chosen.
		this.topHeight = 0;
		this.bottomHeight = 0;
		this.onResize();
		Notifier.getInstance().setSize(this.width, this.height);
		this.updateItemOffsets();
		translateTo(graphics, 0, 0);
		graphics.setColor(Colors.get(2));
		graphics.fillRect(0, 0, this.width, this.height);
		if (this.background != null) {
			graphics.drawImage(this.background, this.width / 2, this.height / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
		if (this.topBar != null) {
			this.topHeight = this.topBar.getHeight();
		}
		if (this.bottomBar != null) {
			this.updateBottomBarLabels();
			this.bottomHeight = this.bottomBar.getHeight();
		}
		// When flipped, the softkey bar is drawn at the top and its height becomes listTop; when
		// showTop is off, listTop keeps its last value.
		if (ScreenList.showTop) {
			if (ScreenList.flipped) {
				if (this.bottomBar != null) {
					this.listTop = (this.bottomHeight = this.bottomBar.getHeight());
					this.rowBounds[0] = this.listTop;
					this.drawBottomBar(graphics);
				}
			} else if (this.topBar != null) {
				this.listTop = this.topHeight;
				this.rowBounds[0] = this.listTop;
				this.drawTopBar(graphics);
			}
		}
		if (ScreenList.showBottom) {
			if (ScreenList.flipped) {
				if (this.topBar != null) {
					this.footerHeight = this.topHeight;
				}
			} else {
				this.footerHeight = this.bottomHeight;
			}
		}
		// Example: height 320, listTop 24 and footerHeight 24 give a viewportHeight of 272.
		this.viewportHeight = this.height - this.listTop - this.footerHeight;
		final int itemCount = this.getItemCount();
		// The scrollbar takes width from the rows only when the content is taller than the
		// viewport.
		final boolean scrollable = this.totalHeight > this.viewportHeight;
		if (itemCount == 0) {
			// On an empty list a -1 selection stays -1 and any other value becomes 0.
			this.selected = ((this.selected == -1) ? -1 : 0);
			this.scrollOffset = 0;
		} else if (this.selected >= itemCount) {
			this.selected = itemCount - 1;
			this.scrollDirty = true;
		}
		if (itemCount > 0 && this.scrollDirty) {
			this.ensureSelectedVisible();
		}
		final int listWidth = scrollable ? (this.width - this.scrollBar.width) : this.width;
		int index = 0;
		// The first row drawn is the one under scrollOffset; at offset 0 drawing starts at row 0.
		if (this.scrollOffset > 0) {
			index = this.findItemAt(this.scrollOffset);
		}
		int rowCount = 0;
		int rowsBottom = this.listTop;
		int selectedY = -1;
		try {
			int rowY;
			// The loop draws each row whose top is above the viewport bottom. It has no row-count
			// bound, so on a list shorter than the viewport it ends when index runs past the last
			// row and the exception is caught below.
			while ((rowY = this.itemOffsets[index] - this.scrollOffset) < this.viewportHeight) {
				final ListItem item = this.getItem(index);
				final boolean isSelected = index == this.selected;
				final int rowHeight = item.getHeight();
				// Each row restores the translation to listTop and the clip to the viewport, so no
				// row can draw over the bars. The translation by rowY is negative for a first row
				// partly scrolled off.
				translateTo(graphics, 0, this.listTop);
				graphics.setClip(0, 0, listWidth, this.viewportHeight);
				graphics.translate(0, rowY);
				graphics.setColor(item.getBackground());
				if (isSelected) {
					this.drawSelectionBackground(graphics, listWidth, rowHeight);
					// Screen y of the selected row's top, where the tooltip is placed; it stays -1
					// when the selected row is off-screen.
					selectedY = graphics.getTranslateY();
				} else if (this.background == null) {
					graphics.fillRect(0, 0, listWidth, rowHeight);
				}
				graphics.setColor(item.getForeground());
				graphics.clipRect(0, 0, listWidth, rowHeight);
				// Only the selected row gets selectedPadding as its second argument.
				item.paint(graphics, isSelected ? this.selectedPadding : 0, isSelected);
				++index;
				rowsBottom = this.listTop + rowY + rowHeight;
				this.rowBounds[++rowCount] = rowsBottom;
			}
		} catch (Exception ex) {
		}
		final int gap;
		// The area under the last row is filled only when there is no background image, which
		// would otherwise be covered.
		if ((gap = this.height - rowsBottom) > 0 && this.background == null) {
			translateTo(graphics, 0, rowsBottom);
			graphics.setClip(0, 0, listWidth, gap);
			graphics.setColor(Colors.get(2));
			graphics.fillRect(0, 0, listWidth, gap);
		}
		if (scrollable) {
			// The memory bar uses the first pixel row under listTop, so the scrollbar starts one
			// pixel lower and its position, total and visible values are each reduced by 1.
			final int memoryLine = ScreenList.showMemory ? 1 : 0;
			translateTo(graphics, 0, this.listTop + memoryLine);
			graphics.setClip(0, 0, this.width, this.viewportHeight);
			this.scrollBar.position = this.scrollOffset - memoryLine;
			this.scrollBar.total = this.totalHeight - memoryLine;
			this.scrollBar.visible = this.viewportHeight - memoryLine;
			this.scrollBar.paint(graphics);
		} else {
			this.scrollBar.total = 0;
		}
		resetClip(graphics, this.width, this.height);
		this.drawMemoryBar(graphics, this.listTop);
		if (this.showSubtitle && this.settings.showTooltips) {
			String description = null;
			try {
				description = ((ListItem) this.getSelectedItem()).getDescription();
			} catch (Exception ex2) {
			}
			if (description != null) {
				this.drawTextAt(graphics, selectedY, description);
			}
		}
		if (ScreenList.showBottom) {
			// When flipped, the title bar takes the bottom slot and the touch hit areas are sized
			// from its height.
			if (ScreenList.flipped) {
				if (this.topBar != null) {
					translateTo(graphics, 0, this.height - this.topHeight);
					this.drawTopBar(graphics);
					if (this.engine.canvas.hasPointerEvents() && Settings.touchMode) {
						PointerHelper.paint(this.width, this.height, this.topHeight);
					}
				}
			} else if (this.bottomBar != null) {
				translateTo(graphics, 0, this.height - this.bottomHeight);
				this.drawBottomBar(graphics);
				if (this.engine.canvas.hasPointerEvents() && Settings.touchMode) {
					PointerHelper.paint(this.width, this.height, this.bottomHeight);
				}
			}
			resetClip(graphics, this.width, this.height);
			// The envelope shows while there are unread items; each arrow shows for 2 seconds
			// after the last receive or send.
			if (this.engine.client.unreadCount > 0) {
				this.drawEnvelope(graphics);
			}
			if (System.currentTimeMillis() - this.engine.lastReceiveTime < 2000L) {
				this.drawTrafficArrow(graphics, false);
			}
			if (System.currentTimeMillis() - this.engine.lastSendTime < 2000L) {
				this.drawTrafficArrow(graphics, true);
			}
		}
		resetClip(graphics, this.width, this.height);
		paintOverlay(graphics);
		// progress box in the middle of the screen
		if (Navigator.getInstance().active && ScreenList.progressMax > ScreenList.progressValue && ScreenList.progressValue != 0) {
			// The progress box appears only while the navigator is active and progressValue is
			// non-zero and below progressMax. It is at least two-thirds of the width (240 gives
			// 160). Value 30 of max 120 in a 160-pixel box fills 40 pixels.
			int boxWidth = graphics.getFont().stringWidth(Strings.progressTitle);
			final int minWidth = this.width / 3 * 2;
			if (boxWidth <= minWidth) {
				boxWidth = minWidth;
			}
			final int boxX = (this.width - boxWidth) / 2;
			if (this.progressBar == null) {
				// Created once at the position of the first call; later size changes don't move
				// it.
				this.progressBar = new ProgressBar(boxX, this.height / 2, boxWidth);
			}
			final int barHeight = ProgressBar.getHeight();
			graphics.setColor(Colors.get(42));
			graphics.fillRoundRect(boxX - 2, this.height / 2 - barHeight * 2, boxWidth + 4, barHeight * 2 + 1, 6, 6);
			graphics.setColor(Colors.get(41));
			graphics.drawRoundRect(boxX - 2, this.height / 2 - barHeight * 2, boxWidth + 4, barHeight * 2 + 1, 6, 6);
			graphics.drawString(Strings.progressTitle, this.width / 2, this.height / 2 - barHeight * 2, Graphics.TOP | Graphics.HCENTER);
			ProgressBar.draw(graphics, ScreenList.progressValue * boxWidth / ScreenList.progressMax, ScreenList.progressText);
		}
	}

	private void drawEnvelope(final Graphics graphics) {
		// Draws an 8x6 envelope outline with a V-shaped flap, centred horizontally 13 pixels above
		// the bottom edge.
		graphics.setColor(getTextColor());
		final int x = this.width / 2;
		final int y = this.height - 13;
		graphics.drawRect(x - 4, y, 8, 6);
		graphics.drawLine(x - 3, y + 1, x, y + 4);
		graphics.drawLine(x, y + 4, x + 3, y + 1);
		graphics.drawLine(x - 3, y + 5, x - 2, y + 4);
		graphics.drawLine(x + 2, y + 4, x + 3, y + 5);
	}

	private void drawTrafficArrow(final Graphics graphics, final boolean sending) {
		// The sending arrow sits 3 pixels right of centre and the receiving arrow 3 pixels left;
		// each is a 5-pixel vertical line with a 3-pixel crossbar, placed higher for sending, and
		// two side dots.
		final int x = sending ? (this.width / 2 + 3) : (this.width / 2 - 3);
		final int headY = this.height - (sending ? 4 : 2);
		graphics.setColor(getTextColor());
		graphics.drawLine(x, this.height - 5, x, this.height - 1);
		graphics.drawLine(x - 1, headY, x + 1, headY);
		graphics.fillRect(x - 2, this.height - 3, 1, 1);
		graphics.fillRect(x + 2, this.height - 3, 1, 1);
	}

	public static void paintOverlay(final Graphics graphics) {
		Notifier.getInstance().paint(graphics);
	}

	private static void resetClip(final Graphics graphics, final int width, final int height) {
		// Sets an absolute translation by removing the current one, then clips to the whole
		// screen.
		translateTo(graphics, 0, 0);
		graphics.setClip(0, 0, width, height);
	}

	public void drawTextAt(final Graphics graphics, final int y, final String text) {
		translateTo(graphics, 0, y);
		TextRenderer.drawTooltip(graphics, text);
	}

	private void drawMemoryBar(final Graphics graphics, final int y) {
		if (ScreenList.showMemory) {
			// The product is done in long, since freeMemory returns long. 1 MB free of 4 MB with a
			// width of 240 gives a bright segment of 60 pixels.
			final int freeWidth = (int) (Runtime.getRuntime().freeMemory() * this.width / Runtime.getRuntime().totalMemory());
			graphics.setColor(Colors.get(32));
			graphics.fillRect(0, y, this.width, 1);
			graphics.setColor(Colors.get(33));
			graphics.fillRect(0, y, freeWidth, 1);
		}
	}

	private void drawBottomBar(final Graphics graphics) {
		// Uses a gradient buffer from header colour to gradient end, the reverse of the top bar;
		// when the two colours are equal it uses a flat fill.
		final int barHeight = this.bottomBar.getHeight() + 1;
		graphics.setClip(0, 0, this.width, barHeight);
		if (getHeaderColor() != getGradientEnd() && barHeight > 1) {
			if (this.bottomHeight != barHeight) {
				this.bottomBarBuffer = new ScrollCache(0, 0, this.width, barHeight, getHeaderColor(), getGradientEnd(), false);
				this.bottomHeight = barHeight;
			}
			this.bottomBarBuffer.paint(graphics);
		} else {
			graphics.setColor(getHeaderColor());
			graphics.fillRect(0, 0, this.width, barHeight);
		}
		// The touch hint flags are set only when this bar is at the top of the screen (flipped),
		// for touchBarMode 2 or 1.
		graphics.setColor(getTextColor());
		((ListBar) this.bottomBar).primaryHint = (Settings.getInstance().touchBarMode == 2 && ScreenList.flipped && Settings.touchMode);
		((ListBar) this.bottomBar).secondaryHint = (Settings.getInstance().touchBarMode == 1 && ScreenList.flipped && Settings.touchMode);
		this.bottomBar.paint(graphics, 0, false);
	}

	private void drawTopBar(final Graphics graphics) {
		final int barHeight = this.topBar.getHeight() + 1;
		graphics.setClip(0, 0, this.width, barHeight);
		if (getHeaderColor() != getGradientEnd() && barHeight > 1) {
			if (this.topHeight != barHeight) {
				this.topBarBuffer = new ScrollCache(0, 0, this.width, barHeight, getGradientEnd(), getHeaderColor(), false);
				this.topHeight = barHeight;
			}
			this.topBarBuffer.paint(graphics);
		} else {
			graphics.setColor(getHeaderColor());
			graphics.fillRect(0, 0, this.width, barHeight);
		}
		// Hint flags go on the title bar only when it is at the top (not flipped), which mirrors
		// drawBottomBar.
		graphics.setColor(getTextColor());
		((ListBar) this.topBar).primaryHint = (Settings.getInstance().touchBarMode == 2 && !ScreenList.flipped && Settings.touchMode);
		((ListBar) this.topBar).secondaryHint = (Settings.getInstance().touchBarMode == 1 && !ScreenList.flipped && Settings.touchMode);
		this.topBar.paint(graphics, 0, false);
	}

	public static void translateTo(final Graphics graphics, final int x, final int y) {
		// Moves the translation by the difference from the current one, so the result is absolute:
		// from (5,10), translateTo(0,0) translates by (-5,-10).
		graphics.translate(x - graphics.getTranslateX(), y - graphics.getTranslateY());
	}

	public void selectFirst() {
		// Moves only when selected is above 0: findNextSelectable(-1) scans from row 0. A
		// selection of 0 or -1 stays as it is.
		this.scrollDirty = true;
		if (this.selected > 0) {
			this.selected = this.findNextSelectable(-1);
		}
		this.updateSelection();
	}

	public void selectLast() {
		this.scrollDirty = true;
		final int itemCount = this.getItemCount();
		// Picks the last row whether or not it is selectable; -1 stays -1.
		if (this.selected >= 0) {
			this.selected = ((itemCount == 0) ? 0 : (itemCount - 1));
		}
		this.repaintIfCurrent();
		this.updateSelection();
	}

	/**
	 * Scrolls up to the row top if it is above the viewport; if the row fits, scrolls down until
	 * its bottom is at the viewport bottom. For row top 200, bottom 240, viewport 100 and offset
	 * 50, the offset becomes 140. A row taller than the viewport that starts below it is scrolled
	 * to its top.
	 */
	public final void ensureSelectedVisible() {
		try {
			final int top;
			if ((top = this.itemOffsets[this.selected]) < this.scrollOffset) {
				this.scrollOffset = top;
			}
			if (((ListItem) this.getSelectedItem()).getHeight() <= this.viewportHeight) {
				final int alignedBottom;
				if ((alignedBottom = this.itemOffsets[this.selected + 1] - this.viewportHeight) > this.scrollOffset) {
					this.scrollOffset = alignedBottom;
				}
			}
			if (top >= this.scrollOffset + this.viewportHeight) {
				this.scrollOffset = top;
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Mirrors ensureSelectedVisible, but tries bottom alignment first, so a tall row reached by
	 * moving up shows its bottom. If the whole row is above the viewport, the offset goes to its
	 * bottom-aligned value.
	 */
	public final void alignScrollDown() {
		try {
			final int alignedBottom;
			if ((alignedBottom = this.itemOffsets[this.selected + 1] - this.viewportHeight) > this.scrollOffset) {
				this.scrollOffset = alignedBottom;
			}
			if (((ListItem) this.getSelectedItem()).getHeight() <= this.viewportHeight) {
				final int top;
				if ((top = this.itemOffsets[this.selected]) < this.scrollOffset) {
					this.scrollOffset = top;
				}
			}
			if (this.itemOffsets[this.selected + 1] <= this.scrollOffset) {
				this.scrollOffset = alignedBottom;
			}
		} catch (Exception ex) {
		}
	}

	public void handleKeyRepeat(final int keyCode) {
		this.handleKey(keyCode);
		if (AppState.getInstance().keyFeedback) {
			Haptics.feedback();
		}
	}

	public void resetRepeat() {
		this.repeatCount = 0;
	}

	public void handleKeyPress(final int keyCode) {
		// A fresh press resets the repeat count; a repeat keeps it. Both give optional haptic
		// feedback.
		this.repeatCount = 0;
		this.handleKey(keyCode);
		if (AppState.getInstance().keyFeedback) {
			Haptics.feedback();
		}
	}

	public void onPointerPressed(final int x, final int y) {
		// In touch mode the softkey hit areas come first and act as the soft keys, with no list
		// scroll.
		if (Settings.touchMode) {
			final int hit;
			if ((hit = PointerHelper.hitTest(x, y)) == 1) {
				this.handleKey(Settings.leftSoftKey);
				this.scrollDirty = false;
				return;
			}
			if (hit == 2) {
				this.handleKey(Settings.rightSoftKey);
				this.scrollDirty = false;
				return;
			}
		}
		this.lastPointerY = y;
		if (this.scrollBar.pointerPressed(x, y, this)) {
			this.scrollDirty = false;
			return;
		}
		// A press above the list goes to onScrollEnd, and a press below the viewport is ignored.
		if (y < this.listTop) {
			this.onScrollEnd();
			return;
		}
		if (y > this.listTop + this.viewportHeight) {
			return;
		}
		this.previousSelected = this.selected;
		final long currentTimeMillis = System.currentTimeMillis();
		// Converts the screen y to a content y. With scrollOffset 100, listTop 20 and y 50, the
		// content y is 130.
		final int itemAt = this.findItemAt(this.scrollOffset + y - this.listTop);
		if (this.selected >= 0 && this.selected != itemAt) {
			this.selectIndex(itemAt);
			this.updateSelection();
		}
		// The length check makes sure itemOffsets[selected + 1] exists before the new row is
		// scrolled into view.
		if (this.selected != this.previousSelected && this.selected < this.itemOffsets.length - 1) {
			final int alignedBottom;
			if ((alignedBottom = this.itemOffsets[this.selected + 1] - this.viewportHeight) > this.scrollOffset) {
				this.scrollOffset = alignedBottom;
			}
			final int top;
			if ((top = this.itemOffsets[this.selected]) < this.scrollOffset) {
				this.scrollOffset = top;
			}
		}
		// Stores the press time, so at release the interval is the press duration: over 500 ms
		// (and under 5 s) means a long press, 200 ms or less a tap.
		this.lastTapTime = currentTimeMillis;
		this.repaintIfCurrent();
	}

	public final void onPointerDragged(final int x, final int y) {
		if (y < this.listTop) {
			return;
		}
		if (y > this.listTop + this.viewportHeight) {
			return;
		}
		if (this.scrollBar.pointerDragged(y, this)) {
			this.scrollDirty = false;
			return;
		}
		final int delta;
		// Moves under 10 pixels are dropped without updating lastPointerY, so small moves add up.
		// A press at 100 then 106 does nothing; 112 scrolls by 12.
		if (Math.abs(delta = y - this.lastPointerY) < 10) {
			this.scrollDirty = false;
			return;
		}
		this.dragging = true;
		this.lastPointerY = y;
		this.scrollOffset -= delta;
		// The upper clamp comes first, so a list shorter than the viewport ends at offset 0.
		if (this.scrollOffset + this.viewportHeight > this.totalHeight) {
			this.scrollOffset = this.totalHeight - this.viewportHeight;
		}
		if (this.scrollOffset < 0) {
			this.scrollOffset = 0;
		}
		this.scrollDirty = false;
		// The selection follows the selectable row under the finger, unless there is no selection
		// (-1).
		if (this.selected >= 0 && this.getItemCount() != 0) {
			final int itemAt;
			if ((itemAt = this.findItemAt(this.scrollOffset + y - this.listTop)) >= 0 && this.getItem(itemAt).isSelectable()) {
				this.selected = itemAt;
			}
			this.updateSelection();
		}
		this.repaintIfCurrent();
	}

	public void onPointerReleased(final int x, final int y) {
		// While the notifier is visible, a release only repaints; the scrollbar and tap logic are
		// skipped.
		if (Notifier.getInstance().isVisible()) {
			this.repaintIfCurrent();
			return;
		}
		this.scrollBar.pointerReleased();
		if (Settings.touchMode && PointerHelper.hitTest(x, y) > 0) {
			return;
		}
		if (y > this.listTop + this.viewportHeight) {
			return;
		}
		if (!this.dragging) {
			final long currentTimeMillis = System.currentTimeMillis();
			final long interval = currentTimeMillis - this.lastTapTime;
			if (interval > 500L && interval < 5000L) {
				this.onLongPress();
			} else if (interval <= 200L && (this.selected == this.previousSelected || this.settings.singleTapSelect)) {
				this.activateSelected();
			}
			this.lastTapTime = currentTimeMillis;
		}
		this.dragging = false;
	}

	// digits map to 0-9, '*' and '#' to 10 and 11, game actions and special keys to the remaining codes
	private int mapKey(final int keyCode) {
		int code = -1;
		switch (keyCode) {
			case Canvas.KEY_NUM0: {
				code = 0;
				break;
			}
			case Canvas.KEY_NUM1: {
				code = 1;
				break;
			}
			case Canvas.KEY_NUM2: {
				code = 2;
				break;
			}
			case Canvas.KEY_NUM3: {
				code = 3;
				break;
			}
			case Canvas.KEY_NUM4: {
				code = 4;
				break;
			}
			case Canvas.KEY_NUM5: {
				code = 5;
				break;
			}
			case Canvas.KEY_NUM6: {
				code = 6;
				break;
			}
			case Canvas.KEY_NUM7: {
				code = 7;
				break;
			}
			case Canvas.KEY_NUM8: {
				code = 8;
				break;
			}
			case Canvas.KEY_NUM9: {
				code = 9;
				break;
			}
			case Canvas.KEY_STAR: {
				code = 10;
				break;
			}
			case Canvas.KEY_POUND: {
				code = 11;
				break;
			}
			// Other keys go through game actions: the directions get the same codes as 2, 4, 6 and
			// 8, FIRE gets 12, and anything else stays -1.
			default: {
				try {
					switch (this.engine.canvas.getGameAction(keyCode)) {
						case Canvas.FIRE: {
							code = 12;
							break;
						}
						case Canvas.DOWN: {
							code = 8;
							break;
						}
						case Canvas.UP: {
							code = 2;
							break;
						}
						case Canvas.RIGHT: {
							code = 6;
							break;
						}
						case Canvas.LEFT: {
							code = 4;
							break;
						}
						default: {
							break;
						}
					}
				} catch (Exception ex) {
				}
				break;
			}
		}
		// The clear and back keys are checked after the switch, so they win even if the device
		// maps them to a digit or a game action.
		if (keyCode == Settings.clearKey) {
			return 13;
		}
		if (keyCode == ScreenList.keyBack) {
			return 14;
		}
		return code;
	}

	private boolean notifierHandlesKey(final int keyCode) {
		return Notifier.getInstance().handleKey(this.mapKey(keyCode));
	}

	private boolean itemHandlesKey(final int keyCode) {
		final int code;
		// The selected row sees only keys that mapped to a code.
		if ((code = this.mapKey(keyCode)) > -1 && this.getSelectedItem() != null) {
			return ((ListItem) this.getSelectedItem()).handleKey(code);
		}
		return false;
	}

	public final void performLeftAction() {
		Navigator.getInstance().onLeftKey();
		this.repaintIfCurrent();
	}

	public final void performRightAction() {
		Navigator.getInstance().onRightKey();
		this.repaintIfCurrent();
	}

	private void handleKey(final int keyCode) {
		// Order: the notifier first, then KeyFocus with the previous and current key; KeyFocus
		// always runs and lastKey is always updated, even when the notifier used the key.
		final boolean handled;
		if (handled = this.notifierHandlesKey(keyCode)) {
			this.repaintIfCurrent();
		}
		final boolean focused = KeyFocus.getInstance().handleKey(ScreenList.lastKey, keyCode);
		ScreenList.lastKey = keyCode;
		if (focused) {
			return;
		}
		if (handled) {
			return;
		}
		// The selected row gets the key next; after it, navigation and screen actions apply.
		if (this.itemHandlesKey(keyCode)) {
			this.repaintIfCurrent();
			return;
		}
		// Raw codes 40 and 41 act like the configured left and right soft keys; while the
		// navigator is active it takes both.
		if (keyCode == Settings.leftSoftKey || keyCode == 40) {
			if (Navigator.getInstance().active) {
				this.performLeftAction();
				return;
			}
			this.onConfirmKey();
			return;
		} else {
			if (keyCode == Settings.rightSoftKey || keyCode == 41) {
				if (Navigator.getInstance().active) {
					this.performRightAction();
					return;
				}
				this.onCancelKey();
				return;
			} else if (keyCode == ScreenList.keyPrev) {
				this.onKeyLeft();
				return;
			} else if (keyCode == ScreenList.keyNext) {
				this.selectLast();
				return;
			} else if (keyCode == Canvas.KEY_NUM5) {
				this.activateSelected();
				return;
			} else if (keyCode == Settings.clearKey && this.selectable) {
				this.popScreen();
				return;
			} else if (keyCode == ScreenList.keyBack) {
				this.onBackKey();
				return;
			} else {
				switch (keyCode) {
					case Canvas.KEY_POUND: {
						// With infoOnHash, '#' shows the selected row's description as a kind-1
						// message.
						if (this.settings.infoOnHash) {
							try {
								final String description = ((ListItem) this.getSelectedItem()).getDescription();
								if (description != null) {
									this.showMessage(1, null, description);
								}
							} catch (Exception ex2) {
							}
						}
						break;
					}
					case Canvas.KEY_STAR: {
						break;
					}
					case Canvas.KEY_NUM1: {
						this.selectFirst();
						break;
					}
					case Canvas.KEY_NUM8: {
						this.moveDown();
						break;
					}
					case Canvas.KEY_NUM6:
					case Canvas.KEY_NUM4: {
						this.onOtherKey(keyCode);
						break;
					}
					case Canvas.KEY_NUM7: {
						this.selectLast();
						break;
					}
					case Canvas.KEY_NUM2: {
						this.moveUp();
						break;
					}
					// Keys not handled above fall back to game actions: LEFT and RIGHT page by a
					// viewport, and unknown actions go to onOtherKey.
					default: {
						try {
							switch (this.engine.canvas.getGameAction(keyCode)) {
								case Canvas.UP: {
									this.moveUp();
									break;
								}
								case Canvas.DOWN: {
									this.moveDown();
									break;
								}
								case Canvas.LEFT: {
									this.scrollUp();
									break;
								}
								case Canvas.RIGHT: {
									this.scrollDown();
									break;
								}
								case Canvas.FIRE: {
									this.activateSelected();
									break;
								}
								default: {
									this.onOtherKey(keyCode);
									break;
								}
							}
						} catch (Exception ex) {
						}
						break;
					}
				}
				this.repaintIfCurrent();
				return;
			}
		}
	}

	public void onKeyLeft() {
	}

	public void onConfirmKey() {
		this.onConfirm();
	}

	public void onCancelKey() {
		this.onCancel();
	}

	public void onBackKey() {
		this.activateSelected();
	}

	public final void repaintIfCurrent() {
		// Only the screen shown on the canvas triggers a repaint; other screens just update their
		// state.
		if (this.engine.canvas.getScreen() == this) {
			this.engine.canvas.repaint();
		}
	}

	public final void moveUp() {
		if (this.getItemCount() == 0) {
			return;
		}
		// At the top, wrapping selects the last row, or the one before it when the last is
		// unselectable, with no further search; without wrapping it only pages.
		if (this.selected == 0) {
			if (this.wrapAround) {
				if (this.getItem(this.getItemCount() - 1).isSelectable()) {
					this.selectLast();
				} else {
					this.selectIndex(this.getItemCount() - 2);
				}
			} else {
				this.pageUp();
			}
			this.updateSelection();
			return;
		}
		// A selected row taller than the viewport is scrolled through first; the selection moves
		// only when pageUp has nothing left above.
		if (this.pageUp()) {
			return;
		}
		if (this.getItem(this.selected - 1).isSelectable()) {
			--this.selected;
		} else {
			this.selected = this.findPrevSelectable(this.selected);
		}
		this.alignScrollDown();
		this.updateSelection();
	}

	public void moveDown() {
		if (this.getItemCount() == 0) {
			return;
		}
		// At the last row, wrapping goes to the first selectable row; otherwise it only pages.
		if (this.selected == this.getItemCount() - 1) {
			if (this.wrapAround) {
				this.selectFirst();
			} else {
				this.pageDown();
			}
			this.updateSelection();
			return;
		}
		if (this.pageDown()) {
			return;
		}
		// Marks the scroll dirty, so paint brings the new row into view; moveUp aligns the scroll
		// itself.
		this.scrollDirty = true;
		if (this.getItem(this.selected + 1).isSelectable()) {
			++this.selected;
		} else {
			this.selected = this.findNextSelectable(this.selected);
		}
		this.updateSelection();
	}

	/**
	 * Searches backwards from the given index, wrapping from index 0 to the end only when
	 * wrapAround is set; without it, the given index is returned when nothing above is selectable.
	 */
	public final int findPrevSelectable(final int from) {
		// The inner loop checks rows from start-1 down to 0; with wrapping, the next pass starts
		// from count, so it covers count-1 down to 0.
		int start = from;
		while (true) {
			int index = start;
			do {
				--index;
				if (this.getItem(index).isSelectable()) {
					return index;
				}
			} while (index != 0);
			if (!this.wrapAround) {
				return from;
			}
			start = this.getItemCount();
		}
	}

	/**
	 * Returns 0 for an empty list. Wraps past the end only when wrapAround is set; without it,
	 * the given index is returned when nothing below is selectable.
	 */
	public final int findNextSelectable(int index) {
		// Example: 5 rows, index 3, row 4 unselectable, wrapping on: 4 is skipped, 5 wraps to 0,
		// and 0 is returned if selectable.
		if (this.getItemCount() == 0) {
			return 0;
		}
		final int start = index;
		do {
			if (++index == this.getItemCount()) {
				if (!this.wrapAround) {
					return start;
				}
				index = 0;
			}
		} while (!this.getItem(index).isSelectable());
		return index;
	}

	private boolean pageDown() {
		try {
			// Scrolling stays where paging puts it; only the row-fits case sets dirty back, so
			// moveDown's normal step scrolls the next row into view.
			this.scrollDirty = false;
			if (((ListItem) this.getSelectedItem()).getHeight() <= this.viewportHeight) {
				this.scrollDirty = true;
				return false;
			}
			if (!this.isSelectedVisible()) {
				return false;
			}
			final int bottom;
			if ((bottom = this.itemOffsets[this.selected + 1] - this.scrollOffset) <= this.viewportHeight) {
				return false;
			}
			if (bottom <= 2 * this.viewportHeight) {
				this.scrollOffset = bottom - this.viewportHeight + this.scrollOffset + 8;
			} else {
				this.scrollOffset += this.viewportHeight - this.headerHeight;
			}
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	private boolean pageUp() {
		try {
			this.scrollDirty = false;
			if (((ListItem) this.getSelectedItem()).getHeight() <= this.viewportHeight) {
				return false;
			}
			if (!this.isSelectedVisible()) {
				return false;
			}
			final int above;
			// How much of the selected row lies above the viewport; if it fits in one viewport the
			// offset snaps to the row top, otherwise it steps back a viewport less one text line.
			if ((above = this.scrollOffset - this.itemOffsets[this.selected]) <= 0) {
				return false;
			}
			if (above <= this.viewportHeight) {
				this.scrollOffset = this.itemOffsets[this.selected];
			} else {
				this.scrollOffset -= this.viewportHeight - this.headerHeight;
			}
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	public void scrollUp() {
		if (this.getItemCount() == 0) {
			return;
		}
		try {
			this.scrollDirty = false;
			// Pages up by a full viewport; hitting the top selects the first selectable row.
			this.scrollOffset -= this.viewportHeight;
			if (this.scrollOffset < 0) {
				this.scrollOffset = 0;
				this.selected = this.findNextSelectable(-1);
			}
			if (!this.isSelectedVisible()) {
				// If the selection scrolled out of view, the row one viewport above its old top
				// becomes selected and is brought into view when it fits.
				this.selected = this.findItemAt(this.itemOffsets[this.selected] - this.viewportHeight);
				if (((ListItem) this.getSelectedItem()).getHeight() <= this.viewportHeight) {
					this.ensureSelectedVisible();
				}
			}
			this.updateSelection();
		} catch (Exception ex) {
		}
	}

	public void scrollDown() {
		if (this.getItemCount() == 0) {
			return;
		}
		try {
			this.scrollDirty = false;
			this.scrollOffset += this.viewportHeight;
			final int maxOffset;
			// Past the end, the offset is clamped to the last page (0 when the list is shorter
			// than the viewport) and the last selectable row is chosen.
			if ((maxOffset = this.totalHeight - this.viewportHeight) < this.scrollOffset) {
				this.scrollOffset = ((this.totalHeight < this.viewportHeight) ? 0 : maxOffset);
				final int last = this.getItemCount() - 1;
				this.selected = (this.getItem(last).isSelectable() ? last : this.findPrevSelectable(last));
			} else if (!this.isSelectedVisible()) {
				this.selected = this.findItemAt(this.itemOffsets[this.selected] + this.viewportHeight);
				if (((ListItem) this.getSelectedItem()).getHeight() <= this.viewportHeight) {
					this.ensureSelectedVisible();
				}
			}
			this.updateSelection();
		} catch (Exception ex) {
		}
	}

	public final boolean isSelectedVisible() {
		try {
			// A row partly in view counts as visible, even one whose bottom sits exactly at the
			// viewport top; any exception, such as selected -1, gives false.
			final int top = this.itemOffsets[this.selected] - this.scrollOffset;
			final int bottom = this.itemOffsets[this.selected + 1] - this.scrollOffset;
			if (top >= this.viewportHeight) {
				return false;
			}
			if (bottom < 0) {
				return false;
			}
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	public final void updateSelection() {
		try {
			// Notifies the subclass first, then sets the horizontal scroll target for the selected
			// row.
			if (this.getItemCount() > 0) {
				this.onSelectionChanged(this.selected);
			}
		} catch (Exception ex) {
		}
		int target = 0;
		try {
			// Wide rows scroll by their width less half the screen. Width 240, scrollbar 6 and row
			// width 300 give 300 >= 234, so the target is 180.
			if (this.selected >= 0) {
				// items wider than the list get scrolled horizontally
				if ((target = this.getItem(this.selected).getWidth()) >= this.width - this.scrollBar.width) {
					target -= this.width / 2;
				} else {
					target = 0;
				}
			}
		} catch (Exception ex2) {
		}
		ScreenScroll.scrollTo(target, this);
	}

	public void drawSelectionBackground(final Graphics graphics, final int width, final int height) {
		// Fills the row with the colour paint set from the row background, then adds the rounded
		// fill and outline on top.
		graphics.fillRect(0, 0, width, height);
		final int fill = Colors.get(34);
		final int outline = Colors.get(35);
		// The color value 65793 turns the fill or the outline off.
		if (fill != 65793) {
			graphics.setColor(fill);
			graphics.fillRoundRect(0, 0, width, height, 6, 6);
		}
		if (outline != 65793) {
			graphics.setColor(outline);
			graphics.drawRoundRect(0, 0, width - 1, height - 1, 6, 6);
		}
	}

	public void popScreen() {
		// Clears the client's current item, then shows the screen saved by pushScreen.
		this.engine.client.currentItem = null;
		this.engine.canvas.setScreen(this.parentScreen);
	}

	public final int getListWidth() {
		// List width minus the scrollbar and a 2-pixel margin.
		return this.width - this.scrollBar.width - 2;
	}

	public static void sortItems(final Vector vector) {
		try {
			// Insertion sort in place while holding the vector's lock. Elements equal to the
			// inserted key are shifted past it, so equal keys don't keep their order. An
			// exception, such as a non-SortKey element, stops the sort with the order only partly
			// sorted.
			synchronized (vector) {
				final int size = vector.size();
				for (int i = 1; i < size; ++i) {
					final SortKey sortKey = (SortKey) vector.elementAt(i);
					if (sortKey.compareTo((SortKey) vector.elementAt(i - 1)) < 0) {
						int j;
						SortKey other;
						for (j = i - 1; j >= 0 && (other = (SortKey) vector.elementAt(j)).compareTo(sortKey) >= 0; --j) {
							vector.setElementAt(other, j + 1);
						}
						vector.setElementAt(sortKey, j + 1);
					}
				}
			}
		} catch (Exception ex) {
		}
	}

	public final void showMessage(final int kind, final String title, final String text) {
		Notifier.getInstance().show(kind, title, text);
		this.repaintIfCurrent();
	}

	public final void updateBottomBarLabels() {
		// While the navigator is active its labels replace the time and traffic. Without it, touch
		// mode with network display off shows the soft-key labels instead.
		if (Navigator.getInstance().active) {
			this.getBottomBar().setElementAt(Strings.navLeft, 1);
			this.getBottomBar().setElementAt(Strings.navRight, 3);
			return;
		}
		this.getBottomBar().setElementAt((!ScreenList.showNetwork && Settings.touchMode) ? this.getLeftLabel() : Labels.getTime(), 1);
		this.getBottomBar().setElementAt((!ScreenList.showNetwork && Settings.touchMode) ? this.getRightLabel() : formatTraffic(), 3);
	}

	public final void showStatusInfo() {
		final StringBuffer sb = new StringBuffer();
		// Memory is shown in kilobytes by shifting right 10 bits; debugLevel 1 adds the total
		// heap.
		sb.append(Labels.getDate()).append(" ").append(Labels.getTime()).append("\nTraffic: ").append(formatTraffic()).append("\nFree: ").append(Runtime.getRuntime().freeMemory() >> 10).append(" kb");
		if (ScreenList.debugLevel == 1) {
			sb.append("\nTotal: ").append(Runtime.getRuntime().totalMemory() >> 10).append(" kb");
		}
		this.showMessage(1, null, sb.toString());
	}

	public static String formatTraffic() {
		final long traffic = AppState.getInstance().traffic;
		// Zero or negative traffic shows as 0 bytes; otherwise the counter is doubled before
		// formatting.
		return Formatter.formatBytes(traffic > 0L ? (traffic * 2L) : 0L);
	}

	public static void setProgress(final int value, final int max, final String text) {
		// paint draws the progress box from these shared values.
		ScreenList.progressValue = value;
		ScreenList.progressMax = max;
		ScreenList.progressActive = true;
		ScreenList.progressText = text;
	}

	// modes 4-6 swap the title bar and the softkey bar
	public static void setMode(final int mode) {
		// 0 shows no bars, 1 the title bar only, 2 both, 3 the softkey bar only, and 4 to 6 are 1
		// to 3 with the bars swapped. Any other value updates mode but keeps the old flags.
		ScreenList.mode = mode;
		final boolean flipped;
		switch (ScreenList.mode) {
			case 0: {
				ScreenList.showTop = false;
				ScreenList.showBottom = false;
				flipped = false;
				break;
			}
			case 1: {
				ScreenList.showTop = true;
				ScreenList.showBottom = false;
				flipped = false;
				break;
			}
			case 2: {
				ScreenList.showTop = true;
				ScreenList.showBottom = true;
				flipped = false;
				break;
			}
			case 3: {
				ScreenList.showTop = false;
				ScreenList.showBottom = true;
				flipped = false;
				break;
			}
			case 4: {
				ScreenList.showTop = true;
				ScreenList.showBottom = false;
				flipped = true;
				break;
			}
			case 5: {
				ScreenList.showTop = true;
				ScreenList.showBottom = true;
				flipped = true;
				break;
			}
			case 6: {
				ScreenList.showTop = false;
				ScreenList.showBottom = true;
				flipped = true;
				break;
			}
			default: {
				return;
			}
		}
		ScreenList.flipped = flipped;
	}

	public final void addListener(final ScreenListener screenListener) {
		// indexOf compares with equals, so a listener equal to one already present is not added
		// twice.
		if (this.listeners.indexOf(screenListener) < 0) {
			this.listeners.addElement(screenListener);
		}
	}

	public final void removeListener(final ScreenListener screenListener) {
		this.listeners.removeElement(screenListener);
	}

	static {
		// The defaults match mode 2 (both bars, not swapped); lastKey -1 means no key has been
		// seen yet.
		ScreenList.mode = 2;
		ScreenList.flipped = false;
		ScreenList.showTop = true;
		ScreenList.showBottom = true;
		ScreenList.lastKey = -1;
		ScreenList.keyPrev = -8;
		ScreenList.keyNext = 4096;
		ScreenList.keyBack = -11;
		ScreenList.showMemory = false;
		ScreenList.progressValue = 0;
		ScreenList.progressMax = 0;
		ScreenList.progressActive = false;
		ScreenList.progressText = "";
	}
}
