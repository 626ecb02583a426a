/*
 * Stores the around-me map settings in the private "mapPreference" store: the map type as an int
 * and four boolean layer switches. Boolean setters go through setValue, which reads the current
 * stored value, writes only when it differs and then notifies every registered listener. The map
 * type setter writes unconditionally and notifies nobody. Listeners live in one static list shared
 * by the whole process.
 */
package no.calvadex.reise.util.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.util.ArrayList;

import no.calvadex.reise.R;

/**
 * A preference for setting the around-me-map preferences.
 */
public class MapPreference extends PreferenceUtil{

    public static final String SHOW_BIKES = "showBikes";
    public static final String SHOW_BIKE_RACKS = "showBikeRacks";
    public static final String SHOW_SALE_POINTS = "showSalePoints";
    private static final String SHOW_BIKE_TIP ="showBikeTip";

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SATELLITE = 1;
    public static final int TYPE_HYBRID = 2;

    /**
     * Hard-coded labels in the order of the TYPE_ constants; getMapNames gives resource-based
     * labels in that same order.
     */
    public static final String[] mapTypes = { "Standard", "Satellitt", "Hybrid" };

    /**
     * Falls back to TYPE_NORMAL when no type has been stored yet.
     */
    public static int getMapTypeValue(Context context) {
        return getPreference(context).getInt("type", TYPE_NORMAL);
    }

    private static  SharedPreferences getPreference(Context context) {
        return context.getSharedPreferences("mapPreference", Context.MODE_PRIVATE);
    }

    public static String[] getMapNames(Context context) {
        Resources resources = context.getResources();

        return new String[] {
                resources.getString(R.string.prefs_map_type_standard),
                resources.getString(R.string.prefs_map_type_satellite),
                resources.getString(R.string.prefs_map_type_hybrid)
        };
    }

    /**
     * Stores any int without checking it against the TYPE_ constants and without calling
     * listeners.
     */
    public static void setMapTypeValue(Context context, int yourPreferredMapType) {
        SharedPreferences preference = getPreference(context);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt("type", yourPreferredMapType);
        editor.apply();
    }

    public static boolean getShowSalePointsValue(Context context) {
        return getPreference(context).getBoolean(SHOW_SALE_POINTS, Boolean.FALSE);
    }

    public static void setShowSalePointsValue(Context context, boolean showSalePoints) {
        setValue(context, SHOW_SALE_POINTS, showSalePoints, getShowSalePointsValue(context));
    }

    public static boolean getShowBikeRacks(Context context) {
        return getPreference(context).getBoolean(SHOW_BIKE_RACKS, Boolean.FALSE);
    }

    public static void setShowBikeRacks(Context context, boolean showBikeRacks) {
        setValue(context, SHOW_BIKE_RACKS, showBikeRacks, getShowBikeRacks(context));
    }

    /**
     * Bikes default to shown, while sale points and bike racks default to hidden.
     */
    public static boolean getShowBikes(Context context) {
        return getPreference(context).getBoolean(SHOW_BIKES, Boolean.TRUE);
    }

    public static void setShowBikes(Context context, boolean value) {
            setValue(context, SHOW_BIKES, value, getShowBikes(context));
    }

    /**
     * The tip also defaults to shown until it is first stored as false.
     */
    public static boolean getShowBikeTip(Context context) {
        return getPreference(context).getBoolean(SHOW_BIKE_TIP, Boolean.TRUE);
    }

    public static void setShowBikeTip(Context context, boolean value) {
        setValue(context, SHOW_BIKE_TIP, value, getShowBikeTip(context));
    }

    /**
     *
     * @param context The current context
     * @param key The key to set the value on
     * @param newValue the new value
     * @param oldValue the old value
     */
    private static void setValue(Context context, String key, boolean newValue, boolean oldValue) {
        // Comparing against the stored value means repeating a value neither writes nor notifies.
        // For example, setShowBikes(context, true) on a fresh install finds the default true and
        // does nothing.
        if (newValue != oldValue) {
            getPreference(context).edit().putBoolean(key, newValue).apply();
            // The list stays null until the first registration, so with no listeners the change is
            // stored silently.
            if (listeners != null) {
                for (OnPreferenceChangeListener listener : listeners) {
                    listener.onPreferenceChanged();
                }
            }
        }
    }

    private static ArrayList<OnPreferenceChangeListener> listeners;
    /**
     * Adds on every call, so the same listener added twice is notified twice; this class offers no
     * way to remove one.
     */
    public static void setOnPreferenceChangedListener(OnPreferenceChangeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }


}
