/*
 * Shows travel alternatives in a list, drawing each row through a populator and marking the travel
 * the results fragment currently holds. New results are merged in with updateList, which sorts the
 * whole list and then restores the scroll so the row the user was looking at keeps its place.
 * Drawing is held back by a pre-draw listener until the list has been repositioned. Once enough
 * results exist, an endless scroll listener and a progress header are added, and from then on
 * positions must account for that header.
 */
package no.calvadex.reise.util.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Travel;
import no.calvadex.reise.ui.fragment.TravelResultsFragment;
import no.calvadex.reise.ui.view.ProgressBarHeaderFooter;
import no.calvadex.reise.util.listener.EndlessScrollListener;
import no.calvadex.reise.util.populator.TravelAlternativePopulator;

public class TravelAlternativesAdapter extends ArrayAdapter<Travel> {

    /**
     * The same list the superclass holds, so updateList can mutate it in place and both stay in
     * step.
     */
    private final ArrayList<Travel> travels;
    private final TravelResultsFragment travelResultsFragment;
    private TravelAlternativePopulator travelAlternativePopulator;
    private EndlessScrollListener scrollListener;
    private ListView listView;

    public TravelAlternativesAdapter(Activity context, ArrayList<Travel> travels,
                                     TravelResultsFragment travelResultsFragment, ListView listView) {

        super(context, R.layout.travel_alternative, travels);
        this.travels = travels;
        this.travelResultsFragment = travelResultsFragment;
        this.listView = listView;
        travelAlternativePopulator = new TravelAlternativePopulator(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewParent) {
        // Guard for an empty or missing list; getCount returns zero then, so this is not the
        // normal path.
        if (travels == null || travels.size() == 0) {
            return super.getView(position, view, viewParent);
        }

        final Travel travel = travels.get(position);
        View.OnClickListener clickCallback = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                travelResultsFragment.onAlternativeTripSelected(travel);
            }
        };

        boolean currentTravel = false;
        // The row is flagged as current when the fragment's selected travel equals this one; with
        // no selection nothing is flagged.
        if (travelResultsFragment.getTravel() != null) {
            currentTravel = travelResultsFragment.getTravel().equals(travel);
        }

        return travelAlternativePopulator.mapViewData(view, travel, clickCallback, currentTravel);
    }

    @Override
    public int getCount() {
        return travels == null ? 0 : travels.size();
    }

    @SuppressWarnings("unchecked")
    public void updateList(ArrayList<Travel> newItems) {
        // Remember the first visible travel row and its pixel offset, so the same travel stays in
        // view after new items are sorted in around it. A visible header row is skipped.
        final int pos = listView.getFirstVisiblePosition();
        // Example: one header and first visible position 5 give index 4 and child 0; with the
        // header itself visible at position 0, index is 0 and child 1, the first travel row.
        final int index = Math.max(pos - listView.getHeaderViewsCount(), 0);
        View cell = listView.getChildAt(index + listView.getHeaderViewsCount() - pos);
        final Travel travel = travels.isEmpty() ? null : travels.get(index);

        final int savedPositionOffset = (cell == null) ? 0 : cell.getTop();
        final ListViewPreDrawListener preDrawListener = new ListViewPreDrawListener(listView);
        // Returning false from onPreDraw cancels drawing, so the list is not shown at a jumped
        // position between the data change and the reposition below.
        preDrawListener.lock();

        travels.addAll(newItems);
        Collections.sort(travels);
        notifyDataSetChanged();

        // Posted so the repositioning runs after the list has handled the data change; the unlock
        // must happen here or the list stays undrawn.
        listView.post(new Runnable() {
            public void run() {
                preDrawListener.unlock();
                int newPosition = getPositionOf(travel);

                // At nine or more travels the endless scroll and its progress header are added,
                // once only because scrollListener is checked; the saved position moves down by
                // one because that header now sits above the travel rows.
                if (travels.size() >= 9) {
                    if (scrollListener == null) {
                        enableForeverScroll();
                    }

                    newPosition++;
                }

                listView.setSelectionFromTop(newPosition, savedPositionOffset);
            }
        });
    }

    /**
     * Returns the index of a travel equal to the saved one, or the header count when it is null or
     * no longer in the list.
     */
    public int getPositionOf(Travel savedTravel) {
        if (savedTravel != null) {
            for (int i = 0; i < travels.size(); i++) {
                if (travels.get(i).equals(savedTravel)) {
                    return i;
                }
            }
            return listView.getHeaderViewsCount();
        }
        return listView.getHeaderViewsCount();
    }

    /**
     * Must run only once: each call adds another header and replaces the scroll listener.
     */
    private void enableForeverScroll() {
        scrollListener = new EndlessScrollListener(travels, travelResultsFragment);
        listView.setOnScrollListener(scrollListener);
        listView.addHeaderView(new ProgressBarHeaderFooter(getContext()));
    }

    private class ListViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        private View view;
        private boolean locked;

        private ListViewPreDrawListener(View view) {
            this.view = view;
        }

        /**
         * The locked flag keeps the listener from being registered twice, and unlock removes it
         * only when it is registered.
         */
        public void lock() {
            if (!locked) {
                locked = true;
                view.getViewTreeObserver().addOnPreDrawListener(this);
            }
        }

        public void unlock() {
            if (locked) {
                locked = false;
                view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
        }

        @Override
        public boolean onPreDraw() {
            return false;
        }
    }
}
