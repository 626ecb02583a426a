/*
 * Edits the map options stored in the private "mapPreference" file. These are the map type list
 * and, when boolean resource flags enable them, switches for sale points and bike racks. Each
 * listener mirrors the new value into MapPreference and reports an analytics event under the
 * settings and map screens. onResume reloads the map type from MapPreference, so the list and its
 * summary show the stored index.
 */
package no.calvadex.reise.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import no.calvadex.reise.R;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.preference.MapPreference;

public class MapPrefsFragment extends PreferenceFragmentCompat {
    private ListPreference mapTypePrefs;
    private RuterAnalyticsTracker tracker;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        getActivity().setTitle(R.string.prefs_map_title);
        getPreferenceManager().setSharedPreferencesMode(Context.MODE_PRIVATE);
        getPreferenceManager().setSharedPreferencesName("mapPreference");
        addPreferencesFromResource(R.xml.prefs_map);

        tracker = new RuterAnalyticsTracker(getActivity());

        mapTypePrefs = (ListPreference) findPreference("mapTypeString");
        mapTypePrefs.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                String s = (String) o;
                // Example: choosing entry value "2" stores 2, shows the third entry as the summary
                // and sends MapPreference.mapTypes[2] as the layer name. The list's entries and
                // mapTypes must therefore share the same order, and mapTypes needs at least as
                // many items as the list's entries.
                int i = Integer.parseInt(s);
                MapPreference.setMapTypeValue(getContext(), i);
                mapTypePrefs.setSummary(mapTypePrefs.getEntries()[i]);
                String layerName = MapPreference.mapTypes[i];
                tracker.registerEvent(R.string.screen_settings, R.string.screen_map, R.string.event_change_map_layer, layerName);
                return true;
            }
        });

        // The listener is only attached when the resource flag is true, and the XML must then
        // contain this key.
        if (getActivity().getResources().getBoolean(R.bool.salePointsEnabled)) {
            findPreference("showSalePoints").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object o) {
                    // The new Boolean is saved through MapPreference and reported with the on or
                    // off label resource.
                    boolean s = (boolean) o;
                    MapPreference.setShowSalePointsValue(getContext(), s);
                    tracker.registerEvent(R.string.screen_settings,
                            R.string.screen_map,
                            R.string.event_sale_points,
                            s ? R.string.label_on : R.string.label_off);
                    return true;
                }
            });
        }

        // Same pattern as sale points, under its own resource flag and key.
        if (getActivity().getResources().getBoolean(R.bool.bikeRacksEnabled)) {
            findPreference("showBikeRacks").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object o) {
                    boolean s = (boolean) o;
                    MapPreference.setShowBikeRacks(getContext(), s);
                    tracker.registerEvent(R.string.screen_settings,
                            R.string.screen_map,
                            R.string.event_bike_racks,
                            s ? R.string.label_on : R.string.label_off);

                    // Returning true lets the library also persist the switch value.
                    return true;
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateMapTypePrefs();
        tracker.registerScreenView(R.string.screen_settings, R.string.screen_map);
    }

    private void updateMapTypePrefs() {
        int i = MapPreference.getMapTypeValue(getContext());
        // The stored value must be a valid index into the entries, as in the change listener
        // above.
        mapTypePrefs.setValueIndex(i);
        mapTypePrefs.setSummary(mapTypePrefs.getEntries()[i]);
    }
}
