/*
 * Vibrates for 30 ms through the display of the MIDlet kept in AppState.
 */
package unnamed;

import javax.microedition.lcdui.Display;

public class Haptics {
	public static void feedback() {
		Display.getDisplay(AppState.getInstance().midlet).vibrate(30);
	}
}
