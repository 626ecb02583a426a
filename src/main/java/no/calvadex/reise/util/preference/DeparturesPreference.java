/*
 * Keeps the departures list settings (sort order, train-length and wheelchair display) both in
 * static fields and in the private "departuresPreference" store. init must run before any setter
 * so the static copies match what is stored. Each setter compares against its static copy, writes
 * only on a change and returns whether it wrote. The get...Value methods read straight from
 * storage, not from the static fields.
 */
package no.calvadex.reise.util.preference;

import android.content.Context;
import android.content.SharedPreferences;

import no.calvadex.reise.R;

public class DeparturesPreference {
    private static final String DEPARTURES_PREFERENCE_KEY = "departuresPreference";
    private static final String SORT_BY_KEY = "sortByName";
    public static final int SORT_BY_DEPARTURE = 0;
    public static final int SORT_BY_NAME = 1;
    /**
     * Public and read directly by other code; holds whatever init loaded or setSortByValue last
     * stored.
     */
    public static int sortBy;


    private static final String TRAIN_LENGTH_KEY = "showTrainlength";
    private static boolean showTrainLength;

    private static final String WHEEL_CHAIR_KEY = "showWeelChair";
    private static boolean showWheelChair;

    private static SharedPreferences getPreference(Context context) {
        return context.getSharedPreferences(DEPARTURES_PREFERENCE_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Loads the three stored values into the static copies. Without this call the copies stay
     * false and 0, so asking a setter to store false or SORT_BY_DEPARTURE would skip the write
     * even if storage holds something else.
     */
    public static void init(Context context) {
        showWheelChair = getShowWheelchairValue(context);
        showTrainLength = getShowTrainLengthValue(context);
        sortBy = getSortByValue(context);
    }

    public static boolean getShowWheelchairValue(Context context) {
        return getPreference(context).getBoolean(WHEEL_CHAIR_KEY, false);
    }

    /**
     * Returns false and writes nothing when value equals the cached flag; otherwise updates the
     * cache first, then stores asynchronously with apply.
     */
    public static boolean setShowWheelchairValue(Context context, boolean value) {
        if (showWheelChair == value) {
            return false;
        }

        showWheelChair = value;

        SharedPreferences preference = getPreference(context);
        SharedPreferences.Editor edit = preference.edit();
        edit.putBoolean(WHEEL_CHAIR_KEY, value);
        edit.apply();
        return true;
    }

    public static boolean getShowTrainLengthValue(Context context) {
        return getPreference(context).getBoolean(TRAIN_LENGTH_KEY, false);
    }

    /**
     * Same compare, cache, then apply order as the wheelchair setter, on its own key.
     */
    public static boolean setShowTrainLengthValue(Context context, boolean value) {
        if (showTrainLength == value) {
            return false;
        }

        showTrainLength = value;

        SharedPreferences preference = getPreference(context);
        SharedPreferences.Editor edit = preference.edit();
        edit.putBoolean(TRAIN_LENGTH_KEY, value);
        edit.apply();
        return true;
    }

    public static String getShowTrainLengthTitle(Context context) {
        return context.getString(R.string.show_train_length);
    }

    public static String getShowWheelchairTitle(Context context) {
        return context.getString(R.string.show_wheelchair_accessible);
    }

    /**
     * Same compare-then-write rule as the boolean setters; any int is accepted, with no check
     * against the two sort constants.
     */
    public static boolean setSortByValue(Context context, int value) {
        if (sortBy == value) {
            return false;
        }
        sortBy = value;

        SharedPreferences preference = getPreference(context);
        SharedPreferences.Editor edit = preference.edit();
        edit.putInt(SORT_BY_KEY, value);
        edit.apply();
        return true;
    }

    public static int getSortByValue(Context context) {
        // A null context yields SORT_BY_DEPARTURE instead of failing, the same value returned when
        // nothing is stored.
        return context != null ? getPreference(context).getInt(SORT_BY_KEY, SORT_BY_DEPARTURE) : SORT_BY_DEPARTURE;
    }

    public static String[] getSortByNames(Context context) {
        return context.getResources().getStringArray(R.array.prefs_departures_time_num);
    }

    public static String getSortByTitle(Context context) {
        return context.getString(R.string.sort_by);
    }
}
