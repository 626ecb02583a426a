/*
 * Shows the live departures for one stop, held in fromStop, as cards with one card per platform.
 * onCreateView binds the platforms list and progress flag to the layout. onActivityCreated reads
 * the stop from the arguments and creates the network listener and the request queue, and onResume
 * needs both. Each resume fetches again through getAndDrawDepartures. Its callback stores the
 * server time, groups and sorts the departures into platforms, then builds the cards, and an error
 * replaces them with one error card. Menu toggles save a value in DeparturesPreference, then
 * either redraw the platforms already held or fetch again.
 */
package no.calvadex.reise.ui.fragment;

import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.Space;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import no.calvadex.reise.R;
import no.calvadex.reise.databinding.FragmentScreenDeparturesBinding;
import no.calvadex.reise.model.DepartureGroup;
import no.calvadex.reise.model.FavoriteDeparture;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.model.Platform;
import no.calvadex.reise.network.Backend;
import no.calvadex.reise.network.DepartureRequestQueue;
import no.calvadex.reise.network.NetworkChangeReceiver;
import no.calvadex.reise.persistence.Favorites;
import no.calvadex.reise.ui.activity.MainActivity;
import no.calvadex.reise.ui.view.PlatformCardView;
import no.calvadex.reise.ui.view.RuterCardView;
import no.calvadex.reise.util.AppUtils;
import no.calvadex.reise.util.FragmentUtil;
import no.calvadex.reise.util.HammerTime;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.error.ErrorUtil;
import no.calvadex.reise.util.error.RuterError;
import no.calvadex.reise.util.interfaces.OnFavoriteChangedListener;
import no.calvadex.reise.util.interfaces.RealTimeInterface;
import no.calvadex.reise.util.populator.DepartureGroupPopulator;
import no.calvadex.reise.util.preference.DeparturesPreference;

import org.joda.time.DateTime;

/**
 * Fragment that shows a Ruter departures list
 */
public class DeparturesFragment extends Fragment implements
    RealTimeInterface, OnFavoriteChangedListener {

  private RuterAnalyticsTracker tracker;
  private Menu optionsMenu;
  private TextView progressBarReason;
  private DepartureRequestQueue queue;

  private LinearLayout cardContainer;

  private View realTimeInfoView;

  /**
   * Bound to the layout and also read by drawPlatforms; clearPlatforms empties it together with
   * cardContainer so the list and the drawn cards stay in step.
   */
  private final ObservableArrayList<Platform> platforms = new ObservableArrayList<>();
  /**
   * clearPlatforms sets this false while a load is running, and onDepartureError sets it true.
   */
  private final ObservableBoolean hideProgress = new ObservableBoolean();
  private DepartureGroupPopulator departureGroupPopulator;
  private MainActivity mainActivity;
  private NetworkChangeReceiver networkChangeReceiver;
  /**
   * Read from the arguments only while null, so a retained instance keeps the stop it already has.
   */
  private Place fromStop;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    tracker = new RuterAnalyticsTracker(getActivity());

    // The fragment is retained, so fields such as fromStop and platforms outlive activity
    // recreation, but onCreateView runs again and looks up its views anew.
    setRetainInstance(true);

  }


  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
    FragmentScreenDeparturesBinding binding =
        DataBindingUtil.inflate(inflater, R.layout.fragment_screen_departures, container, false);

    binding.setPlatforms(platforms);
    binding.setHideProgress(hideProgress);

    View rootView = binding.getRoot();

    mainActivity = (MainActivity) getActivity();


    // On recreation of a retained fragment the stop is already known, so the arguments are not
    // read again.
    if (fromStop == null) {
      setUpArguments();
    }

    setHasOptionsMenu(true);

    cardContainer = (LinearLayout) rootView.findViewById(R.id.card_container);

    // The fragment is passed twice because it implements both RealTimeInterface and
    // OnFavoriteChangedListener; onRealTimeDataShown reveals realTimeInfoView.
    departureGroupPopulator = new DepartureGroupPopulator(getActivity(), this, this);

    realTimeInfoView = rootView.findViewById(R.id.real_time_text);

    progressBarReason = (TextView) rootView.findViewById(R.id.progress_bar_reason);

    return rootView;
  }

  /**
   * Only shows the loading text and queues a request for fromStop; the old cards are cleared by
   * the success callback or by refreshDepartures, not here.
   */
  private void getAndDrawDepartures() {
    setProgressBarMessage(R.string.loading_departures);
    Backend.DeparturesFromStopFetchedCallback callback =
        new Backend.DeparturesFromStopFetchedCallback() {
          @Override public void onResponse(ArrayList<DepartureGroup> departures,
                                           DateTime serverNow) {
            // Task could finish with success, but fragment is detached,
            // therefore isAdded() should be checked
            if (isAdded()) {
              // The server clock is stored before any card is built.
              HammerTime.setNow(serverNow);

              // An empty list is shown as a no-real-time-data error card rather than an empty
              // screen.
              if (departures.isEmpty()) {
                RuterError error = new RuterError(ErrorUtil.NO_REALTIME_DATA_ERROR);
                onDepartureError(error);
              } else {
                clearPlatforms();
                sortByPlatform(departures);
                drawPlatforms();
              }
            }
          }

        /**
         * Populate the platforms array with different kind of sorting.
         */
          private void sortByPlatform(List<DepartureGroup> departures) {
            for (DepartureGroup d : departures) {
              Platform platform = new Platform(d);

              int platformIndex = platforms.indexOf(platform);
              if (platformIndex > -1) {
                platform = platforms.get(platformIndex);
                platform.departureGroups.add(d);
              } else {
                platforms.add(platform);
              }
            }

            // Platforms are ordered by their own natural order, whatever order the server used.
            Collections.sort(platforms);

            for (Platform p : platforms) {
              int sortByValue = DeparturesPreference.getSortByValue(getActivity());
              // A value of 1 sorts each platform's groups by DepartureGroup's natural order, which
              // the menu calls line-number sorting. A value of 0 keeps the server order, which the
              // menu calls departure time.
              if (sortByValue == 1) {
                sortByName(p.departureGroups);
              }
            }

          }

          private void sortByName(ArrayList<DepartureGroup> departureGroups) {
            Collections.sort(departureGroups);
          }

          @Override public void onError(RuterError error) {
            onDepartureError(error);
          }
        };

    // If the device is offline, the network listener calls queue.resume when the connection
    // returns.
    queue.enqueue(fromStop, callback);
    queue.start();
  }

  private void refreshDepartures() {
    // Clearing first removes the old cards and shows the progress view before the new request.
    clearPlatforms();
    getAndDrawDepartures();
  }




  /**
   * Builds one card per platform and takes its header from the first group, so each platform must
   * hold at least one group. The cards are appended to whatever cardContainer already holds.
   */
  private void drawPlatforms() {
    for (Platform platform : platforms) {
      PlatformCardView card = new PlatformCardView(getContext());
      card.setPlatform(platform.departureGroups.get(0));

      boolean first = true;
      for (DepartureGroup departureGroup : platform.departureGroups) {
        View departureView;

        if (first) {
          first = false;
        } else {
          // The two ints are the width and height, so a zero-width Space one departure row high
          // goes between consecutive groups.
          card.addView(new Space(getContext()), 0, getResources().getDimensionPixelSize(
              R.dimen.departure_element_height));
        }

        // indexOf uses equals, so the flag is true for the group equal to the last one in the
        // list.
        boolean isLast =
            (platform.departureGroups.indexOf(departureGroup) == platform.departureGroups.size() - 1);
        departureView = departureGroupPopulator.populateView(card, null, departureGroup,
            isLast);
        card.addView(departureView);
      }

      cardContainer.addView(card);
    }
  }

  /**
   * Rebuilds the cards from the platforms already held, with no network request.
   */
  private void redrawPlatforms() {
    cardContainer.removeAllViews();
    drawPlatforms();
  }


  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    optionsMenu = menu;
    MainActivity context = (MainActivity) getActivity();
    // While the navigation drawer is open the menu is left as it is and the action items are not
    // refreshed.
    if (!context.mNavigationDrawerFragment.isDrawerOpen()) {
      // only add action buttons to the action bar when the navigation
      // drawer is not visible
      menu.clear();
      inflater.inflate(R.menu.fragment_departures, menu);
      // Needs optionsMenu and fromStop to be set, since every update method reads both.
      updateMenu();
    }
    super.onCreateOptionsMenu(menu, inflater);
  }

  private void updateMenu() {
    updateFavoriteToggleMenu();
    updateShowAdditionalInfoMenu();
    updateSortByMenu();
  }

  private void updateSortByMenu() {
    MenuItem sortBy = optionsMenu.findItem(R.id.sort_by);
    int sortByValue = DeparturesPreference.getSortByValue(mainActivity);
    // The title names the mode the item would switch to: stored 0 offers line-number sorting.
    if (sortByValue == 0) {
      sortBy.setTitle(R.string.sort_by_line_number);
    } else {
      sortBy.setTitle(R.string.sort_by_departure_time);
    }
  }

  private void updateShowAdditionalInfoMenu() {
    MenuItem toggleWheelChairAccessible = optionsMenu.findItem(R.id.toggle_wheelchair_accessible);
    MenuItem toggleTrainLength = optionsMenu.findItem(R.id.toggle_train_length);

    // Trams offer the wheelchair toggle and metros the train-length toggle, and other stops show
    // neither. A stored true gives the "hide" title.
    if (fromStop.isTram()) {
      toggleTrainLength.setVisible(false);

      int title = DeparturesPreference.getShowWheelchairValue(mainActivity)
          ? R.string.hide_wheelchair_accessible : R.string.show_wheelchair_accessible;

      toggleWheelChairAccessible.setVisible(true);
      toggleWheelChairAccessible.setTitle(title);

    } else if (fromStop.isMetro()) {
      toggleWheelChairAccessible.setVisible(false);

      int title = DeparturesPreference.getShowTrainLengthValue(mainActivity)
          ? R.string.hide_train_length : R.string.show_train_length;
      toggleTrainLength.setVisible(true);
      toggleTrainLength.setTitle(title);

    } else {
      // hide all.
      toggleWheelChairAccessible.setVisible(false);
      toggleTrainLength.setVisible(false);
    }
  }

  private void updateFavoriteToggleMenu() {
    MenuItem toggleFavorite = optionsMenu.findItem(R.id.toggle_favorite);
    boolean isFavoritePlace = new Favorites(getActivity()).isFavoritePlace(fromStop);
    if (isFavoritePlace) {
      toggleFavorite.setTitle(R.string.menu_remove_favorite);
    } else {
      toggleFavorite.setTitle(R.string.menu_add_favorite);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = true;
    boolean newValue;

    MainActivity context = (MainActivity) getActivity();

    switch (item.getItemId()) {
      case R.id.show_in_map: {
        FragmentUtil.showPlaceInMap(context, fromStop);
        break;
      }

      case R.id.refresh: {
        // Unlike refresh, this path keeps the old cards until the callback clears them.
        if (!networkChangeReceiver.isNetworkAvailable()) {
          Toast.makeText(context, getString(R.string.no_network_error_header), Toast.LENGTH_SHORT)
              .show();
        } else {
          Toast.makeText(getActivity(), R.string.refreshing, Toast.LENGTH_SHORT).show();
          realTimeInfoView.setVisibility(View.GONE);
          getAndDrawDepartures();
        }
        break;
      }

      case R.id.toggle_favorite: {
        boolean newFavoriteState = new Favorites(context)
            .toggleFavoritePlace(fromStop);

        // fromStop's flag is synced so setTitlesFromStop can show the new favorite state.
        if (newFavoriteState) {
          fromStop.setFavorite(true);
        } else {
          fromStop.setFavorite(false);
        }

        updateFavoriteToggleMenu();
        mainActivity.setTitlesFromStop(fromStop);
        break;
      }

      case R.id.travel_to: {
        FragmentUtil.travelTo(context, fromStop);
        break;
      }

      case R.id.sort_by: {
        int oldSortByValue = DeparturesPreference.getSortByValue(mainActivity);
        // Flips 1 to 0 and any other stored value to 1; for example, a stored 0 becomes 1.
        int newSortByValue = (oldSortByValue == 1) ? 0 : 1;

        int eventStringId = (newSortByValue == 0) ? R.string.event_sort_departure_time : R.string
            .event_sort_line_number;

        tracker.registerEvent(R.string.screen_departures, eventStringId);

        DeparturesPreference.setSortByValue(mainActivity, newSortByValue);
        updateSortByMenu();
        // This fetches again rather than redrawing because sorting happens only inside the fetch
        // callback.
        refresh(mainActivity);

        break;
      }

      case R.id.toggle_wheelchair_accessible: {
        boolean oldValue = DeparturesPreference.getShowWheelchairValue(mainActivity);

        newValue = !oldValue;
        final String label = newValue ? "P\u00e5" : "Av";
        tracker.registerEvent(R.string.screen_departures, R.string.event_show_low_entry,
            label);

        DeparturesPreference.setShowWheelchairValue(mainActivity, newValue);
        updateShowAdditionalInfoMenu();

        // The rows are rebuilt from the held platforms without a new request.
        redrawPlatforms();

        break;
      }

      case R.id.toggle_train_length: {
        boolean oldValue = DeparturesPreference.getShowTrainLengthValue(mainActivity);

        newValue = !oldValue;
        final String label = (newValue) ? "P\u00e5" : "Av";
        tracker.registerEvent(R.string.screen_departures,
                R.string.event_show_train_length, label);

        DeparturesPreference.setShowTrainLengthValue(mainActivity, newValue);
        updateShowAdditionalInfoMenu();

        redrawPlatforms();

        break;
      }

      default:
        result = super.onOptionsItemSelected(item);
        break;
    }

    return result;
  }

  /**
   * When offline, a toast is shown and the current cards stay.
   */
  private void refresh(MainActivity context) {
    if (!networkChangeReceiver.isNetworkAvailable()) {
      Toast.makeText(context, getString(R.string.no_network_error_header), Toast.LENGTH_SHORT)
          .show();
    } else {
      realTimeInfoView.setVisibility(View.GONE);
      refreshDepartures();
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Needs mainActivity, which onCreateView sets. The listener and queue are created here, before
    // onResume uses them.
    setUpArguments();
    setupNetworkChangeListener();
    queue = new DepartureRequestQueue(getActivity());

    mainActivity.setTitlesFromStop(fromStop);
  }

  private void setUpArguments() {
    Bundle arguments = getArguments();
    mainActivity = (MainActivity) getActivity();

    // A missing key or missing arguments leave fromStop null.
    if (fromStop == null && arguments != null && arguments.containsKey("fromStop")) {
      // reading the parcelable may throw an Error; fall back to the start page
      try {
        fromStop = arguments.getParcelable("fromStop");

        // A null or invalid stop sends the user back to the start page, and so does any Error
        // thrown while reading the parcelable.
        if (fromStop == null || !fromStop.isValid()) {
          AppUtils.resetToStartPage(mainActivity);
        }
      } catch (Error error) {
        AppUtils.resetToStartPage(mainActivity);
      }

    }
  }

  private void setProgressBarMessage(int resourceId) {
    String message = getString(resourceId);
    if (progressBarReason != null) {
      progressBarReason.setText(message);
    }
  }

  /**
   * The progress text changes only while the queue has unfinished work. Every reconnect resumes
   * the queue.
   */
  private void setupNetworkChangeListener() {
    networkChangeReceiver = new NetworkChangeReceiver(getActivity(),
        new NetworkChangeReceiver.OnNetworkAvailableListener() {
          @Override public void onNetworkAvailable() {
            if (!queue.isCompleted()) {
              setProgressBarMessage(R.string.loading_departures);
            }
            queue.resume();
          }

          @Override public void onNetworkUnavailable() {
            if (!queue.isCompleted()) {
              setProgressBarMessage(R.string.waiting_for_network);
            }
          }
        });
  }

  @Override
  public void onResume() {
    super.onResume();

    tracker.registerScreenView(R.string.screen_departures);

    // The receiver is registered only when offline at resume; onPause ignores the exception raised
    // when it was never registered.
    if (!networkChangeReceiver.isNetworkAvailable()) {
      getActivity().registerReceiver(networkChangeReceiver,
          new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    setUpArguments();

    // Every resume clears the cards and fetches the departures again.
    refresh((MainActivity) getActivity());
  }

  @Override
  public void onPause() {
    super.onPause();
    try {
      getActivity().unregisterReceiver(networkChangeReceiver);
    } catch (IllegalArgumentException ignored) {
      // if network was available when screen loaded, it was never registered as a receiver
    }
  }


  private void onDepartureError(RuterError error) {
    // The error can arrive after detach, when views and resources must not be touched.
    if (isAdded()) {
      clearPlatforms();
      hideProgress.set(true);
      realTimeInfoView.setVisibility(View.GONE);

      // The error card is the only content left, since clearPlatforms removed every platform card.
      RuterCardView cardView = new RuterCardView(getContext());
      cardView.setHeader(error.getHeader(getActivity()));
      cardView.setError(error.getBody(getActivity()));
      cardContainer.addView(cardView);
    }
  }


  private void clearPlatforms() {
    hideProgress.set(false);
    this.platforms.clear();
    this.cardContainer.removeAllViews();
  }


  @Override public void onRealTimeDataShown() {
    realTimeInfoView.setVisibility(View.VISIBLE);
  }

  @Override public void onFavoriteChanged() {

  }

  @Override public void onFavoriteAdded() {

  }

  @Override public void onFavoriteRemoved(FavoriteDeparture favoriteDeparture) {

  }
}
