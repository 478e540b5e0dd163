/*
 * Lazily created singleton that owns the one canvas and client and holds the traffic counter, send
 * and receive times, key-feedback flag and MIDlet. The first getInstance call builds the canvas,
 * and startApp makes that call.
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

public class AppState {
	private static AppState instance;
	public ScreenCanvas canvas;
	public Client client;
	public long traffic;
	public long lastReceiveTime;
	public long lastSendTime;
	public boolean keyFeedback;
	public MIDlet midlet;

	private AppState() {
		this.canvas = new ScreenCanvas();
		this.client = new Client();
	}

	public static AppState getInstance() {
		if (AppState.instance == null) {
			AppState.instance = new AppState();
		}
		return AppState.instance;
	}
}
