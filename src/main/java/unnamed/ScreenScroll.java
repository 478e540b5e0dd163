package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The ticker of a selected row wider than the list: moves selectedPadding a few pixels at a time
 * up to the target.
 */
public class ScreenScroll extends TimerTask {
	private static Timer timer;
	private static ScreenScroll current;
	private final int target;
	private final ScreenList screen;

	private ScreenScroll(final int target, final ScreenList screen) {
		this.target = target;
		this.screen = screen;
	}

	/**
	 * Only one ticker runs at a time. The previous one is cancelled and the padding set back to 0,
	 * even when target is 0.
	 */
	public static synchronized void scrollTo(final int target, final ScreenList screen) {
		if (ScreenScroll.current != null) {
			ScreenScroll.current.cancel();
			ScreenScroll.current = null;
		}
		screen.selectedPadding = 0;
		if (target > 0) {
			if (ScreenScroll.timer == null) {
				// One shared Timer thread, created on first use.
				ScreenScroll.timer = new Timer();
			}
			ScreenScroll.current = new ScreenScroll(target, screen);
			// Starts after 500 ms, then ticks every 50 ms; at 3 px a tick, a target of 30 takes 10
			// ticks.
			ScreenScroll.timer.schedule(ScreenScroll.current, 500L, 50L);
		}
	}

	public void run() {
		// Capped at target so the last step lands exactly on it.
		this.screen.selectedPadding = Math.min(this.screen.selectedPadding + 3, this.target);
		if (this.screen.selectedPadding == this.target) {
			this.cancel();
		}
		this.screen.repaintIfCurrent();
	}
}
