/*
 * Stores start-page settings in the private "startPageFragment" store: one boolean per county
 * keyed by its API id, an analytics opt-in, a list type and a flag marking that the user edited
 * counties. County order comes from the counties_api resource array, and every per-county array
 * here is indexed by that order. Each method that changes counties rebuilds
 * Backend.searchPlaceParams from the stored values, so later searches use the new selection.
 */
package no.calvadex.reise.util.preference;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import no.calvadex.reise.R;
import no.calvadex.reise.network.Backend;

public class StartPagePreference {
    private static final String googleAnalyticsKey = "useGoogleAnalytics";

    public static final String HAS_CHANGED_COUNTY_SETTINGS = "hasChangedCountySettings";
    public static final int TYPE_NEARBY = 0;
    public static final int TYPE_MOST_RECENT = 1;
    public static final int TYPE_MOST_USED = 2;

    /**
     * Sets the initial default values. Deselects all counties, then selects the default counties.
     *
     * @param context The activity context
     */
    public static void setDefaultValues(Context context) {
        // This editor is taken before setCountyValues runs. That call applies its own editor with
        // every county false, and this editor is applied after it, so the defaults set to true
        // win.
        SharedPreferences.Editor edit = getPreference(context).edit();
        String[] countyApiIds = StartPagePreference.getCountyApiIds(context);
        boolean[] shouldBeSelected = new boolean[countyApiIds.length];

        // Should be all deselected
        setCountyValues(context, shouldBeSelected);
        String[] defaultCounties = context.getResources().getStringArray(R.array.default_counties);

        for (String defaultCounty : defaultCounties) {
            edit.putBoolean(defaultCounty, true);
        }
        edit.apply();
        // Rebuilds after the defaults are stored, replacing the params setCountyValues built from
        // the all-false state.
        Backend.searchPlaceParams = getSearchParams(context);
    }

    /**
     * Will set the default values if all counties are enabled
     *
     * @param context The activity context
     */
    public static void setDefaultValuesOnUpgrade(Context context) {
        // Treats an install where every county is stored as true as untouched and resets it to the
        // defaults. A county with no stored value counts as not set here, so one missing key keeps
        // the current values; an empty county array leaves the flag true and applies the defaults.
        SharedPreferences pref = getPreference(context);
        boolean allCountiesSet = true;
        for (String county : getCountyApiIds(context)) {
            if (!pref.getBoolean(county, false)) {
                allCountiesSet = false;
                break;
            }
        }

        if (allCountiesSet) {
            setDefaultValues(context);
        }
    }

    public static boolean getGoogleAnalyticsValue(Context context) {
        SharedPreferences prefs = getPreference(context);
        // A null context gives a null store and so false, which is the opt-out.
        return prefs != null && prefs.getBoolean(googleAnalyticsKey, Boolean.FALSE);
    }

    private static SharedPreferences getPreference(Context context) {
        // Returns null for a null context; only getGoogleAnalyticsValue and getListTypeValue check
        // for that, and the other methods here would throw on it.
        return context == null ? null : context.getSharedPreferences("startPageFragment", Context.MODE_PRIVATE);
    }

    public static void setGoogleAnalyticsValue(Context context, boolean trackOrNot) {
        SharedPreferences prefs = getPreference(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(googleAnalyticsKey, trackOrNot);
        edit.apply();
    }

    /**
     * enabled needs at least as many entries as counties_api; entry i switches the county at index
     * i.
     */
    public static void setCountyValues(Context context, boolean[] enabled) {
        SharedPreferences.Editor edit = getPreference(context).edit();
        String[] keys = StartPagePreference.getCountyApiIds(context);

        for (int i = 0; i < keys.length; i++) {
            edit.putBoolean(keys[i], enabled[i]);
        }

        edit.apply();
        Backend.searchPlaceParams = getSearchParams(context);
    }

    public static boolean[] getCountyValues(Context context) {
        SharedPreferences prefs = getPreference(context);
        String[] countyApiIds = StartPagePreference.getCountyApiIds(context);
        boolean[] retVal = new boolean[countyApiIds.length];
        for (int i = 0; i < countyApiIds.length; i++) {
            // Unstored counties read as enabled here, while setDefaultValuesOnUpgrade and
            // hasChangedCountySettings read them as disabled.
            retVal[i] = prefs.getBoolean(countyApiIds[i], true);
        }
        return retVal;
    }

    public static boolean hasChangedCountySettings(Context context) {
        SharedPreferences prefs = getPreference(context);

        // Without the explicit flag, a change is inferred by comparing each county with a default
        // list: old_default_counties if it has entries, otherwise default_counties.
        if (!prefs.contains(HAS_CHANGED_COUNTY_SETTINGS)) {
            List<String> counties = Arrays.asList(context.getResources().getStringArray(R.array.old_default_counties));

            if (counties.size() == 0) {
                counties = Arrays.asList(context.getResources().getStringArray(R.array.default_counties));
            }

            String[] apiCounties = StartPagePreference.getCountyApiIds(context);

            for (String apiCounty : apiCounties) {
                // A county is expected on only when it is in that list. For example, with defaults
                // {a} and stored a=true, b=true, county b mismatches and the method returns true.
                boolean addedWhenNewAppIsReleased = (!counties.isEmpty() && counties.contains((apiCounty)));

                if (prefs.getBoolean(apiCounty, false) != addedWhenNewAppIsReleased) {
                    return true;
                }
            }

            // Reached only when no county differs; the flag key is absent on this branch, so the
            // result is false.
            return prefs.getBoolean(HAS_CHANGED_COUNTY_SETTINGS, false);

        } else {
            return prefs.getBoolean(HAS_CHANGED_COUNTY_SETTINGS, false);
        }
    }

    public static void setHasChangedCountySettings(Context context) {
        SharedPreferences.Editor edit = getPreference(context).edit();
        edit.putBoolean(HAS_CHANGED_COUNTY_SETTINGS, true);
        edit.apply();
    }

    public static String[] getCountyApiIds(Context context) {
        return context.getResources().getStringArray(R.array.counties_api);
    }

    private static String[] getCountyNames(Context context) {
        return context.getResources().getStringArray(R.array.counties);
    }

    /**
     * Sends enabled counties under consecutive indexed keys. For example, ids {x, y, z} with
     * values {true, false, true} give counties[0]=x and counties[1]=z, with no gap.
     */
    public static RequestParams getSearchParams(Context context) {
        RequestParams result = new RequestParams();
        Integer tracker = 0;
        String[] countyApiIds = getCountyApiIds(context);
        boolean[] countyValues = getCountyValues(context);
        for (int i = 0; i < countyApiIds.length; i++) {
            if (countyValues[i]) {
                result.put("counties[" + tracker++ + "]", countyApiIds[i]);
            }
        }
        return result;
    }

    public static ArrayList<String> getEnabledCounties(Context context) {
        ArrayList<String> enabledCounties = new ArrayList<>();
        boolean[] enabledCountyValues = getCountyValues(context);
        String[] countyNames = getCountyNames(context);

        // Looks up names by the positions of the API ids, so the counties array needs at least as
        // many entries as counties_api.
        for (int i = 0; i < enabledCountyValues.length; i++) {
            if (enabledCountyValues[i]) {
                enabledCounties.add(countyNames[i]);
            }
        }

        return enabledCounties;
    }

    public static int getListTypeValue(Activity context) {
        SharedPreferences prefs = getPreference(context);

        // -1 marks a null context with no store, distinct from every TYPE_ value.
        if (prefs == null) {
            return -1;
        }

        return prefs.getInt("listType", TYPE_NEARBY);
    }

    public static void setListTypeValue(Activity context, int value) {
        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.putInt("listType", value);
        editor.apply();
    }
}
