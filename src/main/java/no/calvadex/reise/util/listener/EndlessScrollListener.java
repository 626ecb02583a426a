/*
 * Watches an AbsListView's scroll position and tells an EdgeListener when the visible window comes
 * within three items of either end of the list. onScroll runs both checks on every scroll
 * callback, so on a short list both edges can fire together. Both edges also fire again on each
 * callback while the position stays near an edge.
 */
package no.calvadex.reise.util.listener;

import android.widget.AbsListView;

import java.util.ArrayList;

import no.calvadex.reise.model.Travel;

public class EndlessScrollListener implements AbsListView.OnScrollListener {

    private final EdgeListener edgeListener;
    public ArrayList<Travel> travels;
    private int visibleThreshold = 3;

    public EndlessScrollListener(ArrayList<Travel> travels, EdgeListener edgeListener) {
        this.travels = travels;
        this.edgeListener = edgeListener;
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {

        // Scrolled to end of list
        if (bottomReached(firstVisibleItem, visibleItemCount, totalItemCount)) {
            edgeListener.onBottomReached();
        }

        // Scrolled to beginning of list
        if (topReached(firstVisibleItem)) {
            edgeListener.onTopReached();
        }

    }

    @Override
    public void onScrollStateChanged(final AbsListView listView, final int i) {
        // unused
    }

    private boolean topReached(final int firstVisibleItem) {
        return firstVisibleItem < visibleThreshold;
    }

    private boolean bottomReached(final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        // Example: first 5, visible 4 and threshold 3 give 12, so the bottom fires once the total
        // is 12 or fewer.
        return firstVisibleItem + visibleItemCount + visibleThreshold >= totalItemCount;
    }

    public interface EdgeListener {
        void onBottomReached();

        void onTopReached();
    }

}
