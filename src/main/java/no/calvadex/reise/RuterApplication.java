/*
 * Holds process-wide setup and shared objects. onCreate prepares the Joda-Time Android support,
 * applies the analytics opt-out preference and points the backend at the configured root URL. The
 * static instance, the cached analytics trackers and the current MainActivity reference are then
 * reachable from anywhere through getApp.
 */
package no.calvadex.reise;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import net.danlew.android.joda.JodaTimeAndroid;

import no.calvadex.reise.network.Backend;
import no.calvadex.reise.ui.activity.MainActivity;
import no.calvadex.reise.util.preference.StartPagePreference;

public class RuterApplication extends Application {

    public static final int LAST_DB_UPDATE_VERSION_CODE = 70;

    public enum TrackerName {APP_TRACKER}

    HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

    private static RuterApplication instance;
    private MainActivity mCurrentActivity;

    /**
     * The instance is stored statically at construction, so getApp returns null only before the
     * platform has created the application object.
     */
    public RuterApplication() {
        instance = this;
    }

    public static RuterApplication getApp() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        JodaTimeAndroid.init(this);
        // Opt-out is the inverse of the stored preference, so a false preference turns analytics
        // reporting off for the whole app.
        GoogleAnalytics.getInstance(this).setAppOptOut(!StartPagePreference.getGoogleAnalyticsValue(this));
        Backend.setBackendUrl(getString(R.string.ruter_api_root_url)); //Sätt base-url
    }

    /**
     * Gets the default {@link Tracker} for this {@link Application}.
     *
     * @param trackerId
     * @return tracker
     */
    synchronized public Tracker getTracker(TrackerName trackerId) {
        // A tracker is created at most once per enum key. The method is synchronized so concurrent
        // callers share one cached tracker instead of each creating its own.
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            String googleAnalyticsProfileId = getString(R.string.google_analytics_tracker_name);
            Tracker tracker = analytics.newTracker(googleAnalyticsProfileId);
            mTrackers.put(trackerId, tracker);

        }
        return mTrackers.get(trackerId);
    }

    /**
     * Returns whichever MainActivity was last passed to setMainActivity, or null if none has been
     * set.
     */
    public MainActivity getMainActivity() {
        return mCurrentActivity;
    }

    public void setMainActivity(MainActivity mainActivity) {
        mCurrentActivity = mainActivity;
    }

}
