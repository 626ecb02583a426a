/*
 * Shows transit places on a Google map as tappable markers and keeps them in step with the camera,
 * the user's favorites and the user's position. The map arrives asynchronously: onCreateView
 * requests it, and onMapReady configures it, draws favorites and chooses the first camera target.
 * That target is the "place" argument if one was passed, otherwise the user's location. Whenever
 * the camera settles, the visible region is sent to Backend.getMapPlaces, whose stop, sale point
 * and bike rack callbacks route through getMarker. getMarker reuses an existing marker for a place
 * with the same DB id instead of adding another. lastActiveMarker is the shared selection state
 * that clicks, removals and zooms update, and mapClickedListener is told whenever it changes.
 */
package no.calvadex.reise.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.Iterator;

import no.calvadex.reise.R;
import no.calvadex.reise.model.BikeRack;
import no.calvadex.reise.model.FavoriteDeparture;
import no.calvadex.reise.model.MapMarker;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.model.PlaceMapMarker;
import no.calvadex.reise.model.SalePoint;
import no.calvadex.reise.model.Stop;
import no.calvadex.reise.network.Backend;
import no.calvadex.reise.persistence.Favorites;
import no.calvadex.reise.ui.activity.MainActivity;
import no.calvadex.reise.ui.dialog.MapTypeDialog;
import no.calvadex.reise.util.DimensUtil;
import no.calvadex.reise.util.PermissionsUtil;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.adapter.MapWindowAdapter;
import no.calvadex.reise.util.error.RuterError;
import no.calvadex.reise.util.interfaces.BikeRackListener;
import no.calvadex.reise.util.interfaces.LocationUpdateCallback;
import no.calvadex.reise.util.interfaces.MapTypeCallback;
import no.calvadex.reise.util.interfaces.OnFavoriteChangedListener;
import no.calvadex.reise.util.interfaces.OnMapClickedListener;
import no.calvadex.reise.util.positioning.LocationProvider;
import no.calvadex.reise.util.positioning.PositionUtil;
import no.calvadex.reise.util.positioning.UTMRef;
import no.calvadex.reise.util.preference.MapPreference;

public class MapFragment extends SupportMapFragment implements MapTypeCallback, LocationUpdateCallback, Backend.MapPlaceCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMyLocationButtonClickListener, OnFavoriteChangedListener, OnMapReadyCallback {

	/**
	 * Checked in onStopsResponse: with 201 tracked markers, non-favorite stop, sale point and bike
	 * rack markers are cleared before the new stops are drawn.
	 */
	private static final int MAX_MARKERS = 200;
    private static final float DEFAULT_MAP_ZOOM_LEVEL = 16f;
	private static final float DEFAULT_AREA_ZOOM_LEVEL = 14f;
	private static final float PLACE_ZOOM_LEVEL = 18f;
	/**
	 * The camera-idle listener clears markers below 14 and fetches at 14 or above, while
	 * refreshViewBounds only fetches when zoom is strictly above 14.
	 */
	private static final double MIN_ZOOM_LEVEL = 14;

	/**
	 * Receives errors from the general place request; may be null, and every use checks for that.
	 */
	private Backend.ErrorReceiver slider;
	/**
	 * Receives bike rack errors and is told when a bike rack response succeeds; may be null.
	 */
	private Backend.ErrorReceiver container;
	private OnMapClickedListener mapClickedListener;
    private GoogleMap map;

	/**
	 * Reused list, refilled from the Favorites database on every drawFavorites call.
	 */
	private ArrayList<Place> favoritePlaces;
	/**
	 * Every marker this fragment has added and not removed; getMarker searches it to avoid
	 * duplicate markers for the same place.
	 */
	private ArrayList<MapMarker> mapMarkers;
	/**
	 * Currently selected marker, or null when nothing is selected.
	 */
	private MapMarker lastActiveMarker;
	/**
	 * May hold a parcelable under "place"; when present, the first camera move targets that place
	 * instead of the user's location.
	 */
	private Bundle arguments;
	/**
	 * Set once showPlace schedules a zoom, so later map setups do not move the camera again.
	 */
	private boolean hasShownPlace;
	private BikeRackListener bikeRackUpdatedListener;
	private MapTypeDialog mapTypeDialog;
	private RuterAnalyticsTracker tracker;
	private MainActivity mainActivity;
	/**
	 * Kept so padding requested before the map is ready can be applied in onMapReady.
	 */
	private Rect mapPadding;
	private LocationProvider locationProvider;
	/**
	 * Only the first location update recenters the camera.
	 */
	private boolean firstRun = true;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Created only when absent, so markers already tracked are kept.
		if (mapMarkers == null) {
			mapMarkers = new ArrayList<>();
		}
	}

	/**
	 * Only user-resolvable errors show a dialog, and cancelling it finishes the host activity;
	 * other failures show nothing.
	 */
	private void checkGoogleServicesVersion() {
		// Inform user of need to update google play services
		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		int result = googleAPI.isGooglePlayServicesAvailable(mainActivity);
		if (result != ConnectionResult.SUCCESS) {
			if (googleAPI.isUserResolvableError(result)) {
				googleAPI.getErrorDialog(mainActivity, result, 0, new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						MapFragment.this.getActivity().finish();
					}
				}).show();
			}
		}
	}

	/**
	 * Clears the selection; an Error thrown while deactivating is logged and swallowed so
	 * lastActiveMarker is still reset.
	 */
	public void onMapClicked() {
		if (lastActiveMarker != null) {
			try {
				lastActiveMarker.setInactive();
			} catch (Error e) {
				Log.d("Map error", e.getMessage());
			}

			lastActiveMarker = null;
		}
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(true);

		// The map is null until onMapReady runs, which is why methods that touch it check for
		// null.
		getMapAsync(this);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	public void registerErrorReceivers(Backend.ErrorReceiver slider, Backend.ErrorReceiver container) {
		this.slider = slider;
		this.container = container;
	}

	public void setBikeRackUpdatedListener(BikeRackListener listener) {
		bikeRackUpdatedListener = listener;
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		tracker = new RuterAnalyticsTracker(getActivity());
		// The host activity must be a MainActivity, or this cast throws.
		mainActivity = (MainActivity) getActivity();
		arguments = getArguments();
	}

	@Override public void onResume() {
		super.onResume();
		tracker.registerScreenView(R.string.screen_map);
		// The provider is created once, but a fresh location is requested on every resume; results
		// arrive in onLocationUpdate.
		setupLocationProviderIfNeeded();
		locationProvider.updateLocation();
		// Arguments are re-read if they were not available in onCreate.
		if (arguments == null) {
			arguments = getArguments();
		}
	}

	@Override public void onPause() {
		super.onPause();
	}

	/**
	 * Google Map has now been created and initiated
	 * @param googleMap Returns the GoogleMap instance
	 */
	@Override
	public void onMapReady(GoogleMap googleMap) {
		map = googleMap;
		// setUpMap does nothing when the map is null, which leads to the Play Services check
		// below.
		setUpMap();
		if (map == null) {
			checkGoogleServicesVersion();
		} else {

			map.setOnMarkerClickListener(this);
			map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
				@Override
				public void onMapClick(LatLng latLng) {
					onMapClicked();
	                if (mapClickedListener != null) {
		                mapClickedListener.onNothingClicked();
	                }
				}
			});

			// Applies padding that was requested before the map existed.
			if (mapPadding != null) {
				setMapPadding(mapPadding.left, mapPadding.top, mapPadding.right,
						mapPadding.bottom);
			}
			// Fetches places for the starting region right away rather than waiting for the first
			// camera-idle event.
			refreshViewBounds();
		}
	}

	public void setUpMap() {
		if (map != null) {
			// The my-location layer needs the location permission; its button is disabled below,
			// so the map is centered through goToCurrentLocation instead.
			if (PermissionsUtil.haveLocationPermission(mainActivity)) {
				map.setMyLocationEnabled(true);
			}

			int mapType = MapPreference.getMapTypeValue(getActivity());
			setMapType(mapType);

			UiSettings mapSettings = map.getUiSettings();
			mapSettings.setMyLocationButtonEnabled(false);
			mapSettings.setZoomControlsEnabled(false);
			mapSettings.setMapToolbarEnabled(false);
			map.setTrafficEnabled(false);

			// Favorites are drawn before any fetch, so fetched places with the same DB id reuse
			// these markers.
			drawFavorites();

			map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
				@Override
				public void onCameraIdle() {
					// Zoomed out below 14, non-favorite place markers are dropped instead of
					// fetching a large region.
					if (map.getCameraPosition().zoom < MIN_ZOOM_LEVEL) {
						Log.d("url", "zoom level");
						removeAllMarkers();
					} else {
					    VisibleRegion region = map.getProjection().getVisibleRegion();
                        requestPlaces(region);
					}
				}
			});

			map.setInfoWindowAdapter(new MapWindowAdapter(getContext()));

			// Runs last, so the camera move happens on a fully configured map.
			zoomToPosition();
		}
	}

	//Remove all markers except those marked as favorite
	private void removeAllMarkers() {
		// Survivors are favorite stops and any place type other than Stop, SalePoint or BikeRack.
		// If the selected marker is removed, mapClickedListener is called without a null check, so
		// it must already be set.
		ArrayList<MapMarker> streetsAndAreas = new ArrayList<>();
		for (MapMarker mapMarker : mapMarkers) {
				if ((mapMarker.getPlace() instanceof Stop && !mapMarker.getPlace().isFavorite(getActivity()))
						|| mapMarker.getPlace() instanceof SalePoint
						|| mapMarker.getPlace() instanceof BikeRack) {
					if (mapMarker.placeIsEqual(lastActiveMarker)) {
						mapClickedListener.onNothingClicked();
						lastActiveMarker = null;
					}
					mapMarker.marker.remove();
				} else {
					streetsAndAreas.add(mapMarker);
				}
		}
		// Swaps in only the kept markers; drawFavorites then refreshes the favorites, which
		// getMarker finds among those kept.
		mapMarkers = streetsAndAreas;
		drawFavorites();

	}

	private void drawFavorites() {
		Favorites db = new Favorites(getActivity());
		if (favoritePlaces == null) {
			favoritePlaces = new ArrayList<>();
		}
		favoritePlaces.clear();
		favoritePlaces.addAll(db.getFavoritePlaces());
		drawFavoriteMarkers(favoritePlaces);
	}

	/**
	 * Acts only until a place has been shown; a "place" argument takes priority over the user's
	 * location.
	 */
	private void zoomToPosition() {
		if (!hasShownPlace) {
			if (showingPlace()) {
				final Place place = arguments.getParcelable("place");
				showPlace(place, false);
			}
			else {
				goToCurrentLocation(false);
			}
		}
	}

	public void showPlace(final Place place, final boolean animate) {
		//Zoom and add marker if place is on map
		try {
			if (place != null && place.isValid()) {
				// The zoom runs 100 ms later on this thread's looper, but hasShownPlace is set
				// immediately. A null or invalid place schedules nothing and leaves hasShownPlace
				// false.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						zoomToPlace(place, animate);
					}
				}, 100);
				hasShownPlace = true;
			}
		}
		catch (Error e) {
			Log.d("App data has been wiped", "No location to show, showing users position");
			goToCurrentLocation(false);
		}
	}

	private boolean showingPlace() {
		return arguments != null && arguments.containsKey("place");
	}

	public void openMapTypeDialog() {
		Activity context = getActivity();
		mapTypeDialog = new MapTypeDialog(context, this);
	}

	@Override public void onMapTypeChosen(int mapType) {
		// Acts only when the dialog reports a change; the analytics label is looked up in
		// MapPreference.mapTypes by the same index.
		if (mapTypeDialog.hasChanged()) {
			setMapType(mapType);
			String label = MapPreference.mapTypes[mapType];
			tracker.registerEvent(R.string.screen_map, R.string.event_change_map_layer, label);
		}
	}

	private void setMapType(int mapType) {
		// 0 is normal, 1 satellite, 2 hybrid; any other value leaves the map type unchanged. The
		// map must be non-null here.
		switch (mapType) {
			case 0:
				map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				break;
			case 1:
				map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
				break;
			case 2:
				map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				break;
		}
	}

    private void requestPlaces(VisibleRegion region) {
        // Results come back through onStopsResponse, onSalePointsResponse and onBikeRacksResponse,
        // and failures through the error callbacks.
        Backend.getMapPlaces(region, this);
    }

	//Got stops info
	@Override
	public void onStopsResponse(ArrayList<Stop> stops) {
		//Remove all markers before drawing if exceeding max
    	if (mapMarkers.size() > MAX_MARKERS) {
    		removeAllMarkers();
	    }
		drawStopMarkers(stops);
	}

	@Override
	public void onSalePointsResponse(ArrayList<SalePoint> salePoints) {
		// Sale points are drawn only while the user preference allows them.
		if (MapPreference.getShowSalePointsValue(getActivity())) {
			drawSalePointMarkers(salePoints);
		}
	}

	@Override
	public void onBikeRacksResponse(ArrayList<BikeRack> bikeRacks) {
        // Bike racks are drawn without checking a preference here; a successful response clears
        // any error shown in the container.
        drawBikeRackMarkers(bikeRacks);
        if (container != null) {
			container.onErrorResolved();
		}
	}

	@Override public void onBikeRacksError(RuterError error) {
		if (container != null) {
			container.onError(error);
		}
	}

	@Override public void onMapPlaceError(RuterError error) {
		if (slider != null) {
			slider.onError(error);
		}
	}

	private void drawFavoriteMarkers(ArrayList<Place> placeList) {
		Iterator<Place> iterator = placeList.iterator();
		while (iterator.hasNext()) {
			Place place = iterator.next();
			// Favorites store UTM coordinates, converted here with zone 32, band 'V'.
			UTMRef reference = new UTMRef(place.x, place.y, 'V', 32);
			LatLng position = reference.toLatLng();
			MapMarker mapMarker = getMarker(position, place);
			// Applied after getMarker, so a reused marker is marked as favorite too.
			mapMarker.setFavorite();
		}
	}

	/**
	 * A match is by getDbId. A matched stop with no lines takes the new stop's lines; if it is the
	 * active marker, the listener is told again so its info refreshes. A matched bike rack updates
	 * its counts, and only when they change does it refresh the icon and notify
	 * bikeRackUpdatedListener with the new rack. The existing Place object is kept and the
	 * incoming one is dropped.
	 */
	private MapMarker getMarker(LatLng position, Place place) {
		MapMarker mapMarker;
		// The listener is registered on every incoming place, even when its marker already exists.
		place.setOnFavoriteChangedListener(this);
		boolean viewedPlace = false;
		//Try to find existing marker
		for (MapMarker tempMarker : mapMarkers) {
			Place existingPlace = tempMarker.getPlace();
			if (existingPlace != null && existingPlace.getDbId() == place.getDbId()) {
				if (existingPlace instanceof Stop) {
					//Add line data to existing stop to be shown on info window
					if (((Stop) existingPlace).getLines().isEmpty()) {
						((Stop) existingPlace).lines = ((Stop) place).getLines();
						if (tempMarker.placeIsEqual(lastActiveMarker) && lastActiveMarker.isActive()) {
							mapClickedListener.onPlaceClicked(existingPlace);
						}
					}
				}
				else if (existingPlace instanceof BikeRack) {
					BikeRack rack = ((BikeRack) existingPlace);
					BikeRack newRack = ((BikeRack) place);
					viewedPlace = true;
					boolean isChanged = rack.updateBikesStatus(newRack.getCurrentBikes(), newRack.getCurrentLocks());
					if (isChanged) {
						tempMarker.updateIcon();
						if (bikeRackUpdatedListener != null) {
							bikeRackUpdatedListener.onBikeRackUpdated((BikeRack) place);
						}
					}
				}
				// Bike racks skip this, since their icon is refreshed above only when their status
				// changed.
				if (!viewedPlace) {
					tempMarker.updateIcon();
				}
				return tempMarker;
			}
		}
		//Add new map marker if none was found
		if (place instanceof BikeRack) {
			mapMarker = new PlaceMapMarker(getContext(), map.addMarker(
					new MarkerOptions().position(position)
							.icon(BitmapDescriptorFactory
									.fromBitmap(((BikeRack) place).getMapBitmap(getContext(),
											false)))), place);
		}
		else {
			mapMarker = new PlaceMapMarker(getContext(), map.addMarker(
					new MarkerOptions().position(position)
							.icon(BitmapDescriptorFactory
									.fromBitmap(BitmapFactory.decodeResource(getResources(),
											place.getMapIcon())))), place);
		}
		mapMarkers.add(mapMarker);
		mapMarker.updateIcon();
		return mapMarker;
	}

	private void drawStopMarkers(ArrayList<Stop> stops) {
		Iterator<Stop> iterator = stops.iterator();
		while (iterator.hasNext()) {
			Place place = iterator.next();
			drawPlaceMarker(place);
		}
	}

	private void drawSalePointMarkers(ArrayList<SalePoint> places) {
		Iterator<SalePoint> iterator = places.iterator();
		while (iterator.hasNext()) {
			Place place = iterator.next();
			drawPlaceMarker(place);
		}
	}

	private void drawBikeRackMarkers(ArrayList<BikeRack> places) {
		Iterator<BikeRack> iterator = places.iterator();
		while (iterator.hasNext()) {
			Place place = iterator.next();
			drawPlaceMarker(place);
		}
	}

	//Draws marker on GoogleMap
	private MapMarker drawPlaceMarker(Place place) {
		// Fetched places carry lat/lng directly, unlike favorites, which are converted from UTM.
		return getMarker(place.getLatLng(), place);
	}

	//Sets active state for MapMarker belonging to clicked Marker object
	//Notifies MapMarker of click
	@Override public boolean onMarkerClick(Marker marker) {
		//Clicked active marker - zoom and return
		if (lastActiveMarker != null && marker.equals(lastActiveMarker.marker)) {
			moveToMarker(marker);
			return true;
		}
		//Clicked inactive marker - deactivate current and activate new
		else {
			// Deactivates the old selection only if its marker is still tracked.
			if (lastActiveMarker != null && mapMarkers.contains(lastActiveMarker)) {
				lastActiveMarker.setInactive();
				lastActiveMarker = null;
			}
			Iterator<MapMarker> iterator = mapMarkers.iterator();
			while (iterator.hasNext()) {
				MapMarker mapMarker = iterator.next();
				if (mapMarker.marker.equals(marker)) {
					mapMarker.setActive();
					lastActiveMarker = mapMarker;
					//Place related marker supports notifying activity of click and recentering
					if (mapMarker instanceof PlaceMapMarker) {
						Place place = mapMarker.getPlace();
						place.onMapMarkerClicked(mainActivity);
						mapClickedListener.onPlaceClicked(place);
						moveToMarker(marker);
					}
					return true;
				}
			}
		}
		// An untracked marker returns false, leaving the map's default click handling in place.
		return false;
	}

	private void moveToMarker(Marker marker) {
		map.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
	}

	public void recenter() {
		if (lastActiveMarker != null) {
			moveToMarker(lastActiveMarker.marker);
		}
	}

	public void setOnMapClickedListener(OnMapClickedListener _mapClickedListener) {
		this.mapClickedListener = _mapClickedListener;
	}

	@Override public boolean onMyLocationButtonClick() {
		// Returning false lets the map run its default my-location behavior.
		return false;
	}

	public void goToCurrentLocation(boolean animate) {
		Location myLocation = LocationProvider.getBestLocation();
		// Used when no location is known.
		LatLng myLatLng = PositionUtil.getDefaultLatLng();
		if (myLocation != null) {
			myLatLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
		}
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(myLatLng, DEFAULT_MAP_ZOOM_LEVEL);

		moveOrAnimateCamera(update, animate);
	}

	public void zoomToMarker(Marker marker, boolean animate) {
		zoomToLtnLng(marker.getPosition(), animate);
	}

	private void zoomToLtnLng(LatLng latLng, boolean animate) {
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, PLACE_ZOOM_LEVEL);
		moveOrAnimateCamera(update, animate);
	}

	public void zoomToPlace(Place place, boolean animate) {
		//Zoom to extent of area
		if (place.type == 1) {
			zoomToArea(place, animate);
		}
		//Find marker if it exists or add new, make it active and zoom and notify mapclicklistener
		else {
			// Reuses or creates the marker, then selects it and notifies the listener, which must
			// be non-null.
			MapMarker mapMarker = drawPlaceMarker(place);
			mapMarker.setActive();
			lastActiveMarker = mapMarker;
			mapClickedListener.onPlaceClicked(place);
			zoomToMarker(mapMarker.marker, animate);
		}
	}

	public void zoomToArea(Place place, boolean animate) {
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(place.getLatLng(),
				DEFAULT_AREA_ZOOM_LEVEL);
        moveOrAnimateCamera(update, animate);
	}

	private void moveOrAnimateCamera(CameraUpdate update, boolean animate) {
		// Does nothing until the map is ready.
		if (map != null) {
            if (animate) {
                map.animateCamera(update);
            } else {
                map.moveCamera(update);
            }
		}
	}

	public void refreshViewBounds() {
		if (map != null) {
			if (map.getCameraPosition().zoom > MIN_ZOOM_LEVEL) {
				VisibleRegion region = map.getProjection().getVisibleRegion();
				requestPlaces(region);
			}
		}
	}

	/**
	 * Matches the exact class through getClass, so subclasses are not removed. Markers are
	 * collected first and removed after the loop so the list is not changed while it is being
	 * iterated.
	 */
	private void removeMarkersByPlaceType(Class<?> placeClazz) {
		ArrayList<MapMarker> markersToRemove = new ArrayList<>();
		for (MapMarker mapMarker : mapMarkers) {
			if (mapMarker instanceof PlaceMapMarker && mapMarker.getPlace() != null
					&& mapMarker.getPlace().getClass() == placeClazz) {
				mapMarker.marker.remove();
				markersToRemove.add(mapMarker);
			}
		}
		mapMarkers.removeAll(markersToRemove);
		if (lastActiveMarker != null
				&& lastActiveMarker.getPlace().getClass() == placeClazz) {
			lastActiveMarker = null;
			if (mapClickedListener != null) {
				mapClickedListener.onNothingClicked();
			}
		}
	}

	public void refreshSalePoints() {
		if (map != null) {
			if (MapPreference.getShowSalePointsValue(mainActivity)) {
				// Turning sale points on re-requests the visible region; turning them off removes
				// their markers without a request.
				Backend.getMapPlaces(map.getProjection().getVisibleRegion(), this, false);
			}
			else {
				removeMarkersByPlaceType(SalePoint.class);
			}
		}
	}

	/**
	 * With redraw, existing bike rack markers are refreshed without a request; a hidden preference
	 * removes them all.
	 */
	public void refreshBikeRacks(boolean redraw, boolean error) {
		if (map != null) {
			if (MapPreference.getShowBikeRacks(mainActivity)) {
				if (redraw) {
					redrawBikeRackMarkers(error);
				}
				else {
					Backend.getMapPlaces(map.getProjection().getVisibleRegion(), this, false);
				}
			}
			else {
				removeMarkersByPlaceType(BikeRack.class);
			}
		}
	}

	/**
	 * With isError, each rack's status is set to (0, -1) before its icon is refreshed.
	 */
	private void redrawBikeRackMarkers(boolean isError) {
		for (MapMarker mapMarker : mapMarkers) {
			if (mapMarker instanceof PlaceMapMarker && mapMarker.getPlace() != null
					&& mapMarker.getPlace() instanceof BikeRack) {
				if (isError) {
					((BikeRack) mapMarker.getPlace()).updateBikesStatus(0, -1);
				}
				mapMarker.updateIcon();
			}
		}
	}

	public void setMapPadding(int left, int top, int right, int bottom) {
		// All four values are stored, but the map gets a fixed 12 dp left padding instead of the
		// left argument.
		mapPadding = new Rect(left, top, right, bottom);
		if (map != null) {
			map.setPadding(DimensUtil.dpToPx(12), top, right, bottom);
		}
	}

	@Override
	public void onFavoriteAdded() {
		//Nothing to do
	}

	@Override
	public void onFavoriteRemoved(FavoriteDeparture removedFavorite) {
		// Refetching runs every visible place through getMarker, which refreshes marker icons.
		refreshViewBounds();
	}

	@Override
	public void onFavoriteChanged() {
		// The same refetch brings icons up to date after a favorite changes.
		refreshViewBounds();
	}

	private void setupLocationProviderIfNeeded() {
		if (locationProvider == null) {
			locationProvider = new LocationProvider(getActivity(), this);
		}
	}

	@Override
	public void onLocationUpdate(Location location) {
		// Updates the shared static position and the provider's stored location before any
		// recentering.
		PositionUtil.position = new LatLng(location.getLatitude(), location.getLongitude());
		LocationProvider.setLocation(location);
		//If location was found on start center map
		if (firstRun && !showingPlace()) {
			goToCurrentLocation(true);
			firstRun = false;
		}
	}

	@Override
	public void onNoLocationAvailable(String reason) {
		// No recovery is attempted; the camera stays where it is.
		Log.d("MapFragment", "Error getting user position");
	}
}
