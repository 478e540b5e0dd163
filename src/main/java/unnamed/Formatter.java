/*
 * Turns a byte count into whole b, kb or mb, rounding down by shifting.
 */
package unnamed;

public class Formatter {
	public static String formatBytes(final long bytes) {
		if (bytes < 1024L) {
			return bytes + " b";
		}
		if (bytes < 1048576L) {
			return (bytes >> 10) + " kb";
		}
		return (bytes >> 20) + " mb";
	}
}
