/*
 * Shows the trip alternatives for the TravelSearch passed in the arguments under "search". On
 * resume, if there are no alternatives yet, it plans a trip through Backend. When an endpoint is
 * the device's own location and that fix is not usable, it first asks LocationProvider for a new
 * fix and plans again on update, or shows an error once 30 seconds pass without a usable one. Each
 * batch of results has already-listed trips removed before it goes to the adapter, and while fewer
 * than 9 alternatives are listed it asks for later trips. Choosing a trip stores it on the search
 * and opens the stages screen.
 */
package no.calvadex.reise.ui.fragment;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import no.calvadex.reise.R;
import no.calvadex.reise.model.MyLocation;
import no.calvadex.reise.model.Travel;
import no.calvadex.reise.model.TravelSearch;
import no.calvadex.reise.network.AlternativeTripsRequestHandler;
import no.calvadex.reise.network.Backend;
import no.calvadex.reise.network.NetworkChangeReceiver;
import no.calvadex.reise.ui.activity.MainActivity;
import no.calvadex.reise.ui.activity.TravelResultsActivity;
import no.calvadex.reise.ui.activity.TravelStagesActivity;
import no.calvadex.reise.ui.view.ProgressBarHeaderFooter;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.TimeUtil;
import no.calvadex.reise.util.adapter.TravelAlternativesAdapter;
import no.calvadex.reise.util.error.ErrorUtil;
import no.calvadex.reise.util.error.RuterError;
import no.calvadex.reise.util.interfaces.LocationUpdateCallback;
import no.calvadex.reise.util.listener.EndlessScrollListener;
import no.calvadex.reise.util.positioning.LocationProvider;

import org.joda.time.DateTime;

public class TravelResultsFragment extends Fragment implements EndlessScrollListener.EdgeListener, Backend.TravelCallback, Backend.AdditionalTravelCallback, LocationUpdateCallback {

    /**
     * Seconds to wait for a usable location before showing the no-location error;
     * requestBetterLocation multiplies it by DateUtils.SECOND_IN_MILLIS, giving 30000 ms.
     */
    private static final int MAX_LOCATION_WAIT_TIME = 30;
    private TravelSearch currentSearch;
    /**
     * Stays null until the first response arrives; the same list instance is handed to the
     * adapter, so the size checks below read the list the adapter shows.
     */
    private ArrayList<Travel> travelAlternatives;
    private TravelAlternativesAdapter adapter;
    private RuterAnalyticsTracker tracker;
    private NetworkChangeReceiver networkChangeReceiver;
    /**
     * The first new trip from the latest onResponse; onAlternativeTripSelected numbers the chosen
     * trip relative to it.
     */
    private Travel firstRetrievedTravel;
    private ListView listView;
    private AlternativeTripsRequestHandler requestHandler;
    private ProgressBar progressBar;
    private LinearLayout errorView;

    public static TravelResultsFragment newInstance(Bundle extras) {
        TravelResultsFragment fragment = new TravelResultsFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a parcelable under "search"; the views and every request read
        // from it.
        currentSearch = getArguments().getParcelable("search");
        requestHandler = new AlternativeTripsRequestHandler(this);
        networkChangeReceiver = new NetworkChangeReceiver(getActivity(), null);
        setHasOptionsMenu(true);
        tracker = new RuterAnalyticsTracker(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_travel_results, container, false);
        listView = (ListView) view.findViewById(R.id.travel_alternatives_list);
        listView.setItemsCanFocus(true);
        // The footer is added here, before onResponse sets the adapter.
        listView.addFooterView(new ProgressBarHeaderFooter(getContext()));
        ((TextView) view.findViewById(R.id.from)).setText(currentSearch.getFromPlace().getMainName());
        ((TextView) view.findViewById(R.id.to)).setText(currentSearch.getToPlace().getMainName());
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        errorView = (LinearLayout) view.findViewById(R.id.error_view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.registerScreenView(R.string.screen_travel_planner, R.string.screen_travel_results);
        // Assumes the host activity is a TravelResultsActivity; any other host fails this cast.
        ActionBar actionBar = ((TravelResultsActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.select_journey);
        }
        // A search runs only while nothing is listed, so coming back to this screen keeps the
        // loaded trips instead of fetching them again.
        if (travelAlternatives == null || travelAlternatives.isEmpty()) {
            searchForTravels();
        }
    }

    private void searchForTravels() {
        // The from place is checked first; if it is MyLocation, the to place is never checked,
        // matching onLocationUpdate.
        if (currentSearch.getFromPlace() instanceof MyLocation) {
            Location myLocation = ((MyLocation) currentSearch.getFromPlace()).getLocation();
            if (LocationProvider.isUsable(myLocation)) {
                Backend.planTrip(currentSearch.getParams(getContext()), this);
            } else {
                requestBetterLocation();
            }
        } else if (currentSearch.getToPlace() instanceof MyLocation) {
            Location myLocation = ((MyLocation) currentSearch.getToPlace()).getLocation();
            if (LocationProvider.isUsable(myLocation)) {
                Backend.planTrip(currentSearch.getParams(getContext()), this);
            } else {
                requestBetterLocation();
            }
        } else {
            Backend.planTrip(currentSearch.getParams(getContext()), this);
        }
    }

    public void getFrontTravels() {
        HashMap<String, String> newParams = currentSearch.getParams(getContext());
        DateTime departureTime;
        if (travelAlternatives != null && !travelAlternatives.isEmpty()) {
            // Starts one minute after the last listed departure so that trip is not returned
            // again, e.g. a last departure of 14:32 asks for trips after 14:33.
            departureTime = travelAlternatives.get(travelAlternatives.size() - 1).departureTime.plusMinutes(1);
        }else{
            departureTime = currentSearch.getSearchTime().plusMinutes(1);
        }
        newParams.put("time", TimeUtil.serialize(departureTime));
        newParams.put("isAfter", "true");
        Backend.getAdditionalTravels(newParams, this);
    }

    public void getBackTravels() {
        HashMap<String, String> newParams = currentSearch.getParams(getContext());
        DateTime arrivalTime;
        if (travelAlternatives != null && !travelAlternatives.isEmpty()) {
            // Backward paging asks for trips arriving before the first listed arrival; with an
            // empty list it uses the current time instead.
            arrivalTime = travelAlternatives.get(0).arrivalTime;
        }else{
            arrivalTime = DateTime.now();
        }
        newParams.put("time", TimeUtil.serialize(arrivalTime));
        newParams.put("isAfter", "false");
        Backend.getAdditionalTravels(newParams, this);
    }

    private void requestBetterLocation() {
        // This fragment is the callback, so a new fix arrives in onLocationUpdate, which plans the
        // trip again.
        LocationProvider locationProvider = new LocationProvider(getActivity(), this);
        locationProvider.updateLocation();
        Handler checkIfLocationIsUsableHandler = new Handler();
        Runnable checkIfLocationIsUsable = new Runnable() {
            @Override
            public void run() {
                // Runs after the wait and reads currentSearch at that moment, so a place already
                // replaced by onLocationUpdate counts as usable and no error is shown.
                if (!locationIsAcceptable()) {
                    onNoUsableLocationAvailable();
                }
            }

            private boolean locationIsAcceptable() {
                return locationIsNotNeeded() || fromIsAcceptable() || toIsAcceptable();
            }

            private boolean locationIsNotNeeded() {
                return !(currentSearch.getFromPlace() instanceof MyLocation) && !(currentSearch.getToPlace() instanceof MyLocation);
            }

            private boolean toIsAcceptable() {
                return currentSearch.getToPlace() instanceof MyLocation && LocationProvider.isUsable(((MyLocation) currentSearch.getToPlace())
                        .getLocation());
            }

            private boolean fromIsAcceptable() {
                return currentSearch.getFromPlace() instanceof MyLocation && LocationProvider.isUsable(((MyLocation) currentSearch.getFromPlace())
                        .getLocation());
            }
        };

        // The Handler posts to the looper of the thread calling this method; the check is not
        // cancelled if the fragment goes away, but onError returns early once the fragment is no
        // longer added.
        checkIfLocationIsUsableHandler.postDelayed(checkIfLocationIsUsable, MAX_LOCATION_WAIT_TIME * DateUtils.SECOND_IN_MILLIS);
    }

    private void onNoUsableLocationAvailable() {
        RuterError noLocationError = new RuterError(ErrorUtil.NO_LOCATION_AVAILABLE_ERROR);
        onError(noLocationError);
    }

    @Override
    public void onResponse(ArrayList<Travel> travels, HashMap<String, String> params) {
        // Responses can arrive after the fragment is detached; touching views or getActivity()
        // then would fail.
        if (!isAdded()) {
            return;
        }
        if (travelAlternatives == null){
            travelAlternatives = new ArrayList<Travel>();
        }
        // The adapter needs listView, so it is created lazily here rather than in onCreate.
        if (adapter == null) {
            adapter = new TravelAlternativesAdapter(getActivity(), travelAlternatives, this, listView);
            listView.setAdapter(adapter);
        }
        // Keeps only trips not already listed; firstRetrievedTravel is reset from that filtered
        // batch.
        travels = removeDuplicates(travelAlternatives, travels);
        if (travels.size() > 0) {
            firstRetrievedTravel = travels.get(0);
        }
        adapter.updateList(travels);
        // Keeps asking for later trips until at least 9 are listed; each later batch comes back
        // through onAdditionalTravelResponse.
        if(travelAlternatives.size() < 9) {
            getFrontTravels();
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAdditionalTravelResponse(ArrayList<Travel> travels, HashMap<String, String> params) {
        if (!isAdded()) {
            return;
        }
        if (travelAlternatives == null) {
            travelAlternatives = new ArrayList<Travel>();
            if (travels != null) {
                travelAlternatives.addAll(travels);
            }
        }
        // Only trips not already listed reach the adapter; an empty result stops the chain of
        // follow-up requests.
        travels = removeDuplicates(travelAlternatives, travels);
        if (!travels.isEmpty()) {
            adapter.updateList(travels);
            if(travelAlternatives.size() < 9) {
                getFrontTravels();
            }
        }
    }

    @Override
    public void onError(RuterError error) {
        // errorView is null until onCreateView has run, so an early error is dropped.
        if (!isAdded() || errorView == null) {
            return;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Without a connection the incoming error is replaced by the no-network error, so the user
        // sees that cause first.
        if (!networkChangeReceiver.isNetworkAvailable()) {
            error = new RuterError(ErrorUtil.NO_NETWORK_ERROR);
        }
        TextView header = (TextView) errorView.findViewById(R.id.header);
        header.setText(error.getHeader(getActivity()));
        TextView body = (TextView) errorView.findViewById(R.id.body);
        body.setText(error.getBody(getActivity()));
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdditionalError(RuterError error) {

    }

    public void onAlternativeTripSelected(Travel travel) {
        // Positions are counted from the first retrieved trip, and non-negative values are shifted
        // up by one so there is no trip zero. If that trip is at position 3, choosing position 5
        // gives 3, and choosing position 2 gives -1.
        int travelNumber = adapter.getPositionOf(travel) - adapter.getPositionOf(firstRetrievedTravel);
        if (travelNumber >=0) {
            travelNumber++;
        }
        tracker.registerEvent(R.string.event_route_choice, getString(R.string.label_route_choice, travelNumber));
        // Redraws the visible rows.
        listView.invalidateViews();
        currentSearch.setTravel(travel);
        // The chosen trip and its JSON travel with the search to TravelStagesActivity.
        currentSearch.setJson(travel.getJson());
        Intent travelStages = new Intent(getContext(), TravelStagesActivity.class);
        travelStages.putExtra("search", currentSearch);
        travelStages.putExtra("fromTravelResultsFragment", true);
        startActivity(travelStages);
    }

    // Returns the new travels without those already present (same departure and arrival time).
    private ArrayList<Travel> removeDuplicates(ArrayList<Travel> travelAlternatives, ArrayList<Travel> newTravels) {
        if (newTravels != null) {
            ArrayList<Travel> removeTravels = new ArrayList<>();
            for (Travel travel : travelAlternatives) {
                for (Travel anotherTravel : newTravels) {
                    if (travel.departureTime.equals(anotherTravel.departureTime) && travel.arrivalTime.equals(anotherTravel.arrivalTime)) {
                        removeTravels.add(anotherTravel);
                    }
                }
            }
            newTravels.removeAll(removeTravels);
            // This reassigns only the parameter, which shadows the field, so the field is left
            // unchanged.
            travelAlternatives = newTravels;
        }
        return newTravels != null ? travelAlternatives : new ArrayList<Travel>();
    }

    @Override
    public void onTopReached() {
        Log.d("scroll", "top");
        // Scroll edges go to requestHandler, which was built with this fragment in onCreate.
        requestHandler.requestBackTravels();
    }

    @Override
    public void onBottomReached() {
        Log.d("scroll", "bottom");
        requestHandler.requestTravels();
    }

    @Override
    public void onLocationUpdate(Location location) {
        if (!isAdded()) {
            return;
        }
        Log.d("Incoming location:", location.getLatitude() + ", " + location.getLongitude());
        if (currentSearch.getFromPlace() instanceof MyLocation) {
            currentSearch.setFromPlace(new MyLocation(location, getActivity()));
            Backend.planTrip(currentSearch.getParams(getContext()), this);
        } else if (currentSearch.getToPlace() instanceof MyLocation) {
            currentSearch.setToPlace(new MyLocation(location, getActivity()));
            Backend.planTrip(currentSearch.getParams(getContext()), this);
        }
    }

    @Override
    public void onNoLocationAvailable(String error) {
        // Gives up at once, without waiting for the timer in requestBetterLocation.
        onNoUsableLocationAvailable();
    }

    public Travel getTravel() {
        return currentSearch.getTravel();
    }

    /**
     * Returns the live list, so it is null before the first response.
     */
    public ArrayList<Travel> getTravelAlternatives() {
        return travelAlternatives;
    }

    public DateTime getSearchTime() {
        return currentSearch.getSearchTime();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                // When opened from the planner, finishing returns there; otherwise up navigation
                // starts MainActivity.
                if (getArguments().getBoolean("fromTravelPlannerFragment", false)) {
                    getActivity().finish();
                } else {
                    Intent mainActivityIntent = new Intent(getContext(), MainActivity.class);
                    getContext().startActivity(mainActivityIntent);
                }
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
