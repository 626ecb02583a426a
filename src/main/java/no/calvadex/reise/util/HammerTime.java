package no.calvadex.reise.util;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.tz.FixedDateTimeZone;

/**
 * Keeps the offset between server time and the device clock, so times can follow the server.
 */
public class HammerTime {

	private static DateTime serverNow;
	private static long timeDiff;
	private static DateTimeZone timeZone;

	public static void setNow(final DateTime now) {
		DateTime deviceNow = DateTime.now();
		// Get and set time difference between system clock and server
		timeDiff = now == null ? 0 : now.getMillis() - deviceNow.getMillis();
		serverNow = now;
		// A null server time keeps the last known time zone.
		if(now != null)
			timeZone = serverNow.getZone();
	}

	/**
	 * Gives the time now according to the server.
	 */
	public static DateTime getNow() {
		// Adds the stored offset to the current device clock. Device time is used until a server
		// time is set.
		return serverNow == null ? DateTime.now() : new DateTime(DateTime.now().getMillis() + timeDiff);
	}

	/**
	 * Gives the timezone as a string.
	 */
	public static String getTimeZoneString() {
		DateTimeZone timeZone = getTimeZone();
		return timeZone.toString();
	}

	/**
	 * Gives the timezone as a DateTimeZone.
	 */
	public static DateTimeZone getTimeZone() {
		return timeZone == null ? DateTimeZone.getDefault() : timeZone;
	}

	public static void setTimeZone(int offSetInMilliseconds){
		// A fixed zone has no daylight saving, so the offset applies all year.
		timeZone = new FixedDateTimeZone("", "", offSetInMilliseconds, offSetInMilliseconds);
	}
}
