package unnamed;

import java.util.Vector;
import java.util.concurrent.FutureTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.microemu.app.Headless;

/**
 * Starts the app once in MicroEmulator without a window and puts its start screen back before
 * each test.
 */
public abstract class AppTestCase {
	/**
	 * Raw key codes fed to keyPressed; SOFT_LEFT and SOFT_RIGHT equal Settings.leftSoftKey and
	 * rightSoftKey.
	 */
	static final int UP = -1;
	static final int DOWN = -2;
	static final int LEFT = -3;
	static final int RIGHT = -4;
	static final int FIRE = -5;
	static final int SOFT_LEFT = -6;
	static final int SOFT_RIGHT = -7;
	/**
	 * Static: the app starts once for the whole run, and its first screen is kept to restore
	 * before each test.
	 */
	static ScreenList start;
	ScreenCanvas canvas;

	@Before
	public void startApp() {
		if (AppTestCase.start == null) {
			// The system class loader makes the app and the tests share one set of statics such as
			// AppState.
			Headless.main(new String[] {"--usesystemclassloader", "unnamed.App"});
			AppTestCase.start = AppState.getInstance().canvas.getScreen();
		}
		this.canvas = AppState.getInstance().canvas;
		// Reset on the event thread so it cannot interleave with a pending key or paint: the
		// message box is closed, touch mode off, bar mode 2, and start is current and at the top.
		this.onEventThread(() -> {
			Notifier.getInstance().handleKey(0);
			Settings.touchMode = false;
			ScreenList.setMode(2);
			this.canvas.setScreen(AppTestCase.start);
			AppTestCase.start.selected = 0;
			AppTestCase.start.scrollOffset = 0;
			// Cancels any ticker left from an earlier test and sets selectedPadding to 0.
			ScreenScroll.scrollTo(0, AppTestCase.start);
		});
		this.paint();
	}

	/**
	 * Runs the event on the emulator's event thread, where its own key, pointer and paint events
	 * run one after another, and waits for it and for the repaint it asks for.
	 */
	void onEventThread(final Runnable event) {
		final FutureTask task = new FutureTask(event, null);
		Display.getDisplay(AppState.getInstance().midlet).callSerially(task);
		try {
			// Blocks until the event has run; a failure inside it surfaces here as a
			// RuntimeException.
			task.get();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		// Also flushes the repaints the event queued before returning.
		this.canvas.serviceRepaints();
	}

	Image paint() {
		// An off-screen image so pixels can be read back with getRGB.
		final Image image = Image.createImage(this.canvas.getWidth(), this.canvas.getHeight());
		this.onEventThread(() -> this.canvas.paint(image.getGraphics()));
		return image;
	}

	static int pixel(final Image image, final int x, final int y) {
		final int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Alpha is masked off so results compare with the 0xRRGGBB colours in Colors.
		return rgb[0] & 0xFFFFFF;
	}

	static int countColor(final Image image, final int x, final int y, final int width, final int height, final int color) {
		final int[] rgb = new int[width * height];
		image.getRGB(rgb, 0, width, x, y, width, height);
		int count = 0;
		for (int i = 0; i < rgb.length; ++i) {
			if ((rgb[i] & 0xFFFFFF) == color) {
				++count;
			}
		}
		return count;
	}

	/**
	 * Each key is its own event and is awaited, so later keys see the state earlier ones left. No
	 * release is sent.
	 */
	void press(final int... keys) {
		for (int i = 0; i < keys.length; ++i) {
			final int key = keys[i];
			this.onEventThread(() -> this.canvas.keyPressed(key));
		}
	}

	/**
	 * A screen over its own rows, pushed over the start screen.
	 */
	static class TestScreen extends ScreenList {
		final Vector items = new Vector();
		int longPresses;

		TestScreen(final ListItem[] items) {
			for (int i = 0; i < items.length; ++i) {
				this.items.addElement(items[i]);
			}
			this.topBar = new ListBar("Test", true, false);
			// Pushes itself, so constructing one makes it the current screen.
			this.pushScreen();
		}

		public ListItem getItem(final int index) {
			return (ListItem) this.items.elementAt(index);
		}

		public int getItemCount() {
			return this.items.size();
		}

		public void onLongPress() {
			++this.longPresses;
		}
	}
}
