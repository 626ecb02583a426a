/*
 * Shows a start page that lists nearby stops, recently used places or most-used places, chosen by
 * a stored list-type value (0, 1 or 2). onCreate builds the request queue, network receiver,
 * location provider and tracker. onActivityCreated then binds the views and listeners. onResume
 * registers the network receiver, asks for a location and redraws, and onPause undoes both. In
 * nearby mode, onLocationUpdate enqueues a nearby-stops request whose response refills
 * nearbyStopsResults and redraws. A 25-second timer shows an error if no stops have arrived by
 * then.
 */
package no.calvadex.reise.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.model.Stop;
import no.calvadex.reise.network.Backend;
import no.calvadex.reise.network.NearbyRequestQueue;
import no.calvadex.reise.network.NetworkChangeReceiver;
import no.calvadex.reise.persistence.RecentPlaces;
import no.calvadex.reise.ui.activity.MainActivity;
import no.calvadex.reise.ui.activity.SearchActivity;
import no.calvadex.reise.ui.view.RuterCardView;
import no.calvadex.reise.util.AppUtils;
import no.calvadex.reise.util.Keyboard;
import no.calvadex.reise.util.PermissionsUtil;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.adapter.PlaceAdapter;
import no.calvadex.reise.util.error.ErrorUtil;
import no.calvadex.reise.util.error.RuterError;
import no.calvadex.reise.util.interfaces.LocationUpdateCallback;
import no.calvadex.reise.util.positioning.LocationProvider;
import no.calvadex.reise.util.positioning.PositionUtil;
import no.calvadex.reise.util.preference.StartPagePreference;
import no.calvadex.reise.util.recyclerviewutils.VerticalDividerItemDecoration;

public class StartPage extends Fragment implements LocationUpdateCallback {

  /**
   * Request code for the search screen; onActivityResult only acts on results carrying this code.
   */
  private static final int SEARCH_REQUEST = 1;

  /**
   * In seconds: it is passed to the request queue as is, and multiplied by 1000 for the timeout
   * delay (25 s becomes 25000 ms).
   */
  private final static int MAX_LOCATION_WAIT_TIME = 25;
  /**
   * The last nearby stops received. The response callback refills this same instance, and it is
   * handed to the adapter on every nearby redraw. While it is empty, the nearby view shows a
   * progress bar and arms the timeout.
   */
  private ArrayList<Place> nearbyStopsResults = new ArrayList<>();
  private RuterAnalyticsTracker tracker;
  private PlaceAdapter placeAdapter;
  private NearbyRequestQueue requestDataQueue;
  private NetworkChangeReceiver networkChangeReceiver;
  private LocationProvider locationProvider;
  /**
   * Cached list type (0 nearby, 1 recent, 2 most used), refreshed in onResume, onLocationUpdate
   * and updateViewWithType. The timeout and no-location callbacks read it so that they only show
   * errors in nearby mode.
   */
  private int listType;
  /**
   * When true at onResume, the screen view is not registered with the tracker; onResume then
   * resets it to false.
   */
  private boolean placeClicked;
  private EditText searchField;
  private View rootView;
  private View scrollView;
  private View missingPermissionView;
  private ProgressBar progressBar;
  private RuterCardView placeCard;
  private MainActivity mainActivity;
  private Handler timeoutHandler;
  private Runnable locationTimeOut;
  private Button permissionButton;
  /**
   * Holds the boolean returned by locationProvider.updateLocation(); it decides between the
   * progress bar and the missing-permission view.
   */
  private boolean haveLocationPermission;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_screen_startpage, container, false);
    setHasOptionsMenu(true);
    // Requires the host activity to be a MainActivity; any other host fails this cast.
    mainActivity = (MainActivity) getActivity();

    return rootView;
  }

  @Override
  public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
  }

  /**
   * Runs from onActivityCreated, so getView() is already set. It must run before drawList, because
   * the drawing methods use placeCard, placeAdapter, progressBar and missingPermissionView.
   */
  private void initUI() {
    rootView = getView();
    scrollView = rootView.findViewById(R.id.search_scroll_view);
    placeCard = (RuterCardView) scrollView.findViewById(R.id.card_view);
    RecyclerView startPageList = (RecyclerView) scrollView.findViewById(R.id.start_page_list);
    startPageList.setLayoutManager(new LinearLayoutManager(mainActivity));
    // Starts empty; each drawing method fills it through swap or clear.
    placeAdapter = new PlaceAdapter(mainActivity, new ArrayList<Place>());
    placeAdapter.setShowFavoriteStar(true);
    placeAdapter.setShowMenu(true);
    startPageList.setAdapter(placeAdapter);
    // Keeps the list from scrolling separately from its enclosing scroll view.
    startPageList.setNestedScrollingEnabled(false);
    startPageList.addItemDecoration(new VerticalDividerItemDecoration(mainActivity));

    progressBar = (ProgressBar) scrollView.findViewById(R.id.progress_bar);
    listType = StartPagePreference.getListTypeValue(getActivity());
    if (listType == 0) {
      // show progress bar as default
      progressBar.setVisibility(View.VISIBLE);
    }
    searchField = (EditText) rootView.findViewById(R.id.search_field);
    missingPermissionView = rootView.findViewById(R.id.missing_location_permission);
    TextView missingPermissionText = (TextView) rootView.findViewById(R.id.missing_location_permission_text);
    missingPermissionText.setText(getString(R.string.missing_location_permission_nearby_body,
        getString(R.string.app_name)));
    permissionButton = (Button) rootView.findViewById(R.id.location_permission_button);

    drawList();

  }

  /**
   * Does nothing when the fragment has no activity. It hides the missing-permission view first;
   * only the nearby branch can show it again. The mode is read from the preference, not from
   * listType, and a value outside 0–2 draws nothing.
   */
  private void drawList() {
    Activity activity = getActivity();
    if (activity != null) {
      missingPermissionView.setVisibility(View.GONE);
      // 0 = nearby, 1 = most recent, 2 = most used
      switch (StartPagePreference.getListTypeValue(activity)) {
        case 0:
          // In nearby mode, onResume has already called updateLocation just before calling
          // drawList.
          haveLocationPermission = locationProvider.updateLocation();
          mapNearbyDataToViews();
          break;
        case 1:
          mapMostRecentToViews();
          break;
        case 2:
          mapMostUsedToViews();
          break;
      }
    }
  }

  /**
   * Loads up to NUMBER_OF_RECENTS most-visited places. An empty result clears the list and shows
   * the no-recent-places message; otherwise any error is cleared and the list is swapped in.
   */
  private void mapMostUsedToViews() {
    placeCard.setHeader(getString(R.string.most_used_header));
    RecentPlaces recentPlaces = new RecentPlaces(getActivity());
    ArrayList<Place> mostUsedPlaces = recentPlaces.getMostVisitedPlaces(RecentPlaces.NUMBER_OF_RECENTS);
    if (mostUsedPlaces.isEmpty()) {
      placeAdapter.clear();
      placeCard.setError(getActivity().getString(R.string.no_recent_places));
    } else {
      placeCard.clearError();
      placeAdapter.setIsMostUsedPlaces();
      placeAdapter.swap(mostUsedPlaces);
    }
  }

  /**
   * Same flow as mapMostUsedToViews, but ordered by recency and with the recent header; both show
   * the same empty message.
   */
  private void mapMostRecentToViews() {
    placeCard.setHeader(getString(R.string.recent_header));
    RecentPlaces recentPlaces = new RecentPlaces(getActivity());
    ArrayList<Place> mostRecentPlaces = recentPlaces.getMostRecentPlaces(RecentPlaces.NUMBER_OF_RECENTS);
    if (mostRecentPlaces.isEmpty()) {
      placeAdapter.clear();
      placeCard.setError(getActivity().getString(R.string.no_recent_places));
    } else {
      placeCard.clearError();
      placeAdapter.setIsRecentPlaces();
      placeAdapter.swap(mostRecentPlaces);
    }
  }

  /**
   * Without a network connection only the no-network error is shown. Otherwise, with permission,
   * cached stops hide the progress bar, and an empty cache shows it and restarts the timeout.
   * Without permission, the permission prompt is shown. In every case the current stops, possibly
   * none, are swapped in.
   */
  private void mapNearbyDataToViews() {
    if (!networkChangeReceiver.isNetworkAvailable()) {
      onError(new RuterError(ErrorUtil.NO_NETWORK_ERROR));
    } else {
      placeCard.setHeader(getString(R.string.nearby_stops_header));
      if (haveLocationPermission) {
        if (!nearbyStopsResults.isEmpty()) {
          progressBar.setVisibility(View.GONE);
        } else {
          progressBar.setVisibility(View.VISIBLE);
          // show an error if no nearby stops arrive in time
          setTimeout();
        }
      } else {
        progressBar.setVisibility(View.GONE);
        missingPermissionView.setVisibility(View.VISIBLE);
      }

      //If previous error is showing, we want to hide it
      placeCard.clearError();
      placeAdapter.setIsNearbyPlaces();
      placeAdapter.swap(nearbyStopsResults);
    }
  }

  /**
   * The Handler is created lazily on the calling thread. Any pending timeout is removed first, so
   * only one is ever queued and each call restarts the full 25-second window.
   */
  private void setTimeout() {
    if (timeoutHandler == null) {
      timeoutHandler = new Handler();
    }
    if(locationTimeOut != null) {
      timeoutHandler.removeCallbacks(locationTimeOut);
    }

    locationTimeOut = new Runnable() {
      @Override
      public void run() {
        // These conditions are checked when the timer fires, not when it was set. If the fragment
        // has detached, left nearby mode or received stops meanwhile, nothing happens.
        if (isAdded() && listType == 0 && nearbyStopsResults.isEmpty()) {
          // Any Error thrown while showing the message is logged rather than propagated.
          try {
            onError(new RuterError(ErrorUtil.NO_LOCATION_AVAILABLE_ERROR));
          } catch (Error e) {
            // catch Error as well
            Log.d("EXCEPTION ERROR", e.getMessage());
          }
        }
      }
    };

    timeoutHandler.postDelayed(locationTimeOut, MAX_LOCATION_WAIT_TIME * 1000);
  }

  /**
   * A missing network connection overrides whatever error was passed in. The method hides the
   * progress bar, empties the list and puts the error's header and body on the card.
   */
  private void onError(RuterError ruterError) {
    // Change error if offline
    if (!networkChangeReceiver.isNetworkAvailable()) {
      ruterError = new RuterError(ErrorUtil.NO_NETWORK_ERROR);
    }
    progressBar.setVisibility(View.GONE);
    placeAdapter.clear();
    placeCard.setHeader(ruterError.getHeader(mainActivity));
    placeCard.setError(ruterError.getBody(mainActivity));
  }

  private void addListeners() {
    searchField.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        switchToSearchFragment();
      }
    });
    permissionButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Request code 1 comes back through onRequestPermissionsResult, which hands it to
        // PermissionsUtil.
        requestPermissions(PermissionsUtil.getLocationPermissions(), 1);
      }
    });
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // On a grant, drawList runs again; in nearby mode it calls updateLocation and resets the
    // permission flag.
    if (PermissionsUtil.checkLocationPermissionOrSendToSettings(this, requestCode, permissions, grantResults)) {
      // We got permission
      drawList();
    }
  }

  private void switchToSearchFragment() {
    tracker.registerEvent(R.string.screen_start_page, R.string.event_action_search_field);
    Intent searchIntent = new Intent(getContext(), SearchActivity.class);
    // Extra read by SearchActivity; its key must match there.
    searchIntent.putExtra("choosePlaceInArea", true);
    startActivityForResult(searchIntent, SEARCH_REQUEST);

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only an OK result from the search request is handled. The data must carry a "searchResult"
    // parcelable that is a Place, which is then opened through Place.onClick.
    if (resultCode == Activity.RESULT_OK && requestCode == SEARCH_REQUEST) {
      Parcelable searchResult = data.getParcelableExtra("searchResult");
      ((Place) searchResult).onClick(mainActivity);
    }
  }

  private void setToolbarTitle() {
    String title = getActivity().getResources().getString(R.string.title_main);
    ((MainActivity) getActivity()).setCurrentScreenTitle(title);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestDataQueue = new NearbyRequestQueue(getActivity());
    // Must follow the queue's creation, because the receiver's callback resumes requestDataQueue.
    setupNetworkChangeListener();
    locationProvider = new LocationProvider(getActivity(), this);
    tracker = new RuterAnalyticsTracker(getActivity());
  }

  private void setupNetworkChangeListener() {
    networkChangeReceiver = new NetworkChangeReceiver(getActivity(), new NetworkChangeReceiver.OnNetworkAvailableListener() {
      @Override
      public void onNetworkUnavailable() {
      }

      @Override
      public void onNetworkAvailable() {
        // Resumes the queue when the network comes back.
        requestDataQueue.resume();
      }
    });
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initUI();
    addListeners();
  }

  @Override
  public void onResume() {
    super.onResume();
    setToolbarTitle();
    listType = StartPagePreference.getListTypeValue(getActivity());
    if (!placeClicked) {
      tracker.registerScreenView(R.string.screen_start_page);
    }
    placeClicked = false;
    Keyboard.hideKeyboard(getActivity(), getView());

    if (mainActivity == null) {
      mainActivity = (MainActivity) getActivity();
    }
    // Registered on every resume and unregistered in onPause.
    getActivity().registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    // Update data
    haveLocationPermission = locationProvider.updateLocation();
    drawList();

  }

  @Override
  public void onPause() {
    locationProvider.disconnect();
    // Unregistering a receiver that is not registered throws IllegalArgumentException, which is
    // ignored here.
    try {
      getActivity().unregisterReceiver(networkChangeReceiver);
    } catch (IllegalArgumentException ex) {
      // The receiver was never registered
    }

    super.onPause();
  }

  @Override
  public void onLocationUpdate(Location location) {
    if (isAdded()) {
      if (mainActivity == null) {
        mainActivity = (MainActivity) getActivity();
      }
      LatLng locationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
      // Stores the position in the shared PositionUtil.position field.
      PositionUtil.position = locationLatLng;

      try {
        listType = StartPagePreference.getListTypeValue(mainActivity);
        // A value of -1, or an Error while reading the preference, resets the app to the start
        // page.
        if (listType == -1) {
          AppUtils.resetToStartPage(mainActivity);
        }
      }catch (Error e){
        AppUtils.resetToStartPage(mainActivity);
      }

      // A nearby-stops request is made only in nearby mode; enqueue must come before start so the
      // request is queued when the queue runs.
      if (listType == 0) {
        requestDataQueue.enqueue(locationLatLng, MAX_LOCATION_WAIT_TIME, new Backend.NearbyStopsSearchCallback() {
          @Override
          public void onResponse(ArrayList<Stop> stops, long time) {
            // The stops are stored even if the fragment has detached. The list is redrawn only
            // when the fragment is attached, its views exist and the preference is still nearby.
            nearbyStopsResults.clear();
            nearbyStopsResults.addAll(stops);
            if (isAdded()) {
              if (scrollView != null) {
                if (StartPagePreference.getListTypeValue(mainActivity) == 0) {
                  placeCard.clearError();
                  mapNearbyDataToViews();
                }
              }
            }
          }
        });
        requestDataQueue.start();
      }
    }
  }

  @Override
  public void onNoLocationAvailable(String error) {
    // Outside nearby mode a missing location is ignored.
    if (isAdded() && listType == 0) {
      onError(new RuterError(ErrorUtil.NO_LOCATION_AVAILABLE_ERROR));
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    MainActivity context = (MainActivity) getActivity();
    // The start-page menu replaces the current one only while the navigation drawer is closed.
    if (!context.mNavigationDrawerFragment.isDrawerOpen()) {
      menu.clear();
      inflater.inflate(R.menu.fragment_start_page, menu);
    }
    super.onCreateOptionsMenu(menu, inflater);
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean returnValue;
    // Menu items map to the values used in drawList: nearby to 0, most used to 2, most recent to
    // 1.
    switch (item.getItemId()) {
      case R.id.start_page_nearby:
        updateViewWithType(0);
        returnValue = true;
        break;
      case R.id.start_page_most_used:
        updateViewWithType(2);
        returnValue = true;
        break;
      case R.id.start_page_most_recent:
        updateViewWithType(1);
        returnValue = true;
        break;
      default:
        returnValue = super.onOptionsItemSelected(item);
    }

    return returnValue;
  }

  /**
   * Saves the choice, updates the cached field, then redraws, so later callbacks see the new mode.
   */
  private void updateViewWithType(int listType) {
    StartPagePreference.setListTypeValue(getActivity(), listType);
    this.listType = listType;
    drawList();
  }
}
