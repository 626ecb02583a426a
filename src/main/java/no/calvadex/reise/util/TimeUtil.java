/*
 * Converts server date strings to Joda DateTime values and back, and formats times, durations and
 * day labels using localized resources. The deserialisers accept the "/Date(millis±hhmm)/" form,
 * ISO strings, and the compact ddMMyyyyHHmmss form that serialize writes. Day labels come from
 * getDayString, which tries isToday, isTomorrow, isYesterday and isWithinAWeek in turn. These
 * labels are combined with getMinuteHour into texts such as "Today at 14:05". Display helpers
 * first shift times into the device's default zone.
 */
package no.calvadex.reise.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.format.DateFormat;
import android.util.Log;

import java.util.TimeZone;

import no.calvadex.reise.R;
import no.calvadex.reise.model.TimeInterval;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;
import org.joda.time.tz.FixedDateTimeZone;

public class TimeUtil {
    /**
     * Example: "/Date(1000+0200)/" becomes the body "1000+0200" and the parts "1000" and "0200".
     * The offset is +2 hours, giving instant 1000 ms in a fixed +02:00 zone. An input with no
     * offset has no second part and throws.
     */
    public static DateTime deserialize(String dateFromJson){

        String dateBody = dateFromJson.replace("/Date(", "").replace(")/", "");
        String[] dateParts = dateBody.split("[+-]");
        int zone = Integer.parseInt(dateParts[1]);
        // The split drops the sign, so the character right after the millis digits decides whether
        // the offset is negative.
        if (dateBody.charAt(dateParts[0].length()) == '-') zone = -zone;
        DateTimeZone timeZone = getTimeZone(zone);
        return new DateTime(Long.parseLong(dateParts[0]), timeZone);

    }

    /**
     * Negative zones also work, because Java's division and remainder keep the sign: -130 gives
     * (-60 - 30) minutes.
     */
    public static FixedDateTimeZone getTimeZone(int zoneInt) {
        // The zone is an hhmm integer. Hours and minutes are converted separately, so 200 gives
        // 7,200,000 ms (two hours).
        int actualOffset = ((zoneInt / 100) * 60 + zoneInt % 100) * 60 * 1000;
        // Uses the same standard and wall offset, so the zone never shifts for daylight saving.
        return new FixedDateTimeZone("0", null, actualOffset, actualOffset);
    }

    /**
     * Writes no zone, so the result is always exactly 14 characters in the DateTime's own zone.
     */
    public static String serialize(DateTime time){
        DateTimeFormatter fmt = DateTimeFormat.forPattern("ddMMyyyyHHmmss");

        return fmt.print(time);
    }

    /**
     * Null gives null. Strings containing "Date" go through the /Date(...)/ parser, and everything
     * else is parsed as ISO text.
     */
    public static DateTime deserializeNewFormat(String timeString){
        if (timeString == null) {
            return null;
        }
        if (timeString.contains("Date")) {
            return deserialize(timeString);
        } else {
            return DateTime.parse(timeString);
        }
    }

    public static DateTime deserializeFavoriteFormat(String from) {
        DateTime date = null;
        String pattern = "ddMMyyyyHHmmss";
        // Fourteen characters is exactly ddMMyyyyHHmmss, so anything longer is read as having an
        // offset appended.
        if (from.length() > 14) pattern += "ZZZZ";
        try {
            DateTimeFormatter fmt = DateTimeFormat.forPattern(pattern);
            date = fmt.parseDateTime(from);
        } catch (Error e) {
            Log.e("Error", "Deserialization of time failed: " + e);
        }
        return date;
    }

    /**
     * A past time gives a duration that the formatter prints with minus signs. All of them are
     * removed and the text is wrapped in the "for ... ago" strings. Other non-empty results get
     * the "in" prefix, and an empty result becomes the "now" string.
     */
    public static String getTimeUntil(DateTime time, Activity context) {
        Resources resources = context.getResources();
        String duration = getDurationBetween(DateTime.now(), time, context);
        if (duration.contains("-")) {
            duration = resources.getString(R.string.for_string)  + " " + duration.replace("-", "") + " " + resources.getString(R.string.ago);
        } else {
            if(duration.equals("")) {
                duration = resources.getString(R.string.now);
            } else {
                duration = context.getResources().getString(R.string.in) + " " + duration;
            }
        }
        return duration;
    }

    /**
     * PeriodType.dayTime folds months and weeks into days. Seconds are not printed, so the result
     * is cut down to whole minutes. With English resources, 1 day 2 hours 5 minutes reads roughly
     * "1 day, 2 h 5 min".
     */
    public static String getDurationBetween(DateTime departureTime, DateTime arrivalTime, Context context) {
        Resources resources = context.getResources();
        Period period = new Period(departureTime, arrivalTime, PeriodType.dayTime());
        PeriodFormatter formatter = new PeriodFormatterBuilder()
                .appendDays()
                .appendSuffix(" " + resources.getString(R.string.day), " " + resources.getString(R.string.days))
                .appendSeparator(", ")
                .printZeroRarelyLast()
                .appendHours()
                .appendSuffix(" " + resources.getString(R.string.hours_abbrevated),
                        " " + resources.getString(R.string.hours_abbrevated))
                .appendSeparator(" ")
                .appendMinutes()
                .appendSuffix(" " + resources.getString(R.string.minute_short))
                .toFormatter();
        return period.toString(formatter);
    }

    public static String getDeviationValidityPeriod(DateTime from, DateTime to, Activity ctx) {
        String toString = ctx.getString(R.string.deviation_valid_undetermined);
        // The year 9999 marks an end that has not been decided, which is shown with the
        // undetermined text instead of a date.
        if (to.getYear() != 9999) {
            toString = getShortDateTime(ctx, to);
        }

        return ctx.getString(R.string.deviation_valid_from,
                getShortDateTime(ctx, from),
                toString);
    }

    public static String getShortDateTime(Context context, DateTime dateTime) {
        String time = String.format("%s %s %s",
                getShortDate(dateTime),
                context.getString(R.string.at),
                getMinuteHour(context, dateTime)
        );
        return time;
    }

    private static String getShortDate(DateTime dateTime) {
        // Shifting into the device zone first means an offset kept from deserialize does not
        // change the printed date.
        DateTime timeZoneDateTime = dateTime.toDateTime(DateTimeZone.forTimeZone(TimeZone.getDefault()));
        return DateTimeFormat.shortDate().print(timeZoneDateTime);
    }

    public static String getMinuteHour(Context context, DateTime dateTime) {
        DateTime timeZoneDateTime = dateTime.toDateTime(DateTimeZone.forTimeZone(TimeZone.getDefault()));
        // DateFormat.getTimeFormat follows the device's 12- or 24-hour setting.
        return DateFormat.getTimeFormat(context).format(timeZoneDateTime.toDate());
    }

    /**
     * Null counts as today. Otherwise day-of-year and year are compared, each in its own
     * DateTime's zone.
     */
    public static boolean isToday(DateTime dateTime){
        boolean result = true;
        if(dateTime != null){
            DateTime currentTime = DateTime.now();
            if((dateTime.getDayOfYear() != currentTime.getDayOfYear())||(dateTime.getYear() != currentTime.getYear())){
                result = false;
            }
        }
        return result;
    }

    public static boolean isYesterday(DateTime dateTime){
        DateTime yesterday = DateTime.now().minusDays(1);
        return (dateTime.getDayOfYear() == yesterday.getDayOfYear() && dateTime.getYear() == yesterday.getYear());
    }

    public static boolean isTomorrow(DateTime dateTime){
        DateTime tomorrow = DateTime.now().plusDays(1);
        return (dateTime.getDayOfYear() == tomorrow.getDayOfYear() && dateTime.getYear() == tomorrow.getYear());
    }

    /**
     * True only for days strictly after today and at most seven days ahead, so today itself is
     * excluded.
     */
    public static boolean isWithinAWeek(DateTime dateTime){
        DateTime aWeekAhead = DateTime.now().plusWeeks(1);
        DateTime today = DateTime.now();
        LocalDate day = dateTime.toLocalDate();
        return day.isAfter(today.toLocalDate()) && !day.isAfter(aWeekAhead.toLocalDate());
    }

    /**
     * Pads values below 10 to two digits, so 5 gives "05".
     */
    public static String toMinuteString(int value) {
        return value < 10 ? "0" + value : "" + value;
    }

    public static String getAbbreviatedDuration(DateTime baseTime, DateTime departureTime) {
        Period period = new Period(baseTime, departureTime);
        // Integer division truncates toward zero, so 90 seconds gives "1".
        long durationInMinutes = (departureTime.getMillis() - baseTime.getMillis()) / 1000 / 60;
        return "" + durationInMinutes;
    }

    /**
     * elapsedRealtimeNanos is missing on older Android versions, where the call fails with an
     * Error. The fallback then compares wall-clock time in milliseconds. The nanosecond path
     * converts the limit from ms by multiplying by 1,000,000.
     */
    @SuppressLint("NewApi")
    public static boolean isTooOld(Location location, long MAX_LOCATION_AGE_MILLIS) {
        boolean result = true;
        try {
            if(SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos() <= MAX_LOCATION_AGE_MILLIS*1000*1000) result = false;
        } catch (Error e) {
            if((DateTime.now().getMillis() - location.getTime()) <= MAX_LOCATION_AGE_MILLIS) result = false;
        }
        return result;
    }

    public static String getWalkingDuration(DateTime departureTime, DateTime arrivalTime, Activity context) {
        Period period = new Period(departureTime, arrivalTime);
        // When the hour and minute fields are both zero, such as a 40-second walk, the result is
        // shown as one minute.
        if (period.getHours() == 0 && period.getMinutes() == 0) {
            return "1 "+ context.getString(R.string.minute_short);
        } else {
            return getDurationBetween(departureTime, arrivalTime, context);
        }
    }

    public static TimeInterval getDefaultTimeInterval(){
        // Runs from now until one week later.
        return new TimeInterval(DateTime.now(), DateTime.now().plusWeeks(1));
    }

    /**
     * A null searchTime gives false, while a null dateTime throws. DateTime.equals also compares
     * zones, so the same day in two different zones is not equal.
     */
    public static boolean isSameDay(DateTime searchTime, DateTime dateTime){
        if (searchTime == null){
            return false;
        } else {
            return searchTime.withTimeAtStartOfDay().equals(dateTime.withTimeAtStartOfDay());
        }

    }

    public static DateTime setToHour(DateTime now, int hour) {
        // Keeps the date and clears minutes, seconds and milliseconds.
        return now.withTime(hour, 0, 0, 0);
    }

    public static String getFromToString(DateTime searchFrom, DateTime searchTo, Context context) {
        String dayString, toString;
        dayString = getDayString(searchFrom, context);

        toString = getDayString(searchTo, context);
        // When both ends share a day label, the label is dropped from the end time. This gives
        // "Today at 14:00 - 16:00" rather than repeating "today at".
        if(dayString.equals(toString)) toString = "";

        String timeString = String.format("%s%s - %s%s",
                dayString, getMinuteHour(context, searchFrom),
                toString, getMinuteHour(context, searchTo));
        timeString = StringUtil.firstCharToUpperCase(timeString);
        return timeString;
    }

    @NonNull
    private static String getDayString(DateTime time, Context context) {
        String timeString;
        if (isToday(time)) {
            timeString = context.getString(R.string.today);
        } else {
            if (isTomorrow(time)) {
                timeString = context.getString(R.string.tomorrow);
            } else {
                if (isYesterday(time)) {
                    timeString = context.getString(R.string.yesterday);
                } else {
                    if (isWithinAWeek(time)) {
                        // Prints the abbreviated weekday name in the default locale.
                        timeString = DateTimeFormat.forPattern("EEE").print(time);
                    }
                    else {
                        timeString = getShortDate(time);
                    }
                }
            }
        }
        return String.format("%s %s ", timeString, context.getString(R.string.at));
    }

    public static String getDayTimeString(Context context, DateTime dateTime, boolean alwaysIncludeDayString) {
        // Times today show only the clock time unless the caller asks for the day label anyway.
        if(isToday(dateTime) && !alwaysIncludeDayString) return getMinuteHour(context, dateTime);
        return StringUtil.firstCharToUpperCase(String.format("%s%s", getDayString(dateTime, context), getMinuteHour(context, dateTime)));
    }

    /**
     * Seconds up to 45 round down and later seconds round up, so 12:30:45 gives 12:30 and 12:30:46
     * gives 12:31.
     */
    public static DateTime roundToApiMinute(DateTime dateTime){
        if(dateTime.getSecondOfMinute() <= 45){
            return dateTime.minuteOfHour().roundFloorCopy();
        } else {
            return dateTime.minuteOfHour().roundCeilingCopy();
        }
    }

}
