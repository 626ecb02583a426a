/*
 * Shows the user's saved favorites as cards in one container: planned journeys, favorite
 * departures grouped by stop, favorite stops and other places. Data is read from persistence by
 * loadFavoriteDataItems, grouped per stop by organizeDepartureGroups and drawn by drawUI and its
 * draw helpers. After that, populateRealtimeData passes the departure groups to a request queue,
 * whose callback replaces the groups and redraws only the departures card. onResume runs the whole
 * load, draw and fetch cycle, and when offline it registers a connectivity receiver that resumes
 * the queue once the network returns; onPause unregisters it. The fragment is handed to
 * DepartureGroupPopulator as its listener, and the change and removal callbacks rebuild the lists
 * and redraw.
 */
package no.calvadex.reise.ui.fragment;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.Space;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import no.calvadex.reise.R;
import no.calvadex.reise.model.DepartureGroup;
import no.calvadex.reise.model.FavoriteDeparture;
import no.calvadex.reise.model.FavoriteDepartureGroupStop;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.model.Travel;
import no.calvadex.reise.model.TravelSearch;
import no.calvadex.reise.network.Backend;
import no.calvadex.reise.network.FavoriteDepartureRequestQueue;
import no.calvadex.reise.network.NetworkChangeReceiver;
import no.calvadex.reise.persistence.Favorites;
import no.calvadex.reise.ui.activity.MainActivity;
import no.calvadex.reise.ui.dialog.ConfirmDialog;
import no.calvadex.reise.ui.dialog.ConfirmListener;
import no.calvadex.reise.ui.notifications.NotificationHandler;
import no.calvadex.reise.ui.view.RuterCardView;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.ToastWrapper;
import no.calvadex.reise.util.adapter.PlaceAdapter;
import no.calvadex.reise.util.error.RuterError;
import no.calvadex.reise.util.interfaces.OnFavoriteChangedListener;
import no.calvadex.reise.util.populator.DepartureGroupPopulator;
import no.calvadex.reise.util.populator.FavoritesPopulator;
import no.calvadex.reise.util.recyclerviewutils.VerticalDividerItemDecoration;

public class FavoritesFragment extends Fragment implements OnFavoriteChangedListener {


    /**
     * Filled by merging in-memory and persisted groups in loadFavoriteDataItems, and replaced
     * wholesale by each successful real-time response.
     */
    public ArrayList<DepartureGroup> departureGroups = new ArrayList<>();
    public ArrayList<TravelSearch> travelSearches = new ArrayList<>();
    private FavoritesPopulator favoritesPopulator;
    private View noFavoritesCard;
    private LinearLayout favoritesContainer;
    /**
     * Set after the first successful real-time response; it only decides whether
     * refreshAllFavorites shows the refreshing toast.
     */
    private boolean realTimeDataLoaded;
    /**
     * Holds favorite places other than stops; loadFavoriteDataItems moves every place of type 0
     * into stops.
     */
    private ArrayList<Place> places = new ArrayList<>();
    private ArrayList<Place> stops = new ArrayList<>();
    /**
     * Derived from departureGroups and read by drawDepartures, so organizeDepartureGroups must run
     * after every change to departureGroups.
     */
    private ArrayList<FavoriteDepartureGroupStop> departureGroupStops = new ArrayList<>();

    /**
     * Outcome of the last real-time fetch, passed into every departure view; a successful response
     * resets it.
     */
    private boolean error;

    private FavoriteDepartureRequestQueue requestDataQueue;

    private RuterCardView travelCard;
    private RuterCardView departuresCard;
    private NetworkChangeReceiver networkChangeReceiver;
    private RuterAnalyticsTracker tracker;

    /**
     * Loads the favorites before any view exists, so onCreateView can draw straight away; the
     * tracker must exist before onResume uses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = new RuterAnalyticsTracker(getActivity());
        loadFavoriteDataItems();
        requestDataQueue = new FavoriteDepartureRequestQueue(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container and the empty-state card are looked up before drawUI, which writes into
        // both.
        View rootView = inflater.inflate(R.layout.fragment_screen_favorites, container, false);
        favoritesContainer = (LinearLayout) rootView.findViewById(R.id.favorites_container);
        noFavoritesCard = rootView.findViewById(R.id.no_favorites);
        setHasOptionsMenu(true);
        drawUI();
        return rootView;
    }

    /**
     * Retrieves departures and places from persistence,
     * puts them in the fragment data structures, and sorts the departures
     */
    private void loadFavoriteDataItems() {
        favoritesPopulator = new FavoritesPopulator((MainActivity) getActivity());
        Favorites db = new Favorites(getActivity());
        List<FavoriteDeparture> favoriteDepartures = db.getFavoriteDepartures();
        // The HashSet removes duplicates through DepartureGroup equality, and HashSet.add keeps an
        // element that is already present, so groups already in memory keep the departures
        // attached to them; set order is arbitrary, which is why organizeDepartureGroups sorts
        // afterwards.
        HashSet<DepartureGroup> set = new HashSet<>();
        set.addAll(departureGroups); //Add all DepartureGroups already in the favoriteData list.
        set.addAll(DepartureGroup.fromFavoriteMetadata(favoriteDepartures));
        departureGroups.clear();
        departureGroups.addAll(set);

        organizeDepartureGroups();

        places.clear();
        places.addAll(db.getFavoritePlaces());
        stops.clear();
        //Move stops from places to stops (Only stops should be able to get favorite departures)
        for (Place place : places) {
            if (place.type == 0) {
                stops.add(place);
            }
        }
        //Remove stops from Places so that they doesn't show up in the list of places.
        places.removeAll(stops);


        travelSearches.clear();
        travelSearches.addAll(db.getTravels());
        Collections.sort(travelSearches);
    }

    /**
     * Buckets departure groups by stop: each group is wrapped in a FavoriteDepartureGroupStop and,
     * if an equal wrapper exists, added to it instead; e.g. two groups at stop A and one at stop B
     * give two entries, A holding two groups, then sorted.
     */
    private void organizeDepartureGroups() {
        departureGroupStops.clear();
        //Populate arraylist for each favorite stop
        for (DepartureGroup departureGroup : departureGroups) {
            FavoriteDepartureGroupStop departureGroupStop = new FavoriteDepartureGroupStop(departureGroup);
            // indexOf relies on FavoriteDepartureGroupStop equality and scans linearly, so the
            // grouping costs one scan per departure group.
            int indexOfDepartureGroupStop = departureGroupStops.indexOf(departureGroupStop);
            if (indexOfDepartureGroupStop >= 0) {
                departureGroupStop = departureGroupStops.get(indexOfDepartureGroupStop);
                departureGroupStop.add(departureGroup);
            } else {
                departureGroupStops.add(departureGroupStop);
            }
        }
        Collections.sort(departureGroupStops);


    }

    /**
     * If there's no internet connection, wait for one before fetching real time departures
     */
    @Override
    public void onResume() {
        super.onResume();

        tracker.registerScreenView(R.string.screen_favorites);
        setToolbarTitle();
        // A new receiver is made on each resume, and its only action is to resume the paused
        // request queue when connectivity comes back.
        networkChangeReceiver = new NetworkChangeReceiver(getActivity(), new NetworkChangeReceiver.OnNetworkAvailableListener() {
            @Override
            public void onNetworkAvailable() {
                requestDataQueue.resume();
            }

            @Override
            public void onNetworkUnavailable() {
            }
        });
        // Registered only when offline, so onPause must tolerate unregistering a receiver that was
        // never registered.
        if (!networkChangeReceiver.isNetworkAvailable())
            getActivity().registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the full reload, redraw and fetch cycle on every resume, whether or not the network
        // is up.
        refreshAllFavorites();

    }

    private void setToolbarTitle() {
        String title = getActivity().getResources().getString(R.string.title_favorites);
        ((MainActivity) getActivity()).setCurrentScreenTitle(title);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, which happens here whenever the network was available at resume.
        try {
            getActivity().unregisterReceiver(networkChangeReceiver);
        } catch (IllegalArgumentException ignored) {
            //Receiver not registered
        }
    }

    /**
     * Inflate the views based on which favorites you have
     */
    private void drawUI(){
        // Clearing the container first stops repeated draws from stacking duplicate cards; fresh
        // travel and departure cards are kept in fields so drawTravels and drawDepartures can
        // refill them later without a full redraw.
        favoritesContainer.removeAllViews();
        travelCard = new RuterCardView(getActivity());
        departuresCard = new RuterCardView(getContext());
        if (noFavorites()) {
            noFavoritesCard.setVisibility(View.VISIBLE);
        } else {
            noFavoritesCard.setVisibility(View.GONE);
            // Each card is filled before it is added and is added only when its list is non-empty;
            // the order is journeys, departures, stops, then places.
            drawTravels();
            if (!travelSearches.isEmpty())
                favoritesContainer.addView(travelCard);
            drawDepartures();
            if (!departureGroups.isEmpty()) {
                favoritesContainer.addView(departuresCard);
            }
            drawPlaces();
        }
    }

    private void drawPlaces(){
        // Stops get line boxes and a menu, plus a header about viewing departures; nested
        // scrolling is off so the list scrolls with the outer layout.
        if (!stops.isEmpty()) {
            RuterCardView stopsCard = new RuterCardView(getActivity());
            stopsCard.setHeader(getString(R.string.view_departures));
            RecyclerView stopsList = new RecyclerView(getContext());
            stopsList.setLayoutManager(new LinearLayoutManager(getContext()));
            PlaceAdapter stopAdapter = new PlaceAdapter(getActivity(), stops);
            stopAdapter.setShowLineBoxes(true);
            stopAdapter.setShowMenu(true);
            stopsList.setAdapter(stopAdapter);
            stopsList.setNestedScrollingEnabled(false);
            stopsList.addItemDecoration(new VerticalDividerItemDecoration(getContext()));
            stopsCard.addView(stopsList, 0, new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            favoritesContainer.addView(stopsCard);
        }

        // Places use the same list setup as stops but without line boxes.
        if (!places.isEmpty()) {
            RuterCardView placesCard = new RuterCardView(getActivity());
            placesCard.setHeader(getString(R.string.bring_me_to));
            RecyclerView placesList = new RecyclerView(getContext());
            placesList.setLayoutManager(new LinearLayoutManager(getContext()));
            PlaceAdapter placeAdapter = new PlaceAdapter(getActivity(), places);
            placeAdapter.setShowMenu(true);
            placesList.setAdapter(placeAdapter);
            placesList.setNestedScrollingEnabled(false);
            placesList.addItemDecoration(new VerticalDividerItemDecoration(getContext()));
            placesCard.addView(placesList, 0, new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            favoritesContainer.addView(placesCard);
        }
    }

    /**
     * Populates travelSearches card
     */
    private void drawTravels() {
        if (!travelSearches.isEmpty()) {
            // Old journey views are removed so a redraw from refresh does not duplicate them.
            travelCard.removeAllViews();
            // The header text is chosen by plural quantity from the number of saved journeys.
            travelCard.setHeader(getResources().getQuantityString(R.plurals.planned_journeys, travelSearches.size()));
            ArrayList<View> views = new ArrayList<>();
            for (int i = 0; i < travelSearches.size(); i++) {
                // If mapping any journey throws an Error, the method returns before addViews, so
                // none of the collected journey views are added to the card.
                try {
                    Travel travelSearch = travelSearches.get(i).getTravel();
                    // The last argument marks only the final journey, e.g. index 2 of 3 items.
                    views.add(favoritesPopulator.mapTravelView(travelCard, travelSearch,
                            travelSearches.get(i), (i == travelSearches.size() - 1)));
                } catch (Error e) {
                    return;
                }
            }
            travelCard.addViews(views);
        }
    }
     /**
     * Populates departureGroups card
     */
    private void drawDepartures() {
        // Also called from the real-time callbacks, so it clears and rebuilds the departures card
        // each time.
        if (!departureGroups.isEmpty()) {
            // Passing this fragment makes it the listener for favorite changes made from the
            // populated views.
            DepartureGroupPopulator departureGroupPopulator = new DepartureGroupPopulator(getActivity(), this);
            departuresCard.removeAllViews();
            departuresCard.setHeader(getString(R.string.departures));
            boolean firstStop = true;

            for (FavoriteDepartureGroupStop departureGroupStop : departureGroupStops) {
                boolean firstDeparture = true;
                //Set appropriate position in the layout
                for (DepartureGroup departureGroup : departureGroupStop.getDepartureGroups()) {
                    // The first group of each stop is marked to show its stop and gets a third of
                    // the element height as top spacing, while later groups get the full height;
                    // e.g. 60px gives 20px versus 60px.
                    int topMargin = getResources().getDimensionPixelSize(R.dimen.departure_element_height);
                    if (firstDeparture) {
                        firstDeparture = false;
                        departureGroup.setShowFavoriteFromStop(true);
                        topMargin /= 3;
                    }
                    boolean isLastView = false;
                    // Every group except the very first one in the card gets a Space sized by
                    // topMargin before it.
                    if (firstStop) {
                        firstStop = false;
                    } else {
                        Space space = new Space(getContext());
                        departuresCard.addView(space, 0, topMargin);
                    }
                    // Only the final group of the final stop is flagged as the last view.
                    if (departureGroupStops.indexOf(departureGroupStop) == departureGroupStops.size() - 1) {
                        if (departureGroupStop.getDepartureGroups().last().equals(departureGroup))
                            isLastView = true;
                    }
                    // Each view receives whether the group has no departures and whether the last
                    // fetch failed.
                    departuresCard.addView(departureGroupPopulator.populateFavoriteView(departuresCard, departureGroup, departureGroup.departures.isEmpty(), error, isLastView));
                }
            }
        }
    }

    private boolean noFavorites() {
        return (departureGroups.isEmpty()
                && travelSearches.isEmpty()
                && stops.isEmpty()
                && places.isEmpty());
    }

    /**
     * Attempts to use the Backend class to
     * give each DepartureGroup in departureGroups the real-time departures.
     */
    private void populateRealtimeData() {
        // With no departure groups nothing is enqueued and the queue is not started.
        if (!departureGroups.isEmpty()) {
            Backend.DeparturesFetchedCallback callback = new Backend.DeparturesFetchedCallback() {
                @Override
                public void onResponse(ArrayList<DepartureGroup> departureGroups) {
                    // The response can arrive after the fragment is detached, when getContext and
                    // getActivity would be null, so it is dropped.
                    if (isAdded()) {
                        // The qualified field name is needed because the callback parameter
                        // shadows the field.
                        FavoritesFragment.this.departureGroups.clear();
                        FavoritesFragment.this.departureGroups.addAll(departureGroups);
                        // The per-stop grouping is rebuilt before drawing, because drawDepartures
                        // iterates departureGroupStops rather than departureGroups.
                        organizeDepartureGroups();
                        realTimeDataLoaded = true;
                        error = false;
                        drawDepartures();
                    }
                }

                @Override
                public void onError(RuterError ruterError) {
                    if (!isAdded()) {
                        return;
                    }
                    ToastWrapper.makeText(getContext(), ruterError.getHeader(getActivity()), Toast.LENGTH_SHORT);
                    // On failure the previous groups are kept, and they are redrawn with the error
                    // flag set.
                    error = true;
                    drawDepartures();
                }
            };
            // Groups are enqueued before the queue is started; the connectivity receiver later
            // calls resume on the same queue.
            requestDataQueue.enqueue(departureGroups, callback);
            requestDataQueue.start();

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The favorites menu replaces the existing items only while the navigation drawer is
        // closed.
        MainActivity context = (MainActivity) getActivity();
        if (!context.mNavigationDrawerFragment.isDrawerOpen()) {
            menu.clear();
            inflater.inflate(R.menu.fragment_favorites, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unknown item ids return false so other handlers can process them.
        boolean returnValue = true;

        switch (item.getItemId()) {
            // Choosing refresh from the menu
            case R.id.refresh:
                tracker.registerEvent(R.string.screen_favorites,
                        R.string.event_action_refresh_departures);
                refresh();
                break;
            case R.id.delete_all:
                showConfirmationDialog();
                break;
            default:
                returnValue = false;
        }
        return returnValue;
    }

    /**
     * Unlike refreshAllFavorites, nothing is reloaded from persistence; journeys are redrawn at
     * once and departures are redrawn by the fetch callback.
     */
    private void refresh() {
        Toast.makeText(getContext(), R.string.refreshing, Toast.LENGTH_LONG).show();
        drawTravels();
        // The queue is reopened before fetching so the new requests can be enqueued and run.
        requestDataQueue.reOpenQueue();
        populateRealtimeData();
    }

    private void showConfirmationDialog() {
        String dialogTitle = getString(R.string.delete_confirmation_dialog_title);
        String dialogMessage = getString(R.string.delete_confirmation_dialog_message);

        // On confirmation, notifications are cancelled and all stored favorites are cleared before
        // the lists are rebuilt.
        new ConfirmDialog(getActivity(), dialogTitle, dialogMessage, new ConfirmListener() {
            @Override
            public void onConfirm() {
                NotificationHandler.cancelAllNotifications(getActivity());
                Favorites favorites = new Favorites(getActivity());
                favorites.clearFavorites();

                // The in-memory groups must be cleared here, since loadFavoriteDataItems merges
                // them back in and deleted departures would otherwise still be drawn.
                departureGroups.clear();
                loadFavoriteDataItems();
                drawUI();
            }
        });
    }

    /**
     * Shows persisted data at once, without real-time departures, and then starts a fetch that
     * redraws the departures card when it answers.
     */
    private void refreshAllFavorites() {
        // The toast is skipped on the first load, before any real-time data has arrived.
        if (realTimeDataLoaded) {
            Toast.makeText(getContext(), R.string.refreshing, Toast.LENGTH_LONG).show();
        }
        requestDataQueue.reOpenQueue();
        loadFavoriteDataItems();
        drawUI();
        populateRealtimeData();
    }

    @Override
    public void onFavoriteChanged() {
        refreshAllFavorites();
    }

    @Override
    public void onFavoriteAdded() {

    }

    /**
     * Removes the DepartureGroup connected to the FavoriteDeparture removed from the list.
     *
     * @param favoriteDeparture The FavoriteDeparture to remove
     */
    @Override
    public void onFavoriteRemoved(FavoriteDeparture favoriteDeparture) {
        // The matching group is removed from memory first because the merge in
        // loadFavoriteDataItems would otherwise carry it over; no fetch follows, so the remaining
        // groups are redrawn with the departures they already hold.
        DepartureGroup removedDepartureGroup = DepartureGroup.fromFavoriteMetadata(favoriteDeparture);
        departureGroups.remove(removedDepartureGroup);
        loadFavoriteDataItems();
        drawUI();
    }

}
