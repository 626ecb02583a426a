/*
 * Runs the place search screen: text typed into the input goes to Backend.searchPlaces, and only
 * the newest results or errors are written into observable lists and flags bound to the layout.
 * Two PlaceAdapter lists show recent places and search results; picking a place, the travel
 * planner's own location, or a place returned from a house-number or stop-list activity stores it
 * as recent and finishes the host activity with it as the result. A NetworkChangeReceiver created
 * in onCreate gates every search, shows a no-network error while offline and searches again when
 * the connection returns. Arguments passed to newInstance choose the travel-planner mode, the
 * analytics screen name and how the adapters behave.
 */
package no.calvadex.reise.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import no.calvadex.reise.R;
import no.calvadex.reise.databinding.FragmentSearchBinding;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.network.Backend;
import no.calvadex.reise.network.NetworkChangeReceiver;
import no.calvadex.reise.persistence.RecentPlaces;
import no.calvadex.reise.ui.activity.StopListActivity;
import no.calvadex.reise.ui.settings.SettingsActivity;
import no.calvadex.reise.ui.view.RuterCardView;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.StringUtil;
import no.calvadex.reise.util.adapter.PlaceAdapter;
import no.calvadex.reise.util.error.ErrorUtil;
import no.calvadex.reise.util.error.RuterError;
import no.calvadex.reise.util.interfaces.OnSearchPlaceClickedCallBack;
import no.calvadex.reise.util.positioning.LocationProvider;
import no.calvadex.reise.util.preference.StartPagePreference;
import no.calvadex.reise.util.recyclerviewutils.VerticalDividerItemDecoration;

public class SearchFragment extends Fragment implements Backend.PlaceSearchCallback, OnSearchPlaceClickedCallBack {

    /**
     * Intent extra under which the chosen place is returned to the calling activity.
     */
    public static final String SEARCH_RESULT_NAME = "searchResult";
    /**
     * The three argument keys below are read as booleans in onCreate; any that are missing read as
     * false.
     */
    public static final String FROM_TRAVEL_PLANNER_NAME = "enableMyLocation";
    public static final String TRAVEL_PLANNER_FROM_PLACE_NAME = "travelPlannerToFrom";
    public static final String CHOOSE_PLACE_IN_AREA_NAME = "choosePlaceInArea";
    /**
     * Inputs shorter than this are never sent to the backend.
     */
    private static final int MINIMUM_SEARCH_CHARS = 2;
    public final static int HOUSE_NUMBER_REQUEST = 1;

    /**
     * These observables are bound to the layout in onCreateView, so setting them updates the views
     * without further calls.
     */
    private final ObservableBoolean isSearching = new ObservableBoolean(false);
    private final ObservableBoolean error = new ObservableBoolean(false);
    private final ObservableBoolean fromTravelPlanner = new ObservableBoolean(false);
    private final ObservableArrayList<Place> resultPlaces = new ObservableArrayList<>();
    private final ObservableArrayList<Place> recentPlaces = new ObservableArrayList<>();

    private EditText searchInput;
    private PlaceAdapter resultAdapter;
    private TextView noResultsText;
    private View changeCountiesButton;
    private View clearButton;
    private RuterCardView errorView;
    /**
     * searchTime of the last response or error accepted; anything not newer is dropped, which
     * keeps late replies from overwriting newer results.
     */
    private long currentSearchTime;
    private boolean fromPlace;
    private RuterAnalyticsTracker tracker;
    private boolean choosePlaceInArea;
    private NetworkChangeReceiver networkChangeReceiver;

    public SearchFragment() {
        // Requires empty public constructor
    }

    public static SearchFragment newInstance(Bundle extras) {
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(extras);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Also sets the binding's showMyLocation flag, and hides the adapters' menus when
            // true.
            fromTravelPlanner.set(arguments.getBoolean(FROM_TRAVEL_PLANNER_NAME));
            fromPlace = arguments.getBoolean(TRAVEL_PLANNER_FROM_PLACE_NAME);
            choosePlaceInArea = arguments.getBoolean(CHOOSE_PLACE_IN_AREA_NAME);
        }
        tracker = new RuterAnalyticsTracker(getActivity());
        // Must run before onResume and before any text change, since both use
        // networkChangeReceiver without a null check.
        setupNetworkChangeListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSearchBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        binding.setIsSearching(isSearching);
        binding.setError(error);
        binding.setShowMyLocation(fromTravelPlanner);
        binding.setResultPlaces(resultPlaces);
        binding.setRecentPlaces(recentPlaces);

        View rootView = binding.getRoot();

        rootView.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        clearButton = rootView.findViewById(R.id.clear_button);

        searchInput = (EditText) rootView.findViewById(R.id.search_input);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the input also fires afterTextChanged, so checkAndSearch hides this
                // button and clears the results before the two calls below repeat that work.
                searchInput.setText("");
                resultAdapter.clear();
                onErrorResolved();
            }
        });

        changeCountiesButton = rootView.findViewById(R.id.my_counties_button);
        changeCountiesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tracker.registerEvent(R.string.event_choose_counties);
                Intent intent = new Intent(getContext(), SettingsActivity.class);
                intent.setData(Uri.parse("no.calvadex.reise.settings.county"));
                startActivity(intent);
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkAndSearch(s);
            }
        });

        // The button is wired only in travel-planner mode, and the location is read once, when the
        // view is created.
        if (fromTravelPlanner.get()) {
            final Place myLocation = LocationProvider.getMyLocation(getActivity());
            rootView.findViewById(R.id.my_location_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tracker.registerEvent(myLocation.getGAClickEvent(getContext(), PlaceAdapter.PlacesType.RECENT));
                    onSearchPlaceClicked(myLocation);
                }
            });
        }

        Context context = getContext();

        RecyclerView recentRecyclerView = (RecyclerView) rootView.findViewById(R.id.recent_list);

        // Filled from storage on each view creation; the list is bound to the layout and shared
        // with the recent adapter below.
        recentPlaces.addAll(new RecentPlaces(getActivity()).getMostRecentPlaces(RecentPlaces.NUMBER_OF_RECENTS));
        recentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        PlaceAdapter recentAdapter = new PlaceAdapter(getActivity(), recentPlaces);
        recentAdapter.setShowFavoriteStar(true);
        recentAdapter.setShowMenu(!fromTravelPlanner.get());
        recentAdapter.setOnSearchPlaceClickedCallBack(this);
        recentAdapter.setChooseStop(choosePlaceInArea);
        recentAdapter.setIsRecentPlaces();
        recentRecyclerView.setAdapter(recentAdapter);
        recentRecyclerView.setNestedScrollingEnabled(false);
        recentRecyclerView.addItemDecoration(new VerticalDividerItemDecoration(context));

        RecyclerView resultRecyclerView = (RecyclerView) rootView.findViewById(R.id.search_result_list);
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        resultRecyclerView.setItemAnimator(new DefaultItemAnimator());
        resultAdapter = new PlaceAdapter(getActivity(), resultPlaces);
        resultAdapter.setShowFavoriteStar(true);
        resultAdapter.setShowMenu(!fromTravelPlanner.get());
        resultAdapter.setOnSearchPlaceClickedCallBack(this);
        resultAdapter.setChooseStop(choosePlaceInArea);
        resultAdapter.setIsSearchPlaces();
        resultRecyclerView.setAdapter(resultAdapter);
        resultRecyclerView.setNestedScrollingEnabled(false);
        resultRecyclerView.addItemDecoration(new VerticalDividerItemDecoration(context));

        errorView = (RuterCardView) rootView.findViewById(R.id.error_view);
        noResultsText = (TextView) rootView.findViewById(R.id.no_results_text);
        return rootView;
    }

    private void setNoResultsText() {
        Context context = getContext();
        ArrayList<String> enabledCounties = StartPagePreference.getEnabledCounties(context);
        int numberOfEnabledCounties = enabledCounties.size();
        int totalCounties = StartPagePreference.getCountyApiIds(context).length;

        // For example, with 2 of 5 counties enabled the text reports 2 of 5 and lists the enabled
        // names, joined with commas and passed through StringUtil.lastCommaToAnd, and the button
        // to change counties is shown; with all of them enabled the general text is used and the
        // button is hidden.
        if (numberOfEnabledCounties < totalCounties) {
            String countiesString = StringUtil.lastCommaToAnd(context, TextUtils.join(", ", enabledCounties));
            String noResultsString = getString(R.string.no_search_results_body, numberOfEnabledCounties, totalCounties, countiesString);
            noResultsText.setText(noResultsString);
            changeCountiesButton.setVisibility(View.VISIBLE);
        } else {
            noResultsText.setText(R.string.no_search_results_body_all_counties);
            changeCountiesButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fromTravelPlanner.get()) {
            if (fromPlace) {
                tracker.registerSubScreenView(R.string.screen_search_travel_from);
            } else {
                tracker.registerSubScreenView(R.string.screen_search_travel_to);
            }
        } else {
            tracker.registerSubScreenView(R.string.screen_search);
        }

        // The receiver is registered only while offline, so it can report the network coming back.
        if (!networkChangeReceiver.isNetworkAvailable()) {
            getActivity().registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        setNoResultsText();
        // Searching again on resume picks up county changes made in settings and the current
        // network state.
        checkAndSearch(searchInput.getText());
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // which happens whenever onResume found the network available.
            getActivity().unregisterReceiver(networkChangeReceiver);
        } catch (IllegalArgumentException ignored) {

        }
    }

    private void setupNetworkChangeListener() {
        networkChangeReceiver = new NetworkChangeReceiver(getActivity(), new NetworkChangeReceiver.OnNetworkAvailableListener() {
            @Override
            public void onNetworkAvailable() {
                // Searches the current text once the connection is back, then hides the no-network
                // error that onError would otherwise keep in place.
                checkAndSearch(searchInput.getText());
                onErrorResolved();
            }

            @Override
            public void onNetworkUnavailable() {

            }
        });
    }

    private void checkAndSearch(Editable s) {
        boolean search = true;
        // While offline, no request is sent and the no-network error is shown, even for empty
        // input.
        if (!networkChangeReceiver.isNetworkAvailable()) {
            isSearching.set(true);
            onError(new RuterError(ErrorUtil.NO_NETWORK_ERROR));
            search = false;
        }

        // For example, "ab" online starts a search; "a" only shows the clear button and leaves
        // earlier results in place; empty input hides the button, clears the results and the
        // error, and resets isSearching.
        if (s.length() >= MINIMUM_SEARCH_CHARS && search) {
            Backend.searchPlaces(getActivity(), s.toString(), this);
        } else if (s.length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
            isSearching.set(false);
            resultAdapter.clear();
            onErrorResolved();
        }
    }

    @Override
    public void onSearchResponse(ArrayList<Place> places, long searchTime) {
        // A searchTime equal to or older than the last accepted one is dropped. The length check
        // below uses the trimmed text, unlike checkAndSearch, so "a " is searched but its reply is
        // not shown, though its time still advances currentSearchTime.
        if (isAdded() && searchTime > currentSearchTime) {
            if (searchInput.getText().toString().trim().length() >= MINIMUM_SEARCH_CHARS) {
                isSearching.set(true);
                onErrorResolved();
                resultAdapter.swap(places);
            }
            currentSearchTime = searchTime;
        }
    }

    @Override
    public void onSearchError(RuterError error, long searchTime) {
        // Like responses, only an error newer than the last applied searchTime is shown, and only
        // while the input is long enough to search.
        if (isAdded() && searchTime > currentSearchTime) {
            if (searchInput.getText().toString().trim().length() >= MINIMUM_SEARCH_CHARS) {
                onError(error);
            }
            currentSearchTime = searchTime;
        }
    }

    private void onError(RuterError error) {
        // Once the no-network error is showing, other errors cannot replace it; only
        // onErrorResolved removes it.
        if (isAdded() && errorView.getErrorCode() != ErrorUtil.NO_NETWORK_ERROR) {
            resultAdapter.clear();
            errorView.setError(getContext(), error);
            errorView.setVisibility(View.VISIBLE);
            this.error.set(true);
        }
    }

    private void onErrorResolved() {
        // Clearing the stored error code also reopens onError to errors other than no-network.
        error.set(false);
        errorView.setVisibility(View.GONE);
        errorView.clearError();
    }

    @Override
    public void onSearchPlaceClicked(Place place) {
        // Places of type 4 are returned to the caller but not saved as recent.
        if (place.type != 4) {
            RecentPlaces recentPlaces = new RecentPlaces(getContext());
            recentPlaces.addRecentPlace(place);
        }
        Intent searchResultIntent = new Intent();

        searchResultIntent.putExtra(SEARCH_RESULT_NAME, place);
        // The result is handed to the host activity, which is then closed, so nothing in this
        // fragment runs after a pick.
        getActivity().setResult(Activity.RESULT_OK, searchResultIntent);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled child activities are ignored, and the search screen stays open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case HOUSE_NUMBER_REQUEST:
                    // Each request code reads its place from its own extra key, then returns it
                    // through the same path as a tapped search result.
                    Place houseNumberPlace = data.getParcelableExtra("houseNumber");
                    onSearchPlaceClicked(houseNumberPlace);
                    break;
                case StopListActivity.PLACE_REQUEST:
                    Place stopListPlace = data.getParcelableExtra("placeResultName");
                    onSearchPlaceClicked(stopListPlace);
            }
        }
    }
}
