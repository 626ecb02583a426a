/*
 * Counts, per analytics screen name, how many horizontal scrolls have ended in a far enough
 * position. It keeps the count in the default SharedPreferences and sends one analytics event when
 * the count reaches three. onScrolled keeps scrolledEnough current from the LinearLayoutManager,
 * and onScrollStateChanged reads it once scrolling settles to idle. The constructor takes
 * MainActivity from the application, so that activity must already exist when the tracker is
 * built.
 */
package no.calvadex.reise.util.listener;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import no.calvadex.reise.R;
import no.calvadex.reise.RuterApplication;
import no.calvadex.reise.ui.activity.MainActivity;
import no.calvadex.reise.util.RuterAnalyticsTracker;

public class HorizontalScrollTracker extends RecyclerView.OnScrollListener {
    private boolean scrolledEnough;
    private MainActivity mainActivity;
    private RuterAnalyticsTracker tracker;

    private static final int SUFFICIENT_NUM_SCROLLS = 3;

    public HorizontalScrollTracker() {
        this.mainActivity = RuterApplication.getApp().getMainActivity();
        this.tracker = new RuterAnalyticsTracker(mainActivity);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolledEnough) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mainActivity);

            // The key joins a fixed prefix with the current screen name, so each screen keeps its
            // own count; a missing key counts as zero.
            int numScrolls = preferences.getInt("numberOfHorizontalScrolls" + RuterAnalyticsTracker.currentScreenName, 0);
            // Trace: the counts 0, 1 and 2 only increment; at 3 the event is sent and 4 is stored;
            // after that the method returns early, so each screen sends the event at most once.
            if (numScrolls == SUFFICIENT_NUM_SCROLLS) {
                tracker.registerEvent(R.string.event_action_scroll_horizontally);
            } else if (numScrolls > SUFFICIENT_NUM_SCROLLS) {
                return;
            }
            numScrolls++;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("numberOfHorizontalScrolls" + RuterAnalyticsTracker.currentScreenName, numScrolls);
            editor.apply();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastCompletelyVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();

        // Recomputed on every scroll, so returning to the start clears it. Example: first visible
        // 2 qualifies; first 0 with last complete 5 qualifies only when the total is 6.
        scrolledEnough = firstVisibleItem > 1 || (lastCompletelyVisibleItem == totalItemCount - 1);
    }
}
