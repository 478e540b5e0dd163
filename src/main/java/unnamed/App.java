/*
 * Builds the start list once, on the first startApp: twenty one-line rows, a twenty-line "Numbers"
 * row and two help rows. These are sorted and served by an anonymous ScreenList that reads the
 * shared vector, then pushed under a bold title bar. Every call, a resume included, gives the
 * shared canvas back to the display.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class App extends MIDlet {
	private boolean started;

	protected void startApp() {
		// The MIDP lifecycle calls startApp again after a pause, so the flag keeps the list from
		// being built and pushed a second time.
		if (!this.started) {
			this.started = true;
			// Must be set before anything that reaches the MIDlet through AppState, such as
			// Haptics or closing the last screen.
			AppState.getInstance().midlet = this;
			final Vector items = new Vector();
			final StringBuffer numbers = new StringBuffer("Numbers");
			for (int i = 1; i <= 20; ++i) {
				items.addElement(new TextItem("Row " + i, null));
				numbers.append('\n').append(i);
			}
			items.addElement(new TextItem(numbers.toString(), "Opens to twenty lines"));
			items.addElement(new TextItem("Keys\nFire or 5: open a row\n#: its description\n* then #: key lock\nLeft soft key: status\nRight soft key: back", "Fire opens this row"));
			items.addElement(new TextItem("A row wider than the list scrolls sideways while selected", null));
			// After sorting, the rows run "A row…", "Keys…", "Numbers…", then "Row 1", "Row 10"
			// and so on, in plain string order.
			ScreenList.sortItems(items);
			final ScreenList screen = new ScreenList() {
				public ListItem getItem(final int index) {
					return (ListItem) items.elementAt(index);
				}

				public int getItemCount() {
					return items.size();
				}

				public void onShow() {
					this.showStatusInfo();
				}
			};
			screen.topBar = new ListBar("List", true, false);
			screen.pushScreen();
		}
		Display.getDisplay(this).setCurrent(AppState.getInstance().canvas);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(final boolean unconditional) {
	}
}
