// Stand-in for the B4A runtime's DateTime keyword: ticks (ms since 1970) and the global date/time formats.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTime {
	public static final long TicksPerDay = 24 * 60 * 60 * 1000L;
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

	public static long getNow() {
		return System.currentTimeMillis();
	}

	/** The date of ticks in the format set by setDateFormat (default MM/dd/yyyy). */
	public static String Date(long ticks) {
		synchronized (DateTime.class) {
			return dateFormat.format(new Date(ticks));
		}
	}

	/** The time of ticks in the time format (default HH:mm:ss). */
	public static String Time(long ticks) {
		synchronized (DateTime.class) {
			return timeFormat.format(new Date(ticks));
		}
	}

	public static void setDateFormat(String pattern) {
		synchronized (DateTime.class) {
			dateFormat = new SimpleDateFormat(pattern);
		}
	}
}
