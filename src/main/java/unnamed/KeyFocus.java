package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * The key lock: '*' then '#' locks the keys and unlocks them again.
 */
public class KeyFocus {
	private static KeyFocus instance;
	private boolean locked;

	public static KeyFocus getInstance() {
		if (KeyFocus.instance == null) {
			KeyFocus.instance = new KeyFocus();
		}
		return KeyFocus.instance;
	}

	/**
	 * Returns true when the key is consumed: the '*' then '#' pair toggles the lock, and any other
	 * key is swallowed while locked.
	 */
	public boolean handleKey(final int previousKey, final int key) {
		if (previousKey == Canvas.KEY_STAR && key == Canvas.KEY_POUND) {
			this.locked = !this.locked;
			return true;
		}
		return this.locked;
	}
}
