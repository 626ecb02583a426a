/*
 * Callback receiving a chosen DateTime plus flags marking which parts changed.
 */
package no.calvadex.reise.util.interfaces;

import org.joda.time.DateTime;

public interface DateTimeCallBack {
    void onDateTimeCallBack(DateTime datetime, boolean isDateChanged, boolean isTimeChanged);
}
