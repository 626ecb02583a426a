/*
 * Sends screen views and events to the application's Google Analytics app tracker, turning string
 * resource ids into category, action and label texts. Every public overload resolves ids to
 * strings and ends in one of the two private senders. Two static fields are shared by all
 * instances. currentMainPage is set whenever a category is built from a page id, and a later call
 * with page id 0 reuses it. currentScreenName is the last screen name sent, and events registered
 * without a page use it as their category. So a call with a real page id must come before any call
 * that passes page 0, or getEventCategory throws.
 */
package no.calvadex.reise.util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Arrays;

import no.calvadex.reise.RuterApplication;

public class RuterAnalyticsTracker {
    private final Tracker tracker;
    private final Context context;
    /**
     * Holds the text before the first " - " of the last page string resolved by getEventCategory,
     * so later sub-page calls with page id 0 can build on it.
     */
    private static String currentMainPage;

    /**
     * Is null until the first screen view, so events that fall back to it before then get a null
     * category.
     */
    public static String currentScreenName;

    public RuterAnalyticsTracker(Activity activity) {
        this.context = activity;
        RuterApplication application = (RuterApplication) activity.getApplication();
        tracker = application.getTracker(RuterApplication.TrackerName.APP_TRACKER);

    }

    public RuterAnalyticsTracker(Context context, RuterApplication app) {
        this.context = context;
        tracker = app.getTracker(RuterApplication.TrackerName.APP_TRACKER);
    }

    public void registerScreenView(@StringRes int screenNameResourceId, @StringRes int subScreenNameResourceId) {
        registerScreenView(getEventCategory(screenNameResourceId, subScreenNameResourceId));
    }

    public void registerScreenView(@StringRes int textResourceId) {
        registerScreenView(getEventCategory(textResourceId, 0));
    }

    /**
     * Passes page id 0, so the category is currentMainPage plus the sub-screen text.
     */
    public void registerSubScreenView(@StringRes int subScreenNameResourceId) {
        registerScreenView(0, subScreenNameResourceId);
    }

    /**
     * The opt-out check only picks the log message, and the hit is passed to tracker.send either
     * way.
     */
    private void registerScreenView(String screenName) {
        if (GoogleAnalytics.getInstance(context).getAppOptOut())
            Log.d("ANALYTICS", "User has opted out of Analytics");
        else
            Log.d("ANALYTICS", "Tracking screen view " + screenName);

        // The screen name is set on the tracker before the send so the ScreenViewBuilder hit
        // carries it, and it is also kept as the category for later page-less events.
        tracker.setScreenName(screenName);
        currentScreenName = screenName;
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void registerEvent(int eventCategoryResourceId, int eventActionResourceId) {
        registerEvent(eventCategoryResourceId, eventActionResourceId, "");
    }

    public void registerEvent(int eventCategoryResourceId, int eventActionResourceId, String label) {
        registerEvent(eventCategoryResourceId, 0, eventActionResourceId, label);
    }

    public void registerEvent(int pageResourceId, int subPageResourceId, int eventActionResourceId) {
        registerEvent(pageResourceId, subPageResourceId, eventActionResourceId, "");
    }

    /**
     * Resolves the label resource to text, then continues through the string-label chain.
     */
    public void registerEvent(int pageResourceId, int subPageResourceId, int eventActionResourceId, int labelResourceId) {
        registerEvent(pageResourceId, subPageResourceId, eventActionResourceId, context.getString(labelResourceId));
    }

    public void registerEvent(int pageResourceId, int subPageResourceId, int eventActionResourceId, String label) {
        registerEvent(pageResourceId, subPageResourceId, context.getString(eventActionResourceId), label);
    }

    public void registerEvent(int pageResourceId, int subPageResourceId, String eventAction, String label) {
        String eventCategory = getEventCategory(pageResourceId, subPageResourceId);
        registerEvent(eventCategory, eventAction, label);
    }

    /**
     * Uses the page string as the category with no sub-page, and it does not update
     * currentMainPage.
     */
    public void registerEvent(int pageResourceId, String eventAction, String label) {
        String eventCategory = context.getString(pageResourceId);
        registerEvent(eventCategory, eventAction, label);
    }

    public void registerEvent(int eventActionResourceId) {
        registerEvent(eventActionResourceId, "");
    }

    /**
     * Uses currentScreenName as the category with an empty label.
     */
    public void registerEvent(String eventAction) {
        registerEvent(currentScreenName, eventAction, "");
    }

    public void registerEvent(int eventActionResourceId, String label) {
        registerEvent(currentScreenName, context.getString(eventActionResourceId), label);
    }


    /**
     * Every event overload ends here, and a missing label arrives as "", not null.
     */
    private void registerEvent(String eventCategory, String eventAction, String label) {
        Log.d("ANALYTICS", "Logging event: " + TextUtils.join("/", Arrays.asList(eventCategory, eventAction, label)));
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(eventCategory)
                .setAction(eventAction)
                .setLabel(label)
                .build());
    }

    /**
     * Example: a page string "Trips - Search" with sub "Map" gives "Trips - Search - Map" and
     * stores "Trips". A later call with page 0 and sub "List" gives "Trips - List". Page 0 with no
     * stored main page throws NullPointerException.
     */
    @NonNull
    private String getEventCategory(int pageResourceId, int subPageResourceId) {
        String eventCategory;
        if (pageResourceId == 0) {
            if (currentMainPage == null) throw new NullPointerException();
            else
                eventCategory = currentMainPage;
        } else {
            eventCategory = context.getString(pageResourceId);
            currentMainPage = TextUtils.split(eventCategory, " - ")[0];
        }

        if (subPageResourceId != 0) {
            eventCategory = eventCategory + " - " + context.getString(subPageResourceId);
        }
        return eventCategory;
    }
}
