/*
 * Hosts a map child fragment and a bottom-sheet slider child fragment inside a coordinator layout,
 * and routes map clicks, errors, bike-rack updates and favorite changes between them. onCreateView
 * builds the sheet, the bike/lock toggle and the tip bubble; onActivityCreated then creates the
 * network receiver and, if not yet made, the child fragments that later callbacks rely on.
 * onResume registers the receiver, reports lost network, recomputes map padding and reloads map
 * layers, and onPause unregisters the receiver. Sheet movement drives the map's bottom padding so
 * map content stays above the sheet and toggle. A hasError flag set by bike errors makes place
 * clicks reopen the error sheet until onErrorResolved clears it, while updateMenu keeps menu
 * titles in line with MapPreference.
 */
package no.calvadex.reise.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import no.calvadex.reise.R;
import no.calvadex.reise.model.BikeRack;
import no.calvadex.reise.model.FavoriteDeparture;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.model.TravelStage;
import no.calvadex.reise.network.Backend;
import no.calvadex.reise.network.NetworkChangeReceiver;
import no.calvadex.reise.ui.activity.MainActivity;
import no.calvadex.reise.ui.activity.SearchActivity;
import no.calvadex.reise.util.ColorUtil;
import no.calvadex.reise.util.PermissionsUtil;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.error.ErrorUtil;
import no.calvadex.reise.util.error.RuterError;
import no.calvadex.reise.util.interfaces.BikeRackListener;
import no.calvadex.reise.util.interfaces.OnFavoriteChangedListener;
import no.calvadex.reise.util.interfaces.OnMapClickedListener;
import no.calvadex.reise.util.preference.MapPreference;

/**
 * The map fragment that shows the map and has a sliding up panel
 */
public class MapContainerFragment extends Fragment implements OnFavoriteChangedListener,
		OnMapClickedListener, Backend.ErrorReceiver, BikeRackListener {

	/**
	 * Request code for the search screen, reused as the permission request code from the retry
	 * button in the permission-error sheet, so both results share this value.
	 */
	private static final int SEARCH_REQUEST = 1;

	/**
	 * Permission request code for the location button; its result either enables location or
	 * raises the map location-permission error.
	 */
	private static final int LOCATION_PERMISSION_REQUEST_FAB = 2;

    /**
     * Created together with mapFragment in setupChildFragments, so it is null until
     * onActivityCreated has run; most handlers below dereference it without a check.
     */
    MapSliderFragment sliderFragment;

    private MapFragment mapFragment;

    /**
     * Built in setupNetworkChangeListener, registered in onResume, unregistered in onPause and
     * also handed to the slider.
     */
    private NetworkChangeReceiver networkChangeReceiver;

    private BottomSheetBehavior<View> behavior;
    private CoordinatorLayout rootView;
    private View bottomSheet;
    /**
     * Set by BIKE_ERROR and cleared by onErrorResolved; while true, onPlaceClicked shows the bike
     * error instead of the clicked place.
     */
    private boolean hasError;

    /**
     * Last place shown in the slider; onBikeRackUpdated compares against it so the sheet is
     * refreshed only for the rack currently on show.
     */
    private Place currentPlace;
	private LinearLayout toggleButtonActive;
	private LinearLayout toggleButtonError;
	private ImageView toggleBikeImage;
	private FrameLayout toggleBikeButton;
	private ImageView toggleLockImage;
	private FrameLayout toggleLockButton;
	private RuterAnalyticsTracker tracker;
	private View infoBubble;
	/**
	 * Kept from onCreateOptionsMenu so updateMenu can retitle items later; null before the menu is
	 * first built.
	 */
	private Menu optionsMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		tracker = new RuterAnalyticsTracker(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (CoordinatorLayout) inflater.inflate(R.layout.map_container_layout, container, false);

        bottomSheet = rootView.findViewById(R.id.map_slider_fragment);
		behavior = BottomSheetBehavior.from(bottomSheet);
        // The sheet starts hidden and is expanded only by place clicks, bike-rack updates or
        // errors.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Collapsing and hiding both clear the slider's selection and tell the map it was
                // clicked, so both sides drop the current selection; other states do nothing.
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                    case BottomSheetBehavior.STATE_HIDDEN:
                        if (sliderFragment != null) {
                            sliderFragment.onNothingClicked();
                        }
                        if (mapFragment != null) {
                            mapFragment.onMapClicked();
                        }
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
	            // Padding follows the sheet top on every slide step, without recentering, so the
	            // map's visible area tracks the drag.
	            setBottomMapPadding();
            }
        });

        // We don't want to show any toggle bike/access buttons if we're not showing bike racks
	    if (MapPreference.getShowBikeRacks(getContext())) {
		    // Otherwise the container keeps its layout default; the bike-racks menu item shows or
		    // hides it later.
		    rootView.findViewById(R.id.toggle_container).setVisibility(View.VISIBLE);
	    }

	    CardView toggleButton = (CardView) rootView.findViewById(R.id.toggle_button);

		rootView.findViewById(R.id.location_fab).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (PermissionsUtil.haveLocationPermission(getContext())) {
					goToCurrentLocation();
				} else {
					// The answer arrives in onRequestPermissionsResult under
					// LOCATION_PERMISSION_REQUEST_FAB.
					requestPermissions(PermissionsUtil.getLocationPermissions(), LOCATION_PERMISSION_REQUEST_FAB);
				}
			}
		});

	    toggleButtonActive = (LinearLayout) toggleButton.findViewById(R.id.active_state);

	    toggleButtonError = (LinearLayout) toggleButton.findViewById(R.id.error_state);
	    toggleButtonError.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
				// Reopen result sheet on click
				sliderFragment.onError(new RuterError(ErrorUtil.BIKE_ERROR));
			    // The expand is queued on the slider container's UI thread, so it runs after this
			    // click handling and the slider's error update have returned.
			    sliderFragment.getContainer().post(new Runnable() {
				    @Override
				    public void run() {
					    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
				    }
			    });
		    }
	    });
	    toggleBikeButton = (FrameLayout) toggleButton.findViewById(R.id.toggle_bike);
	    toggleBikeImage = (ImageView) toggleBikeButton.findViewById(R.id.bike_icon);
	    toggleBikeButton.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    // Bike and lock buttons share one preference, true for bikes and false for locks;
			    // each click restyles the toggle and reloads the racks in the chosen mode.
			    MapPreference.setShowBikes(getContext(), true);
			    updateBikeLockToggle(false);
			    mapFragment.refreshBikeRacks(true, false);
		    }
	    });
	    toggleLockButton = (FrameLayout) toggleButton.findViewById(R.id.toggle_lock);
	    toggleLockImage = (ImageView) toggleLockButton.findViewById(R.id.lock_icon);
	    toggleLockButton.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    MapPreference.setShowBikes(getContext(), false);
			    updateBikeLockToggle(false);
			    mapFragment.refreshBikeRacks(true, false);
		    }
	    });


	    infoBubble = rootView.findViewById(R.id.info_bubble);
	    // The tip shows until dismissed once; hideInfoBubble stores that, so later views start
	    // with the bubble gone.
	    if(MapPreference.getShowBikeTip(getContext())) {
	    	rootView.findViewById(R.id.info_close_button).setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
				    hideInfoBubble();
			    }
		    });
	    } else {
	    	infoBubble.setVisibility(View.GONE);
	    }

	    // Start in the non-error state so the toggle colors match the stored bikes/locks choice.
	    updateBikeLockToggle(false);
        setHasOptionsMenu(true);
        return rootView;
    }

	private void goToCurrentLocation() {
		tracker.registerEvent(R.string.screen_map, R.string.event_action_show_my_position);
		mapFragment.goToCurrentLocation(true);
	}

	/**
	 * Sets the map container padding to fit the contents of the bottom sheet,
	 * then recenters the map.
	 */
	private void setBottomMapPaddingAndCenter() {
		if (isAdded()) {
			setBottomMapPadding();
			mapFragment.recenter();
		}
	}

	/**
	 * Sets the map container padding without centering the map again
	 */
	private void setBottomMapPadding() {
		// Sheet callbacks and posted runnables can arrive after the fragment is detached, when
		// resources and context are unavailable, so nothing is done then.
		if (isAdded()) {
			final int minHeight;
			if (MapPreference.getShowBikeRacks(getContext())) {
				// Room for the toggle buttons plus 1.5x the vertical margin
				minHeight = (int) (getResources().getDimension(R.dimen.toggle_buttons_height) + 1.5 * getResources().getDimension(R.dimen.activity_vertical_margin));
			} else {
				minHeight = 0;
			}
			// Padding is the height of the root covered by the sheet plus minHeight; for example a
			// 1000 px root, sheet top at 700 and minHeight 80 give 300 + 80 = 380, and a sheet top
			// at or below the root bottom is clamped to 80.
			int bottomPadding = rootView.getHeight() - bottomSheet.getTop() + minHeight;
			if (bottomPadding <= minHeight) {
				bottomPadding = minHeight;
			}
			mapFragment.setMapPadding(0, 0, 0, bottomPadding);
		}
	}

	private void hideInfoBubble() {
		if (infoBubble.getVisibility() == View.VISIBLE) {
			// ViewPropertyAnimator.withEndAction only exists from Jelly Bean, so older devices use
			// a view animation whose listener hides the bubble when it ends.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				AlphaAnimation anim = new AlphaAnimation(100, 0);
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						infoBubble.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
				infoBubble.startAnimation(anim);
			} else {
				infoBubble.animate().alpha(0).withEndAction(new Runnable() {
					@Override
					public void run() {
						infoBubble.setVisibility(View.GONE);
					}
				}).start();
			}
			// Saved as soon as the fade starts, so the tip stays off even if the animation never
			// completes.
			MapPreference.setShowBikeTip(getContext(), false);
		}
	}

	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The receiver must exist before setupChildFragments, which passes it to the slider.
        setupNetworkChangeListener();
        setHasOptionsMenu(true);
        setupChildFragments();
    }

    private void setupChildFragments() {
        setHasOptionsMenu(true);
        updateMenu();
        // Guard keeps existing children when the view is rebuilt while this fragment instance
        // survives, so children and listeners are wired only once.
        if(mapFragment == null) {
            /* Create child fragments and set listeners */
            FragmentManager mgr = getChildFragmentManager();
            FragmentTransaction transaction = mgr.beginTransaction();
	        mapFragment = new MapFragment();
	        // The map receives this fragment's arguments unchanged.
	        mapFragment.setArguments(getArguments());
            sliderFragment = new MapSliderFragment();
            mapFragment.setOnMapClickedListener(this);
            // Errors raised by the map go to both the slider and this fragment's onError.
            mapFragment.registerErrorReceivers(sliderFragment, this);
            mapFragment.setBikeRackUpdatedListener(this);
            sliderFragment.registerNetworkChangeReceiver(networkChangeReceiver);
            transaction.replace(R.id.map_slider_fragment, sliderFragment);
            transaction.replace(R.id.map_fragment, mapFragment);
            transaction.commit();
        }
    }

    private void setToolbarTitle() {
        String title = getActivity().getResources().getString(R.string.title_map);
        ((MainActivity) getActivity()).setCurrentScreenTitle(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle();
        // Recreates the receiver if none exists yet, since it is registered and queried right
        // below.
        if (networkChangeReceiver == null) {
            setupNetworkChangeListener();
        }
        getActivity().registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // The receiver was unregistered while paused, so connectivity lost meanwhile is reported
        // here.
        if (!networkChangeReceiver.isNetworkAvailable()) {
	        RuterError ruterError = new RuterError(ErrorUtil.NO_NETWORK_ERROR);
            sliderFragment.onError(ruterError);
        }
        // Recentering is done only with location permission; without it only the padding is
        // adjusted.
        if (PermissionsUtil.haveLocationPermission(getContext())) {
            setBottomMapPaddingAndCenter();
        } else {
            setBottomMapPadding();
        }
        setHasOptionsMenu(true);
        updateMenu();
        mapFragment.refreshSalePoints();
	    mapFragment.refreshBikeRacks(true, false);
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onPause() {
        super.onPause();
	    // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
	    // registered, which is ignored here.
	    try {
		    getActivity().unregisterReceiver(networkChangeReceiver);
	    } catch (IllegalArgumentException ignored) {
		    // Receiver was not registered
	    }
    }

    @Override
    public void onPlaceClicked(final Place place) {
	    // During a bike error any place click reopens the bike error instead of the place, and
	    // currentPlace is left as it was.
	    if (hasError) {
		    // Reopen result sheet on click
		    sliderFragment.onError(new RuterError(ErrorUtil.BIKE_ERROR));
		    sliderFragment.getContainer().post(new Runnable() {
			    @Override
			    public void run() {
				    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
				    setBottomMapPaddingAndCenter();
			    }
		    });
	    } else {
		    sliderFragment.onPlaceClicked(place);
		    // Expanding and padding are posted so the padding is measured from the sheet after the
		    // slider has taken the new place.
		    sliderFragment.getContainer().post(new Runnable() {
			    @Override
			    public void run() {
				    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
				    setBottomMapPaddingAndCenter();
			    }
		    });
		    // Stored so onBikeRackUpdated can refresh the sheet when this rack's data changes.
		    currentPlace = place;
	    }
    }

    @Override
    public void onTravelClicked(TravelStage travelSearch, Place destinationPlace) {
        sliderFragment.onTravelClicked(travelSearch, destinationPlace);
    }

    @Override
    public void onNothingClicked() {
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        sliderFragment.onNothingClicked();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        optionsMenu = menu;
        MainActivity context = ((MainActivity) getActivity());
        // While the navigation drawer is open the menu is left unchanged; otherwise it is cleared,
        // filled from the map menu and retitled from preferences.
        if (!context.mNavigationDrawerFragment.isDrawerOpen()) {
            menu.clear();
            inflater.inflate(R.menu.fragment_map, menu);
            updateMenu();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        Activity context = getActivity();
        switch (item.getItemId()) {
            case R.id.change_map_type:
                mapFragment.openMapTypeDialog();
                break;
            case R.id.toggle_sale_points:
                // Each layer toggle flips its stored preference, logs the new on/off value,
                // retitles the menu and reloads the layer; switching a layer off also closes the
                // sheet if it shows an error.
                boolean oldShowSalePointsValue = MapPreference.getShowSalePointsValue(context);
                boolean showSalePoints = !oldShowSalePointsValue;
                tracker.registerEvent(R.string.screen_map, 0, R.string.event_sale_points, showSalePoints ? R.string.label_on : R.string.label_off);
                MapPreference.setShowSalePointsValue(context, showSalePoints);
                updateMenu();
                mapFragment.refreshSalePoints();
                if (!showSalePoints && sliderFragment.hasErrorView()) {
                    sliderFragment.onNothingClicked();
                    mapFragment.onMapClicked();
                }
                break;
            case R.id.toggle_bike_racks:
                boolean oldShowBikeRacksValue = MapPreference.getShowBikeRacks(context);
                boolean showBikeRacks = !oldShowBikeRacksValue;
                tracker.registerEvent(R.string.screen_map, 0, R.string.event_bike_racks, showBikeRacks ? R.string.label_on : R.string.label_off);

	            MapPreference.setShowBikeRacks(context, showBikeRacks);

	            updateMenu();
	            rootView.findViewById(R.id.toggle_container).setVisibility(showBikeRacks ? View.VISIBLE : View.GONE);
	            // Showing or hiding the toggle container changes the padding floor in
	            // setBottomMapPadding, so padding is recomputed right after.
	            mapFragment.refreshBikeRacks(false, false);
	            setBottomMapPadding();

	            if (!showBikeRacks && sliderFragment.hasErrorView()) {
		            sliderFragment.onNothingClicked();
		            mapFragment.onMapClicked();
	            }
                break;
            case R.id.search_button_map:
	            tracker.registerEvent(R.string.screen_map, R.string.event_action_search_field);
                Intent searchIntent = new Intent(getContext(), SearchActivity.class);
                startActivityForResult(searchIntent, SEARCH_REQUEST);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful search returns the chosen Place under "searchResult" for the map to show;
        // any other search result enables location and clears the error if permission is now held.
        if (resultCode == Activity.RESULT_OK && requestCode == SEARCH_REQUEST) {
            Place place = data.getParcelableExtra("searchResult");
            mapFragment.showPlace(place, true);
        } else if (requestCode == SEARCH_REQUEST) {
            enableLocation();
            if (PermissionsUtil.haveLocationPermission(getContext())) {
                onErrorResolved();
            }
        }
    }


    private void setupNetworkChangeListener() {
        networkChangeReceiver = new NetworkChangeReceiver(getActivity(),
                new NetworkChangeReceiver.OnNetworkAvailableListener() {
                    // Starts true so a first availability event changes nothing; only a change
                    // from unavailable clears the error and refreshes the map bounds.
                    private boolean available = true;
                    @Override
                    public void onNetworkAvailable() {
	                    // Only refresh map if network was previously unavailable
	                    if (!available) {
		                    onErrorResolved();
		                    mapFragment.refreshViewBounds();
	                    }
                        available = true;
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        RuterError ruterError = new RuterError(ErrorUtil.NO_NETWORK_ERROR);
                        MapContainerFragment.this.onError(ruterError);
                        available = false;
                    }
                });
    }

    private void updateMenu() {
        // Does nothing until onCreateOptionsMenu has stored the menu, and skips items the current
        // menu lacks.
        if (this.optionsMenu != null) {
            Activity context = getActivity();

            MenuItem showSalePointsMenuItem = this.optionsMenu.findItem(R.id.toggle_sale_points);
            if (showSalePointsMenuItem != null) {
                if (MapPreference.getShowSalePointsValue(context)) {
                    showSalePointsMenuItem.setTitle(R.string.menu_map_hide_sale_points);
                } else {
                    showSalePointsMenuItem.setTitle(R.string.menu_map_show_sale_points);
                }
            }

            MenuItem showBikeRacksMenuItem = this.optionsMenu.findItem(R.id.toggle_bike_racks);
            if (showBikeRacksMenuItem != null) {
                if (MapPreference.getShowBikeRacks(context)) {
                    showBikeRacksMenuItem.setTitle(R.string.menu_map_hide_bike_racks);
                } else {
                    showBikeRacksMenuItem.setTitle(R.string.menu_map_show_bike_racks);
                }
            }
        }
    }

	/**
	 * true shows the error layout of the toggle card; false shows the active layout with the
	 * selected half dark with a white icon and the other half white with a marker-colored icon.
	 */
	private void updateBikeLockToggle(boolean error) {
		if (error) {
			toggleButtonActive.setVisibility(View.GONE);
			toggleButtonError.setVisibility(View.VISIBLE);
		} else {
			toggleButtonError.setVisibility(View.GONE);
			toggleButtonActive.setVisibility(View.VISIBLE);

			Context context = getContext();

			int antrasitt = ContextCompat.getColor(context, R.color.ruter_antrasitt_dark);
			int markerColor = ContextCompat.getColor(context, R.color.marker);
			// Opaque white as an ARGB int.
			int white = 0xFFFFFFFF;

			if (MapPreference.getShowBikes(context)) {
				toggleBikeButton.setBackgroundColor(antrasitt);
				ColorUtil.setVectorDrawableColor(toggleBikeImage, white);
				toggleLockButton.setBackgroundColor(white);
				ColorUtil.setVectorDrawableColor(toggleLockImage, markerColor);
			} else {
				toggleBikeButton.setBackgroundColor(white);
				ColorUtil.setVectorDrawableColor(toggleBikeImage, markerColor);
				toggleLockButton.setBackgroundColor(antrasitt);
				ColorUtil.setVectorDrawableColor(toggleLockImage, white);
			}
		}
	}

    @Override
    public void onFavoriteChanged() {
        // Only a visible slider is refreshed.
        if (sliderFragment.isShowing()) {
            sliderFragment.refresh();
        }
    }

    @Override
    public void onFavoriteAdded() {

    }

    @Override
    public void onFavoriteRemoved(FavoriteDeparture favoriteDeparture) {
        if (sliderFragment.isShowing()) {
            sliderFragment.refresh();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    	if (requestCode == LOCATION_PERMISSION_REQUEST_FAB) {
    		// Counted as granted only when there are at least two results and the first is
    		// granted; otherwise the send-to-settings flag is stored and the permission error is
    		// shown.
    		if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
    			enableLocation();
		    } else {
			    if (shouldShowRequestPermissionRationale(permissions[0])) {
				    // The user may still be asked again
				    PermissionsUtil.setSendToSettings(getContext(), false);
			    } else {
				    //Never ask again selected, or device policy prohibits the app from having that permission.
				    PermissionsUtil.setSendToSettings(getContext(), true);
			    }
			    RuterError error = new RuterError(ErrorUtil.LOCATION_PERMISSION_ERROR_MAP);
			    onError(error);
		    }
	    } else if (requestCode == SEARCH_REQUEST) {
	        // This path comes from the retry button that onError attaches to the
	        // location-permission error.
	        if (PermissionsUtil.checkLocationPermissionOrSendToSettings(this, requestCode, permissions, grantResults)) {
                onErrorResolved();
                enableLocation();
            }
        }
    }

	private void enableLocation() {
		mapFragment.setUpMap();
		goToCurrentLocation();
	}

    @Override
    public void onError(RuterError ruterError) {
        // BIKE_ERROR switches the toggle and map into error mode without opening the sheet;
        // permission errors add a retry button and expand at once; other errors show in the slider
        // and expand after a post.
        switch (ruterError.getCode()) {
	        case ErrorUtil.BIKE_ERROR:
		        hasError = true;
		        updateBikeLockToggle(true);
		        infoBubble.setVisibility(View.GONE);
		        mapFragment.onMapClicked();
		        mapFragment.refreshBikeRacks(true, true);
		        break;
            case ErrorUtil.LOCATION_PERMISSION_ERROR_MAP:
                sliderFragment.onError(ruterError, new View.OnClickListener() {
	                @Override
	                public void onClick(View view) {
		                requestPermissions(PermissionsUtil.getLocationPermissions(), SEARCH_REQUEST);
	                }
                });
	            showError();
                break;
            default:
                sliderFragment.onError(ruterError);
                sliderFragment.getContainer().post(new Runnable() {
	                @Override
	                public void run() {
		                showError();
	                }
                });
                break;
        }
    }

	/**
	 * Opens the sliding panel with error info and resets map padding
	 */
	private void showError() {
		// Expanding first lets setBottomMapPadding measure the sheet in its new state; the map
		// click clears any map selection.
		behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		mapFragment.onMapClicked();
		setBottomMapPadding();
	}

    @Override
    public void onErrorResolved() {
	    // The sheet is closed only when the slider shows an error, so place details stay open when
	    // no error was on screen.
	    hasError = false;
	    updateBikeLockToggle(false);
        if (sliderFragment.hasErrorView()) {
            onNothingClicked();
            mapFragment.onMapClicked();
        }
    }

	@Override
	public void onBikeRackUpdated(BikeRack bikeRack) {
		// Only the rack currently shown is redisplayed, and currentPlace is replaced so it holds
		// the updated object.
		if (bikeRack.equals(currentPlace)) {
			sliderFragment.onPlaceClicked(bikeRack);
			sliderFragment.getContainer().post(new Runnable() {
				@Override
				public void run() {
					behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
				}
			});

			currentPlace = bikeRack;
		}
	}
}
