/*
 * Shows the stops along one departure's route, starting from a DepartureGroup stored in the
 * arguments under "departureGroup" with an index under "departureNumber". On resume it builds a
 * request queue and a connectivity receiver, then drawUIWhenReady either redraws retained stops or
 * starts a fetch. If the selected departure lacks a trip id, getTripId re-fetches the group
 * through the queue and picks the first departure that has one; otherwise Backend is asked for
 * detailed departures directly. Results arrive in onDetailedDepartureResponse, which refills stops
 * and draws the list, and failures go to onError, which fills the error view. The options menu
 * refreshes the route or toggles the group as a favorite departure.
 */
package no.calvadex.reise.ui.fragment;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Departure;
import no.calvadex.reise.model.DepartureGroup;
import no.calvadex.reise.model.DetailedDepartureStop;
import no.calvadex.reise.model.FavoriteDeparture;
import no.calvadex.reise.network.Backend;
import no.calvadex.reise.network.FavoriteDepartureRequestQueue;
import no.calvadex.reise.network.NetworkChangeReceiver;
import no.calvadex.reise.persistence.Favorites;
import no.calvadex.reise.ui.activity.MainActivity;
import no.calvadex.reise.util.AppUtils;
import no.calvadex.reise.util.BundleUtil;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.adapter.DetailedDepartureAdapter;
import no.calvadex.reise.util.error.ErrorUtil;
import no.calvadex.reise.util.error.RuterError;

/**
 * Shows a line route for a given departure
 */
public class LineRouteFragment extends Fragment implements Backend.DetailedDepartureCallback {
    /**
     * Created anew in each onResume and registered for connectivity broadcasts only when the
     * network was down at that moment, so onPause must cope with it not being registered.
     */
    private NetworkChangeReceiver networkChangeReceiver;
    private DepartureGroup departureGroup;
    /**
     * Kept across configuration changes by setRetainInstance; while it is non-empty,
     * drawUIWhenReady redraws from it instead of fetching.
     */
    private ArrayList<DetailedDepartureStop> stops = new ArrayList<DetailedDepartureStop>();
    private ListView listView;
    private View progressBar;
    private LinearLayout errorView;
    /**
     * Taken from getArguments on first use, then replaced by each successful response with a
     * bundle built from the returned group and index.
     */
    private Bundle arguments;
    private DetailedDepartureAdapter adapter;
    private FavoriteDepartureRequestQueue requestDataQueue;
    private Menu optionsMenu;
    /**
     * Index into departureGroup.departures of the departure shown; set by responses and by
     * getDepartureGroupWithTripId, and passed to the adapter and to the request in getTripId.
     */
    private int departureNumber;
    private MainActivity mainActivity;

    /**
     * Is called only once, when fragment is created. Ensures that the fragment's state is retained when the orientation
     * is changed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps stops, departureGroup and arguments through rotation, which
        // lets drawUIWhenReady skip a new request.
        setRetainInstance(true);
    }

    /**
     * Creates the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_screen_detailed_departures, container, false);
        this.mainActivity = (MainActivity) getActivity();
        this.progressBar = rootView.findViewById(R.id.progress_bar);
        this.errorView = (LinearLayout) rootView.findViewById(R.id.error_view);
        this.listView = (ListView) rootView.findViewById(R.id.departure_list);
        // The progress bar acts as the empty view, so it shows while stops is empty;
        // drawUIWhenReady and getTripId swap in errorView when needed.
        this.listView.setEmptyView(progressBar);

        // Must run before drawActionBar, which reads arguments without a null check.
        setupArguments();
        setHasOptionsMenu(true);
        drawActionBar();
        return rootView;
    }

    /**
     * Retrieves the departureGroup and inserts it into the action bar.
     */
    private void drawActionBar() {
        // The parcelable is read only when no group is held yet. An invalid group or an Error
        // while unparceling sends the user to the start page and skips the action bar; a missing
        // key leaves the group null, and null is still passed on.
        if (departureGroup == null) {
            try {
                departureGroup = arguments.getParcelable("departureGroup");
                if (departureGroup != null && !departureGroup.isValid()) {
                    AppUtils.resetToStartPage(mainActivity);
                    return;
                }
            } catch (Error err) {
                AppUtils.resetToStartPage(mainActivity);
                return;
            }
        }
        mainActivity.setActionBarFromDepartureGroup(departureGroup);
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        // By this point onCreateView has set arguments and mainActivity, so the action bar can be
        // drawn again for the attached activity.
        drawActionBar();
    }

    @Override
    public void onPause() {
        try {
            // Unregistering throws IllegalArgumentException when the receiver was never
            // registered, which is the case whenever the network was up in
            // setupNetworkChangeListener.
            getActivity().unregisterReceiver(networkChangeReceiver);
        } catch (IllegalArgumentException err) {//already unregistered :)
        }
        super.onPause();
    }

    /**
     * Called when the fragment is made active.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A new queue per resume, bound to the current activity; the network listener created next
        // resumes this same queue.
        this.requestDataQueue = new FavoriteDepartureRequestQueue(getActivity());
        setupNetworkChangeListener();
        // Refreshed here as well as in onCreateView so later callbacks use the activity that is
        // now attached.
        this.mainActivity = (MainActivity) getActivity();
        this.drawUIWhenReady();
    }

    /**
     * Draws the departures for the line when all essential data are available and the context is active.
     */
    private void drawUIWhenReady() {
        setupArguments();
        // Nothing is drawn without a valid group; setupArguments has already sent an invalid one
        // back to the start page.
        if (departureGroup == null || !departureGroup.isValid())
            return;
        mainActivity.setActionBarFromDepartureGroup(departureGroup);
        // Empty stops means nothing has loaded yet or a refresh cleared it, so a request is
        // started; otherwise the retained stops are drawn directly.
        if (stops.isEmpty()) {
            if (!hasTripId()) {
                getTripId();
            } else {
                // Here the index comes from the arguments, while getTripId passes the
                // departureNumber field.
                Backend.getDetailedDepartures(departureGroup, arguments.getInt("departureNumber"), this);
            }

            // The request is already under way; when offline the list's empty view becomes the
            // error view instead of the spinner.
            if (!this.networkChangeReceiver.isNetworkAvailable()) {
                progressBar.setVisibility(View.GONE);
                listView.setEmptyView(errorView);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }

        } else {

            drawUI();
        }
    }

    /**
     * Check if the DepartureGroup has a trip id.
     *
     * @return Whether or not the selected departure of the DepartureGroup has a trip id.
     */
    private boolean hasTripId() {
        if (departureGroup.departures != null && !departureGroup.departures.isEmpty()) {
            // Checks the departure at the departure number from the arguments.
            Departure departure = departureGroup.departures.get(arguments.getInt("departureNumber"));
            return departure != null && departure.tripId != null && !departure.tripId.isEmpty();
        } else {
            return false;
        }
    }

    /**
     * Sets up/prepares the departureGroup and arguments.
     */
    private void setupArguments() {
        // Read once; later calls keep whatever onDetailedDepartureResponse stored.
        if (this.arguments == null)
            this.arguments = getArguments();
        if (this.departureGroup == null) {
            try {
                departureGroup = this.arguments.getParcelable("departureGroup");
                // This does not return after the reset, so callers still hold the invalid group
                // and must check isValid themselves, as drawUIWhenReady does.
                if (departureGroup != null && !departureGroup.isValid())
                    AppUtils.resetToStartPage(mainActivity);
            } catch (Error err) {
                AppUtils.resetToStartPage(mainActivity);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        optionsMenu = menu;
        MainActivity context = (MainActivity) getActivity();

        // The route menu is only built while the navigation drawer is closed; clearing first drops
        // items already in the menu before inflating this one.
        if (!context.mNavigationDrawerFragment.isDrawerOpen()) {
            menu.clear();
            inflater.inflate(R.menu.fragment_line_route, menu);
            // updateMenu reads optionsMenu, which was assigned at the top of this method.
            updateMenu();
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MainActivity context = (MainActivity) getActivity();

        switch (item.getItemId()) {
            case R.id.refresh:
                // Offline, the refresh is refused with a toast and the current stops stay on
                // screen.
                if (!networkChangeReceiver.isNetworkAvailable())
                    Toast.makeText(context, getString(R.string.no_network_error_header), Toast.LENGTH_SHORT).show();
                else {
                    // Clearing stops makes drawUIWhenReady fetch again instead of redrawing, and
                    // the adapter is told so the list stops showing the old entries.
                    if (stops != null)
                        stops.clear();
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    drawUIWhenReady();
                }
                break;
            case R.id.toggle_favorite:
                RuterAnalyticsTracker tracker = new RuterAnalyticsTracker(context);
                Favorites db = new Favorites(context);
                // A non-null result means the group was just added; it then gets the group's
                // transportation type and color and is saved again. Null means it was removed.
                FavoriteDeparture favoriteDeparture = db.toggleFavoriteDeparture(departureGroup);
                if (favoriteDeparture != null) {
                    tracker.registerEvent(R.string.screen_favorites, R.string.event_action_add_favorite);
                    favoriteDeparture.transportationType = departureGroup.transportationType;
                    favoriteDeparture.color = departureGroup.getColor();
                    db.addOrUpdateFavoriteDeparture(favoriteDeparture);

                } else {
                    tracker.registerEvent(R.string.screen_favorites, R.string.event_action_remove_favorite);
                }

                // Retitles the toggle item to match the new favorite state, then redraws the
                // action bar from the group.
                updateMenu();
                mainActivity.setActionBarFromDepartureGroup(departureGroup);
                break;

            default:
                // Returning false leaves unhandled items to other handlers.
                return false;
        }
        return true;
    }

    /**
     * Instantiates the NetworkChangeReceiver, which resumes the request queue when the network becomes available
     */
    private void setupNetworkChangeListener() {
        networkChangeReceiver = new NetworkChangeReceiver(this.getActivity(), new NetworkChangeReceiver.OnNetworkAvailableListener() {

            @Override
            public void onNetworkAvailable() {
                // Lets requests waiting in the queue, such as the one from getTripId, continue
                // once connectivity returns.
                requestDataQueue.resume();
            }

            @Override
            public void onNetworkUnavailable() {
                /* Noop */
            }
        });
        // The receiver listens only when the network is down at resume time; while online nothing
        // is registered.
        if (!networkChangeReceiver.isNetworkAvailable()) {
            getActivity().registerReceiver(networkChangeReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onDetailedDepartureResponse(ArrayList<DetailedDepartureStop> detailedStops, DepartureGroup departureGroup, int departureNumber) {
        // An empty stop list is reported as a missing real-time data error rather than drawn.
        if (detailedStops.isEmpty()) {
            onError(new RuterError(ErrorUtil.NO_REALTIME_DATA_ERROR));
        } else {

            // The responding group and index replace the fragment's own and are written back into
            // arguments, so later reads of "departureNumber" point at the departure that answered.
            this.arguments = BundleUtil.createDetailedDeparturesBundle(departureGroup, departureNumber);
            this.departureGroup = departureGroup;
            this.departureNumber = departureNumber;
            // The list is refilled in place, not replaced, and the existing adapter is notified
            // before drawUI builds a new one.
            stops.clear();
            stops.addAll(detailedStops);

            if (adapter != null)
                adapter.notifyDataSetChanged();

            drawUI();
        }
    }

    @Override
    public void onError(RuterError ruterError) {
        // Responses can arrive after the fragment is detached, when getActivity is unavailable;
        // the error is then dropped.
        if (this.isAdded()) {
            this.progressBar.setVisibility(View.GONE);

            // Being offline overrides the reported error with the no-network error.
            if (!networkChangeReceiver.isNetworkAvailable())
                ruterError = new RuterError(ErrorUtil.NO_NETWORK_ERROR);
            TextView errorHeader = (TextView) errorView.findViewById(R.id.header);
            errorHeader.setText(ruterError.getHeader(getActivity()));
            TextView errorBody = (TextView) errorView.findViewById(R.id.body);
            errorBody.setText(ruterError.getBody(getActivity()));
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws the data that is present, that is, no check made as to whether data is available
     */
    private void drawUI() {
        // Null until onCreateView or onResume has run; a response before then is kept in stops but
        // not drawn.
        if (mainActivity != null) {
            mainActivity.setActionBarFromDepartureGroup(departureGroup);
            progressBar.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            // A new adapter is built on every draw from the current stops, index and group.
            adapter = new DetailedDepartureAdapter(mainActivity, stops, departureNumber, listView, departureGroup, this);
            listView.setAdapter(adapter);
            listView.setVisibility(View.VISIBLE);
            adapter.onNotify();
        }
    }

    /**
     * Fetches the departure group again to find a departure with a trip id, then requests its detailed departures.
     */
    public void getTripId() {
        progressBar.setVisibility(View.VISIBLE);
        // The queue takes a list of groups; here it holds only the current one.
        ArrayList<DepartureGroup> returnList = new ArrayList<DepartureGroup>();
        returnList.add(departureGroup);
        requestDataQueue.enqueue(returnList, new Backend.DeparturesFetchedCallback() {
            @Override
            public void onResponse(ArrayList<DepartureGroup> departureGroups) {
                // The lookup sets departureNumber as a side effect, and that value is used in the
                // request right after.
                departureGroup = getDepartureGroupWithTripId(departureGroups);
                Backend.getDetailedDepartures(departureGroup, departureNumber, LineRouteFragment.this);
            }

            @Override
            public void onError(RuterError ruterError) {
                // Switches the empty view so the error replaces the spinner.
                listView.setEmptyView(errorView);
                LineRouteFragment.this.onError(ruterError);
            }
        });
        // Runs the enqueued request; the network listener calls resume on this same queue.
        requestDataQueue.start();
    }

    /**
     * Get the DepartureGroup that has a trip id, and store the index of that departure in departureNumber.
     *
     * @param departureGroups the list of DepartureGroups to look through for a trip id
     * @return the first DepartureGroup with a trip id, or the first DepartureGroup in the list if none has one
     */
    private DepartureGroup getDepartureGroupWithTripId(ArrayList<DepartureGroup> departureGroups) {
        // Groups and their departures are scanned in order, stopping at the first non-empty trip
        // id. Example: group A with departures [no id, id "x"] sets departureNumber to 1 and
        // returns A. If none has an id, departureNumber is left as it was and the first group is
        // returned, so the list needs at least one group.
        for (DepartureGroup group : departureGroups) {
            int departureIndex = 0;
            for (Departure departure : group.departures) {
                if (departure.tripId != null && !departure.tripId.isEmpty()) {
                    departureNumber = departureIndex;
                    return group;
                }
                departureIndex++;
            }
        }
        return departureGroups.get(0);
    }

    /**
     * Needs optionsMenu from onCreateOptionsMenu; it queries a new Favorites instance for the
     * group and titles the toggle "remove" when the group is already a favorite and "add"
     * otherwise.
     */
    private void updateMenu() {
        MenuItem toggleRelevant = optionsMenu.findItem(R.id.toggle_favorite);

        Favorites db = new Favorites(getActivity());

        if (db.isFavoriteDeparture(departureGroup)) {
            toggleRelevant.setTitle(R.string.menu_remove_favorite);
        } else {
            toggleRelevant.setTitle(R.string.menu_add_favorite);
        }
    }
}
