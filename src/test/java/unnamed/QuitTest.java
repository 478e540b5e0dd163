/*
 * Checks that the right soft key on the first screen ends the app, so the current MIDlet is no
 * longer the app's own.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class QuitTest extends AppTestCase {
	@Test
	public void backOnTheFirstScreenEndsTheApp() {
		assertSame(AppState.getInstance().midlet, MIDletBridge.getCurrentMIDlet());
		this.press(AppTestCase.SOFT_RIGHT);
		assertNotSame(AppState.getInstance().midlet, MIDletBridge.getCurrentMIDlet());
	}
}
