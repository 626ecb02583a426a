/*
 * Top-level settings list inflated from XML, with a version line added below it that launches a
 * particle effect when tapped. onResume reports the screen view and sets the title through
 * MainActivity. onViewCreated appends the version TextView only when the root view is a
 * LinearLayout.
 */
package no.calvadex.reise.ui.settings;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.plattysoft.leonids.ParticleSystem;

import no.calvadex.reise.R;
import no.calvadex.reise.ui.activity.MainActivity;
import no.calvadex.reise.util.AppUtils;
import no.calvadex.reise.util.DimensUtil;
import no.calvadex.reise.util.RuterAnalyticsTracker;

public class PrefsFragment extends PreferenceFragmentCompat {
    private RuterAnalyticsTracker tracker;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences);
        tracker = new RuterAnalyticsTracker(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.registerScreenView(R.string.screen_settings);
        setToolbarTitle();
    }

    /**
     * The cast requires the fragment to be hosted by MainActivity; any other host throws
     * ClassCastException.
     */
    private void setToolbarTitle() {
        ((MainActivity) getActivity()).setCurrentScreenTitle(getString(R.string.settings));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If the root view is of any other type, no version line is added.
        if (view instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) view;
            TextView versionText = new TextView(getContext());
            String text = getString(R.string.prefs_version, AppUtils.getVersionNumber());
            versionText.setText(text);
            versionText.setGravity(Gravity.CENTER);

            // The 16 dp padding is converted to pixels so that it looks the same on every screen
            // density.
            int pad = DimensUtil.dpToPx(16.0f);
            versionText.setPadding(pad, pad, pad, pad);

            versionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int images[] = new int[]{
                            R.drawable.ic_travel_tram,
                            R.drawable.ic_travel_train,
                            R.drawable.ic_travel_bus,
                            R.drawable.ic_travel_metro,
                            R.drawable.ic_travel_boat,
                    };

                    // Math.random returns a value in [0, 1); multiplied by 5 it lies in [0, 5),
                    // and the cast truncates it to 0 through 4. Every index is therefore valid and
                    // equally likely.
                    int randomIndex = (int) (Math.random() * (images.length));
                    int randomDrawable = images[randomIndex];

                    // One burst is emitted from the tapped view; each particle lives 5000 ms and
                    // fades out over 1000 ms.
                    new ParticleSystem(getActivity(), 100, randomDrawable, 5000L)
                            .setSpeedRange(0.1f, 0.35f)
                            .setFadeOut(1000L)
                            .oneShot(view, 200);
                    // Reported with a fixed action text and an empty label.
                    tracker.registerEvent(R.string.screen_settings, "Fyrverkeri", "");
                }
            });

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.addView(versionText, layoutParams);
        }

    }
}
