/*
 * Shows the county switches stored in the private "startPageFragment" preferences file and keeps
 * at least one of them on. onCreatePreferences binds the preference manager to that file before
 * inflating the XML, so the switches read and write there. onResume and onPause register and
 * unregister this fragment as the change listener, so it only reacts while the screen is in front.
 * Each saved change is checked by atLeastOneCountyChosen: if none is left on, the changed switch
 * is turned back on and a toast is shown; otherwise the change is flagged and sent to the
 * analytics tracker.
 */
package no.calvadex.reise.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v14.preference.SwitchPreference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.widget.Toast;

import no.calvadex.reise.R;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.preference.StartPagePreference;

public class CountyPrefsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    private RuterAnalyticsTracker tracker;

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        getActivity().setTitle(R.string.prefs_counties_title);
        // Mode and name must be set before addPreferencesFromResource, because inflation binds
        // each preference to the manager's shared preferences; setting them afterwards would leave
        // the switches on the default file.
        getPreferenceManager().setSharedPreferencesMode(Context.MODE_PRIVATE);
        getPreferenceManager().setSharedPreferencesName("startPageFragment");
        addPreferencesFromResource(R.xml.prefs_county);
        tracker = new RuterAnalyticsTracker(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        tracker.registerScreenView(R.string.screen_settings_counties);
    }

    @Override
    public void onPause() {
        super.onPause();

        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Runs after the new value is already saved. Example: with two counties and only one
        // checked, switching that one off leaves zero checked, so the switch for this key is set
        // back on and stores true again.
        if (!atLeastOneCountyChosen()) {
            SwitchPreference sp = (SwitchPreference) findPreference(key);
            sp.setChecked(true);
            Toast.makeText(getActivity(), R.string.missing_county_body, Toast.LENGTH_LONG).show();
        } else {
            // Records that the user has changed the county settings.
            StartPagePreference.setHasChangedCountySettings(getContext());
            // The label comes from the stored boolean, and a missing key reads as false, giving
            // the off label.
            String value = sharedPreferences.getBoolean(key, false) ? "P\u00e5" : "Av";

            // The flag key is skipped so that only county switches produce analytics events.
            if (!key.equals("hasChangedCountySettings")) {
                tracker.registerEvent(R.string.screen_settings_counties, key, value);
            }
        }
    }

    /**
     * check that at least one county setting is checked. if not, ask the user to choose at least one.
     *
     * @return {\link true} if at least one checkbox is checked.
     */
    private boolean atLeastOneCountyChosen() {
        // Assumes the first child of the screen is the category, and that it holds only
        // SwitchPreferences. The loop stops at the first checked switch, and an empty category
        // returns false.
        PreferenceCategory targetCategory = (PreferenceCategory) getPreferenceScreen().getPreference(0);
        final int prefsCount = targetCategory.getPreferenceCount();
        boolean result = false;

        for (int i = 0; i < prefsCount; i++) {
            SwitchPreference pref = (SwitchPreference) targetCategory.getPreference(i);
            if (pref.isChecked()) {
                result = true;
                break;
            }
        }
        return result;
    }
}
