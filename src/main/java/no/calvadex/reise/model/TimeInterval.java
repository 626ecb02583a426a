/*
 * Holds a start and end DateTime, either parsed from strings via TimeUtil or given directly, and
 * converts each end to a Calendar in the default locale.
 */
package no.calvadex.reise.model;

import java.util.Calendar;
import java.util.Locale;

import no.calvadex.reise.util.TimeUtil;

import org.joda.time.DateTime;

public class TimeInterval
{
	public DateTime start;
	public DateTime end;

	public TimeInterval(String start, String end)
	{
		this.start = TimeUtil.deserialize(start);
		this.end = TimeUtil.deserialize(end);
	}

	public TimeInterval(DateTime start, DateTime end)
	{
		this.start = start;
		this.end = end;
	}

	public Calendar getStartCalendar()
	{
		return start.toCalendar(Locale.getDefault());
	}

	public Calendar getEndCalendar()
	{
		return end.toCalendar(Locale.getDefault());
	}
}
