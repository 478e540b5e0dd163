package unnamed;

/**
 * The touch zones of the soft-key bar at the bottom: 1 on its left half, 2 on its right half.
 */
public class PointerHelper {
	private static int width;
	private static int top;

	/**
	 * Only records the layout for hitTest. Until it is called, width is 0 and every hit gives 0.
	 */
	public static void paint(final int width, final int height, final int barHeight) {
		PointerHelper.width = width;
		PointerHelper.top = height - barHeight;
	}

	public static int hitTest(final int x, final int y) {
		if (PointerHelper.width == 0 || y < PointerHelper.top) {
			return 0;
		}
		// x exactly at the midpoint counts as the right half.
		return x < PointerHelper.width / 2 ? 1 : 2;
	}
}
