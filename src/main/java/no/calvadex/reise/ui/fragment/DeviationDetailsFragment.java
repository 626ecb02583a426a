/*
 * Shows one or more deviations, loaded by the ids passed to newInstance, and scrolls to the given
 * index. onCreate creates the list and its adapter once for the retained fragment. Each
 * onCreateView shows the loading view and asks Backend.getDeviations for the ids, with this
 * fragment as the callback. onDeviationResponse replaces the list contents in place so the same
 * adapter shows them, then selects the saved index.
 */
package no.calvadex.reise.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Deviation;
import no.calvadex.reise.network.Backend;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.adapter.DeviationDetailsAdapter;

/**
 * Fragment that shows one or more deviations
 */
public class DeviationDetailsFragment extends ListFragment implements
        Backend.DeviationCallback {

    private static final String INDEX_KEY = "index";
    private static final String DEVIATIONS_KEY = "deviations";
    public static final String TAG = DeviationDetailsFragment.class.getSimpleName();

    private LinearLayout loadingView;
    private DeviationDetailsAdapter adapter;
    private List<Deviation> deviations;
    private RuterAnalyticsTracker tracker;

    /**
     * index is the list position selected after loading, and deviationIds are the deviations to
     * fetch; both travel in the arguments bundle.
     */
    public static DeviationDetailsFragment newInstance(int index, int[] deviationIds) {
        Bundle args = new Bundle();
        args.putInt(INDEX_KEY, index);
        args.putIntArray(DEVIATIONS_KEY, deviationIds);
        DeviationDetailsFragment fragment = new DeviationDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(R.string.title_activity_deviations);
        tracker = new RuterAnalyticsTracker(getActivity());
        // The adapter keeps this same list object, so the response fills it in place instead of
        // swapping lists.
        deviations = new ArrayList<>();
        adapter = new DeviationDetailsAdapter(getActivity(), deviations);
        setListAdapter(adapter);
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.registerScreenView(R.string.screen_title_deviation_details);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deviations, container, false);
        loadingView = (LinearLayout) view.findViewById(R.id.loading);
        // This runs on every view creation, so each recreation, such as a rotation, fetches again.
        loadDeviations();
        return view;
    }

    private void loadDeviations() {
        setLoading(true);
        int[] deviationIds = getArguments().getIntArray(DEVIATIONS_KEY);
        Backend.getDeviations(getActivity(), deviationIds, this);
    }

    private void setLoading(boolean isLoading) {
        loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDeviationResponse(List<Deviation> deviations) {
        // A null response leaves the current list unchanged, but the loading view is still hidden.
        if (this.deviations != null && deviations != null) {
            this.deviations.clear();
            this.deviations.addAll(deviations);
            adapter.notifyDataSetChanged();
            // The response can arrive after the view is gone; the selection defaults to position 0
            // when no index was stored.
            if (getView() != null) {
                getListView().setSelection(getArguments().getInt(INDEX_KEY, 0));
            }
        }
        setLoading(false);
    }
}
