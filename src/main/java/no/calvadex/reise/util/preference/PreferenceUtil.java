/*
 * Offers one init call that loads the departures settings, and declares the change-listener
 * interface MapPreference notifies.
 */
package no.calvadex.reise.util.preference;

import android.content.Context;

public class PreferenceUtil {

    public static void init(Context context) {
        DeparturesPreference.init(context);
    }

    public interface OnPreferenceChangeListener {
        void onPreferenceChanged();
    }
}
