/*
 * Reads the trip time settings from the "timePreference" store as {minChangeTime, maxWalkTime},
 * defaulting to 0 and 20 when unset.
 */
package no.calvadex.reise.util.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class TimePreference {
    public static int[] getTimeValues(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("timePreference", Context.MODE_PRIVATE);
        int[] retVal = new int[2];
        retVal[0] = prefs.getInt("minChangeTime", 0);
        retVal[1] = prefs.getInt("maxWalkTime", 20);

        return retVal;
    }
}
