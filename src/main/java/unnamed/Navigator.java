package unnamed;

/**
 * The prompt: while active, the left soft key runs action and the right one declines it.
 */
public class Navigator {
	private static Navigator instance;
	public boolean active;
	public Runnable action;

	public static Navigator getInstance() {
		if (Navigator.instance == null) {
			Navigator.instance = new Navigator();
		}
		return Navigator.instance;
	}

	public void onLeftKey() {
		// Kept before onRightKey clears it, so it still runs, and any new prompt it starts is not
		// cleared.
		final Runnable action = this.action;
		this.onRightKey();
		if (action != null) {
			action.run();
		}
	}

	public void onRightKey() {
		this.active = false;
		this.action = null;
	}
}
