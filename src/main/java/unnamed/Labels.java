package unnamed;

import java.util.Calendar;

/**
 * Formats the current local time as HH:MM and the date as DD.MM.YYYY using Calendar, padding
 * fields under ten with a leading zero.
 */
public class Labels {
	public static String getTime() {
		final Calendar calendar = Calendar.getInstance();
		return Labels.twoDigits(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + Labels.twoDigits(calendar.get(Calendar.MINUTE));
	}

	public static String getDate() {
		final Calendar calendar = Calendar.getInstance();
		// Calendar counts months from zero, hence the +1.
		return Labels.twoDigits(calendar.get(Calendar.DAY_OF_MONTH)) + "." + Labels.twoDigits(calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.YEAR);
	}

	private static String twoDigits(final int n) {
		return n < 10 ? "0" + n : String.valueOf(n);
	}
}
