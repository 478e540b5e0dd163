package unnamed;

/**
 * Holds defaults: static fields for touch mode and the soft-key and clear key codes, and instance
 * fields for display options on a lazily created singleton.
 */
public class Settings {
	private static Settings instance;
	public static boolean touchMode = false;
	/**
	 * These are the codes the tests send as SOFT_LEFT and SOFT_RIGHT.
	 */
	public static int leftSoftKey = -6;
	public static int rightSoftKey = -7;
	public static int clearKey = 127;
	public int barMode = 2;
	public boolean singleTapSelect = false;
	public boolean showTooltips = true;
	public int touchBarMode = 0;
	public boolean infoOnHash = true;

	public static Settings getInstance() {
		if (Settings.instance == null) {
			Settings.instance = new Settings();
		}
		return Settings.instance;
	}
}
