/*
 * Edits the departure list options stored in the private "departuresPreference" file and reports
 * each change to analytics. onCreatePreferences binds the file, inflates the XML and then attaches
 * the listeners. onResume reads the sort order back from DeparturesPreference, so the list and its
 * summary match the stored index each time the screen is shown. The sort listener also writes the
 * chosen index through DeparturesPreference. The two switch listeners only report the new state
 * and leave saving to the preference library.
 */
package no.calvadex.reise.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.v14.preference.SwitchPreference;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import no.calvadex.reise.R;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.preference.DeparturesPreference;

public class DeparturesPrefsFragment extends PreferenceFragmentCompat {
    private ListPreference sortByPrefs;
    private RuterAnalyticsTracker tracker;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        getActivity().setTitle(R.string.prefs_departures_title);
        getPreferenceManager().setSharedPreferencesMode(Context.MODE_PRIVATE);
        getPreferenceManager().setSharedPreferencesName("departuresPreference");
        addPreferencesFromResource(R.xml.prefs_departures);

        tracker = new RuterAnalyticsTracker(getActivity());
        setupPreferenceListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. It depends on setupPreferenceListeners, called from
        // onCreatePreferences, having already assigned sortByPrefs.
        updateSortByPrefs();
        tracker.registerScreenView(R.string.screen_settings_departures);
    }

    private void updateSortByPrefs() {
        // The stored value is used directly as an index into the list's entries, so it must lie
        // between zero and the entry count minus one.
        int i = DeparturesPreference.getSortByValue(getContext());
        sortByPrefs.setValueIndex(i);
        sortByPrefs.setSummary(sortByPrefs.getEntries()[i]);
    }

    private void setupPreferenceListeners() {
        sortByPrefs = (ListPreference) findPreference("sortByNameString");
        sortByPrefs.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                // The list's entry values are numeric strings. Example: "1" parses to index 1,
                // which selects the second entry as the summary. Index 0 is reported as sorting by
                // departure time, and any other index as sorting by line number.
                String s = (String) o;
                int i = Integer.parseInt(s);
                DeparturesPreference.setSortByValue(getContext(), i);
                sortByPrefs.setSummary(sortByPrefs.getEntries()[i]);
                int sortedBy = i == 0 ? R.string.event_sort_departure_time : R.string.event_sort_line_number;
                tracker.registerEvent(R.string.screen_settings_departures, sortedBy);
                // Returning true lets the library also store the new string value.
                return true;
            }
        });

        // The instanceof check makes the tracking optional: if the XML lacks this key or uses
        // another preference type, the check fails and no listener is attached.
        if (findPreference("showWeelChair") instanceof SwitchPreference) {
            trackSwitch((SwitchPreference) findPreference("showWeelChair"), R.string.event_show_low_entry);
        }

        if (findPreference("showTrainlength") instanceof SwitchPreference) {
            trackSwitch((SwitchPreference) findPreference("showTrainlength"), R.string.event_show_train_length);
        }

    }

    private void trackSwitch(SwitchPreference switchPreference, final int nameResId) {
        switchPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                // A switch delivers its new value as a Boolean; true maps to the on label and
                // false to the off label.
                boolean status = (boolean) o;
                String label = status ? "P\u00e5" : "Av";
                tracker.registerEvent(R.string.screen_settings_departures, nameResId, label);
                return true;
            }
        });
    }
}
