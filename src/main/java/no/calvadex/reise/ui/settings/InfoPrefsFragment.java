/*
 * Shows a static information page in one of two modes, chosen by the PrefsType passed to
 * newInstance and read back from the arguments in onCreate. ABOUT shows the about HTML text.
 * ANALYTICS shows its own text plus a switch bound to the Google Analytics app opt-out flag. The
 * type decides the title in onCreate, the screen name in onResume and the layout in onCreateView,
 * so all three rely on onCreate having read it first.
 */
package no.calvadex.reise.ui.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

import no.calvadex.reise.R;
import no.calvadex.reise.util.RuterAnalyticsTracker;

public class InfoPrefsFragment extends Fragment {
    private TextView infoText;
    private Switch shareSwitch;
    private RuterAnalyticsTracker tracker;
    /**
     * Null until onCreate reads it from the arguments.
     */
    private PrefsType type;

    public enum PrefsType {
        ANALYTICS, ABOUT,
    }

    /**
     * @param type constant used for the type of preference screen to show this fragment
     *             in.
     * @return an {\link InfoPrefsFragment} with its arguments initialized
     */
    public static InfoPrefsFragment newInstance(PrefsType type) {
        // Keeping the type in the arguments bundle, not only in a field, lets it survive when the
        // framework recreates the fragment, because arguments are restored with it.
        Bundle args = new Bundle();
        args.putSerializable("type", type);

        InfoPrefsFragment fragment = new InfoPrefsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires the fragment to have been built through newInstance, so that the arguments hold
        // the type.
        type = (PrefsType) getArguments().getSerializable("type");

        // Any type other than ABOUT gets the analytics title.
        int titleId = type == PrefsType.ABOUT ? R.string.prefs_info_about_title : R.string.prefs_info_analytics_title;
        getActivity().setTitle(titleId);
        tracker = new RuterAnalyticsTracker(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        int screenResId = type == PrefsType.ABOUT ? R.string.screen_settings_about : R.string.screen_settings_analytics;
        tracker.registerScreenView(screenResId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_prefs_info, null);
        infoText = (TextView) rootView.findViewById(R.id.prefs_info_text);
        // Only the analytics branch looks up the switch and makes the share row and its separator
        // visible.
        if (type == PrefsType.ABOUT) {
            infoText.setText(Html.fromHtml(getString(R.string.prefs_info_about_text)));
        } else {
            // is analytics. set up share switch
            infoText.setText(Html.fromHtml(getString(R.string.prefs_info_analytics_text)));

            shareSwitch = (Switch) rootView.findViewById(R.id.prefs_info_share_switch);
            rootView.findViewById(R.id.prefs_info_share).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.prefs_info_separator).setVisibility(View.VISIBLE);

            setupSharePrefs();
        }

        // LinkMovementMethod makes links in the HTML text respond to taps.
        infoText.setMovementMethod(LinkMovementMethod.getInstance());
        return rootView;
    }

    private void setupSharePrefs() {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(getContext());
        final boolean optedOut = analytics.getAppOptOut();

        // The switch is on when the app is not opted out. The initial state is set before the
        // listener is attached, so showing the screen reports no event.
        shareSwitch.setChecked(!optedOut);
        shareSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    // report that the user is switching off share, since we can't do it in
                    // the handling below after the opted out of analytics
                    tracker.registerEvent(R.string.screen_settings_analytics, R.string.event_share_usage, "Av");
                }

                GoogleAnalytics analytics = GoogleAnalytics.getInstance(getContext());
                analytics.setAppOptOut(!isChecked);

                // When sharing is switched on, the event is sent only after the opt-out has been
                // cleared, so that it can be recorded.
                if (isChecked) {
                    tracker.registerEvent(R.string.screen_settings_analytics, R.string.event_share_usage, "P\u00e5");
                }
            }
        });


    }
}
