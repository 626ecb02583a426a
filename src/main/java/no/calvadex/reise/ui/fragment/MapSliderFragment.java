/*
 * Drives the detail panel under the map by filling one container layout with inflated views for
 * the place, travel stage or error being shown. Map clicks arrive through the OnMapClickedListener
 * callbacks, which clear the container and draw place, stop, bike rack or travel-leg views into
 * it, remembering the last place so refresh can redraw it. Backend errors replace the content with
 * a single error view. The child views are copied out on pause and reattached on resume, so the
 * panel keeps its content across the fragment's lifecycle. A network receiver set from outside
 * lets a lost connection take precedence over any other error shown.
 */
package no.calvadex.reise.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import no.calvadex.reise.R;
import no.calvadex.reise.model.BikeRack;
import no.calvadex.reise.model.DepartureGroup;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.model.SalePoint;
import no.calvadex.reise.model.Stop;
import no.calvadex.reise.model.TravelStage;
import no.calvadex.reise.network.Backend;
import no.calvadex.reise.network.NetworkChangeReceiver;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.error.ErrorUtil;
import no.calvadex.reise.util.error.RuterError;
import no.calvadex.reise.util.interfaces.OnMapClickedListener;
import no.calvadex.reise.util.populator.DepartureGroupPopulator;
import no.calvadex.reise.util.populator.PlaceViewPopulator;

import org.joda.time.DateTime;

public class MapSliderFragment extends Fragment implements OnMapClickedListener, Backend.ErrorReceiver {

    private LinearLayout viewContainer;
    private LayoutInflater layoutInflater;
    /**
     * Only ever set to true, in onResume, and only when the container already holds views.
     */
    private boolean isShowing = false;
    /**
     * Place last drawn through onPlaceClicked; refresh redraws it, and onNothingClicked sets it to
     * null.
     */
    private Place currentlyActivePlace;
    /**
     * Snapshot of the container's children taken in saveViewState, reattached by restoreViewState.
     */
    private ArrayList<View> containedViews;
    private RuterAnalyticsTracker tracker;
    private NetworkChangeReceiver networkChangeReceiver;
    /**
     * Code of the last error drawn into the panel.
     */
    private int currentError;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so that later draws, such as drawBikesStatus, can inflate views; onPlaceClicked
        // does nothing while this is null.
        layoutInflater = inflater;
        View mapSliderView = inflater.inflate(R.layout.map_slider, container, false);
        viewContainer = (LinearLayout) mapSliderView.findViewById(R.id.map_slider_content_view);
        return mapSliderView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = new RuterAnalyticsTracker(getActivity());
    }

    @Override
    public void onPause() {
        saveViewState();
        super.onPause();
    }

    /**
     * Replaces the snapshot with the container's current children in order, reusing one list;
     * requires onCreateView to have set viewContainer.
     */
    public void saveViewState() {
        if (containedViews == null) {
            containedViews = new ArrayList<>();
        }
        containedViews.clear();
        for (int i = 0; i < viewContainer.getChildCount(); i++) {
            containedViews.add(viewContainer.getChildAt(i));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreViewState();
        if (viewContainer.getChildCount() > 0) {
            isShowing = true;
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void refresh() {
        if (currentlyActivePlace != null) {
            onPlaceClicked(currentlyActivePlace);
        }
    }

    public void restoreViewState() {
        // Only refills an empty container, so views drawn since the pause are never doubled by the
        // snapshot.
        if (containedViews != null && viewContainer.getChildCount() == 0) {
            for (View containedView : containedViews) {
                ViewGroup oldParent = (ViewGroup) containedView.getParent();
                if (oldParent != null) {
                    // A view can be added to a new parent only after it has left its old one, so
                    // the old parent is emptied first.
                    oldParent.removeAllViews();
                }
                viewContainer.addView(containedView);
            }
        }
    }

    @Override
    public void onPlaceClicked(Place place) {
        // Clicks that arrive before the view exists or after the fragment is detached are ignored,
        // and the active place is left as it was.
        if (isAdded() && viewContainer != null && layoutInflater != null) {
            currentlyActivePlace = place;
            // Stops and plain places log an analytics event before drawing; bike racks are drawn
            // without one.
            if (place instanceof Stop) {
                tracker.registerEvent(R.string.screen_map, R.string.event_action_show_stop);
                drawStopDetails((Stop) place);
            } else if (place instanceof BikeRack) {
                drawBikeRackDetails((BikeRack) place);
            } else {
                tracker.registerEvent(R.string.screen_map, R.string.event_action_show_place);
                drawPlaceDetails(place);
            }
        }
    }

    private void drawPlaceDetails(Place place) {
        viewContainer.removeAllViews();
        PlaceViewPopulator placeViewPopulator = new PlaceViewPopulator(getActivity());
        View view;
        // Sale points and bike racks get the simple slider layout; every other place, stops
        // included, gets the full one.
        if (!(place instanceof SalePoint || place instanceof BikeRack)) {
            view = placeViewPopulator.populateMapSliderViewData(getActivity(), place);
        } else {
            view = placeViewPopulator.populateSimpleMapSliderViewData(getActivity(), place);
        }
        viewContainer.addView(view);
    }

    @Override
    public void onTravelClicked(TravelStage travelStage, Place place) {
        drawTravelDetails(travelStage, place);
    }

    private void drawTravelDetails(TravelStage travelStage, Place place) {
        viewContainer.removeAllViews();
        PlaceViewPopulator placeViewPopulator = new PlaceViewPopulator(getActivity());
        View view = placeViewPopulator.populateTravelMapViewData(null, getActivity(), place);
        viewContainer.addView(view);

        // A line row is added only for stops; getDeparture chooses whether that row shows the
        // stage's departure time or its arrival time.
        if (place instanceof Stop) {
            drawTravelLineDetails(travelStage, place.getDeparture());
        }
    }

    private void drawTravelLineDetails(TravelStage travelStage, boolean departure) {
        DepartureGroup departureGroup = DepartureGroup.fromTravelStage(getActivity(), travelStage);
        DateTime timeToShow;
        if (departure) {
            timeToShow = travelStage.departureTime;
        } else {
            timeToShow = travelStage.arrivalTime;
        }


        DepartureGroupPopulator departureGroupPopulator = new DepartureGroupPopulator(getActivity());
        View view = departureGroupPopulator.populateMapTravelDeparture(getActivity(), departureGroup, timeToShow);
        viewContainer.addView(view);
    }

    private void drawStopDetails(Stop place) {
        drawPlaceDetails(place);
    }

    private void drawBikeRackDetails(BikeRack place) {
        drawPlaceDetails(place);
        drawBikesStatus(place);
    }

    private void drawBikesStatus(BikeRack place) {
        LinearLayout view = (LinearLayout) layoutInflater.inflate(R.layout.bikes_status, null);
        TextView bikesFree = (TextView) view.findViewById(R.id.bikes_free);
        // The count is passed twice, once to pick the plural form and once to fill the format, so
        // 1 bike and 3 bikes use different wording.
        bikesFree.setText(getResources().getQuantityString(R.plurals.number_of_bikes, place.getCurrentBikes(), place.getCurrentBikes()));

        TextView locksFree = (TextView) view.findViewById(R.id.locks_free);
        locksFree.setText(getResources().getQuantityString(R.plurals.number_of_locks, place.getCurrentLocks(), place.getCurrentLocks()));

        viewContainer.addView(view);
    }

    @Override
    public void onNothingClicked() {
        if (viewContainer != null) {
            viewContainer.removeAllViews();
        }
        currentlyActivePlace = null;
    }

    @Override
    @SuppressWarnings("ResourceType")
    public void onError(RuterError ruterError) {
        // With no view yet the error can only be shown as a toast; with a view it is drawn into
        // the panel.
        if (isAdded()) {
            if (viewContainer == null) {
                Toast.makeText(getActivity(), ruterError.getHeader(getActivity()), Toast.LENGTH_LONG).show();
            } else {
                View errorView;

                // An error view already in first place is reused, so repeated errors overwrite its
                // text instead of stacking.
                if (hasErrorView()) {
                    errorView = viewContainer.getChildAt(0);
                } else {
                    viewContainer.removeAllViews();
                    try {
                        errorView = getActivity().getLayoutInflater().inflate(R.layout.error_view, viewContainer, false);
                        viewContainer.addView(errorView);
                    } catch (Error e) {
                        // If inflation throws an Error, the call ends here with the container
                        // already emptied.
                        return;
                    }
                }

                errorView.setVisibility(View.VISIBLE);

                // If the network is not available, we overwrite any other error here.
                if (networkChangeReceiver != null && !networkChangeReceiver.isNetworkAvailable()) {
                    ruterError = new RuterError(ErrorUtil.NO_NETWORK_ERROR);
                }

                TextView header = (TextView) errorView.findViewById(R.id.header);
                header.setText(ruterError.getHeader(getActivity()));

                TextView body = (TextView) errorView.findViewById(R.id.body);
                body.setText(ruterError.getBody(getActivity()));

                // Taken after the network override, so a lost connection is stored as
                // NO_NETWORK_ERROR.
                currentError = ruterError.getCode();
            }
        }
    }

    public void onError(RuterError ruterError, View.OnClickListener onClickListener) {
        // The permission button is looked up inside the error view that the call above places in
        // the container.
        onError(ruterError);

        Button allowButton = (Button) viewContainer.findViewById(R.id.location_permission_button);
        allowButton.setOnClickListener(onClickListener);
        allowButton.setVisibility(View.VISIBLE);
    }

    public boolean hasErrorView() {
        // The error view counts only when it is the first child, which is where onError puts it.
        return viewContainer != null && viewContainer.getChildCount() > 0 && (viewContainer.getChildAt(0).getId() == R.id.error_view);
    }

    @Override
    public void onErrorResolved() {

    }

    public void registerNetworkChangeReceiver(NetworkChangeReceiver networkChangeReceiver) {
        this.networkChangeReceiver = networkChangeReceiver;
    }

    public View getContainer() {
        return viewContainer;
    }
}
