/*
 * Shows one planned journey on a Google map hosted in a MapView. The search, and optionally one
 * stage, come from the fragment arguments. Once the map arrives asynchronously, it draws stage
 * markers and route polylines and fits the camera to the whole trip or to that stage. Marker taps
 * keep at most one marker active, tracked in lastActiveMarker, and report the place or travel
 * stage to an OnMapClickedListener. Stop and sale point responses from the backend add place
 * markers, reusing markers already drawn for the same database id. Each fragment lifecycle event
 * is forwarded to the MapView.
 */
package no.calvadex.reise.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import no.calvadex.reise.R;
import no.calvadex.reise.model.BikeRack;
import no.calvadex.reise.model.FavoriteDeparture;
import no.calvadex.reise.model.MapMarker;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.model.PlaceMapMarker;
import no.calvadex.reise.model.SalePoint;
import no.calvadex.reise.model.Stop;
import no.calvadex.reise.model.Travel;
import no.calvadex.reise.model.TravelMapMarker;
import no.calvadex.reise.model.TravelSearch;
import no.calvadex.reise.model.TravelStage;
import no.calvadex.reise.network.Backend;
import no.calvadex.reise.ui.activity.TravelMapActivity;
import no.calvadex.reise.ui.activity.TravelStagesActivity;
import no.calvadex.reise.ui.dialog.MapTypeDialog;
import no.calvadex.reise.util.PermissionsUtil;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.TimeUtil;
import no.calvadex.reise.util.error.RuterError;
import no.calvadex.reise.util.interfaces.LocationUpdateCallback;
import no.calvadex.reise.util.interfaces.MapTypeCallback;
import no.calvadex.reise.util.interfaces.OnMapClickedListener;
import no.calvadex.reise.util.positioning.LocationProvider;
import no.calvadex.reise.util.positioning.PositionUtil;
import no.calvadex.reise.util.preference.MapPreference;

/**
 * Acts as the map-type dialog callback, backend map place callback, marker and my-location
 * listener, and location callback, so all of these report back into this fragment's shared marker
 * state.
 */
public class TravelMapFragment extends Fragment implements MapTypeCallback,
        Backend.MapPlaceCallback, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMyLocationButtonClickListener, LocationUpdateCallback {
    /**
     * Zoom used when focusing one place or marker; the lower default zoom is used when moving to
     * the user's position.
     */
    private static final float PLACE_ZOOM_LEVEL = 18;
    private static final float DEFAULT_MAP_ZOOM_LEVEL = 16;
    private View rootView;
    private MapView mapView;
    private GoogleMap map;
    /**
     * Every marker this fragment has drawn, both travel and place markers; onMarkerClick and
     * getMarker search it linearly.
     */
    private ArrayList<MapMarker> mapMarkers;
    /**
     * Marker currently shown as active, or null when none is; code that activates another marker
     * first sets this one inactive.
     */
    private MapMarker lastActiveMarker;
    private OnMapClickedListener mapClickedListener;
    private TravelMapActivity activity;
    private RuterAnalyticsTracker tracker;
    private Backend.ErrorReceiver errorReceiver;
    /**
     * Read from the "search" argument in onCreate; its travel and destination drive drawing, the
     * title and the overview text.
     */
    private TravelSearch currentSearch;
    private MapTypeDialog mapTypeDialog;
    private LocationProvider locationProvider;
    private ArrayList<Place> favoritePlaces;
    /**
     * Starts empty; checkIfFavoriteDeparture compares each entry against a marker's place id.
     */
    private List<FavoriteDeparture> favoriteDepartures = new ArrayList<>();
    private boolean firstRun = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String title = getActivity().getResources().getString(R.string.title_map);

        mapMarkers = new ArrayList<MapMarker>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_travel_map, container, false);

        mapView = ((MapView) rootView.findViewById(R.id.mapView));
        // MapView needs its own onCreate with the saved state before it can load a map.
        mapView.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu is not called and the location and map type items
        // never appear.
        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = new RuterAnalyticsTracker(getActivity());
        // The host activity must be a TravelMapActivity, otherwise this cast throws a
        // ClassCastException.
        activity = (TravelMapActivity) getActivity();
        currentSearch = getArguments().getParcelable("search");
    }

    /**
     * Draws markers before polylines, then fits the camera to the optional "stage" argument if
     * present, else to the whole travel.
     */
    private void drawTrip(TravelSearch travelSearch) {
        Travel travel = travelSearch.getTravel();

        drawTravelMarkers(travelSearch);
        drawPolylines(travel);

        // A null stage, meaning the argument is absent, selects the whole-trip zoom.
        TravelStage stage = getArguments().getParcelable("stage");

        if (stage == null) {
            zoomToTravel(travel);
        } else {
            zoomToStage(stage);
        }
    }

    /**
     * Expects at least one stage, since the first and last are read by index. With stages of types
     * 0, X and 0, where X is an operational stage, the from place, X's departure and arrival, and
     * the to place each get a marker.
     */
    private void drawTravelMarkers(TravelSearch travelSearch) {
        Travel travel = travelSearch.getTravel();

        // Draw the search's end place markers when the first/last stage has transportation type 0
        TravelStage firstStage = travel.stages.get(0);
        if (firstStage.transportationType == 0) {
            drawTravelMarker(travelSearch.getFromPlace(), firstStage);
        }

        ArrayList<TravelStage> operationalStages = travel.getOperationalStages();
        for(TravelStage stage : operationalStages) {
            // Flags the departure place before its marker is built, so the marker is created from
            // an already flagged place.
            stage.departurePlace.setDeparture();
            drawTravelMarker(stage.departurePlace, stage);
            drawTravelMarker(stage.arrivalPlace, stage);
        }

        TravelStage lastStage = travel.stages.get(travel.stages.size() - 1);
        if (lastStage.transportationType == 0) {
            drawTravelMarker(travelSearch.getToPlace(), lastStage);
        }
    }

    /**
     * Adds a map marker with the place's own icon and wraps it as a TravelMapMarker, so a later
     * tap can report both the stage and the place. Needs the map to be ready.
     */
    private void drawTravelMarker(Place place, TravelStage travelStage) {
        int icon = place.getMapIcon();
        LatLng latLng = place.getLatLng();
        MapMarker mapMarker = new TravelMapMarker(
                getContext(),
                map.addMarker(
                        new MarkerOptions()
                                .position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(icon))
                ),
                travelStage,
                place
        );

        mapMarkers.add(mapMarker);
    }


    /**
     * Each polyline comes prebuilt from the travel and is added to the map unchanged.
     */
    private void drawPolylines(Travel travel){
        ArrayList<PolylineOptions> polyLines = travel.getPolylines();

        for (PolylineOptions polyLine : polyLines) {
            map.addPolyline(polyLine);
        }
    }

    private void zoomToTravel(Travel travel) {
        ArrayList<LatLng> latLngs = travel.getLatLngs();
        zoomToLatLngs(latLngs);
    }

    private void zoomToStage(TravelStage stage) {
        ArrayList<LatLng> latLngs = stage.getLatLngs();
        zoomToLatLngs(latLngs);
    }

    /**
     * Builds the smallest bounds that contain every point. LatLngBounds.Builder.build throws if no
     * point was included.
     */
    private void zoomToLatLngs(ArrayList<LatLng> latLngs) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (LatLng latLng : latLngs) {
            builder.include(latLng);
        }

        final LatLngBounds tripBounds = builder.build();

        // Padding is margin plus marker height, so a marker drawn at the bounds edge still fits.
        // For example, a 40px marker and 16px margin give 56px on every side.
        int extraBottomPadding = getResources().getDimensionPixelSize(R.dimen.map_marker_height);
        int extraPadding = getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
        final int boundsPadding = extraPadding + extraBottomPadding;

        // Wait until the map view is laid out so its size can be used for the bounds
        mapView.post(new Runnable() {
            @Override
            public void run() {
                map.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(
                                tripBounds, mapView.getWidth(), mapView.getHeight(), boundsPadding
                        )
                );
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Setup analytics tracking
        tracker.registerScreenView(
                R.string.screen_travel_planner,
                R.string.screen_travel_map
        );

        setActionBarTitle();
        setOverviewText();
        
        // The provider is created once with this fragment as its callback, then asked for a fresh
        // location on every resume.
        setupLocationProviderIfNeeded();
        locationProvider.updateLocation();

        // Get map async and move camera and pins when ready
        setUpMapIfNeeded();

        if (map != null) {
            map.setOnMarkerClickListener(this);

            map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // Only a tap that clears an active marker notifies the listener, so repeated
                    // taps on empty map send one notification.
                    if (lastActiveMarker != null) {
                        lastActiveMarker.setInactive();
                        lastActiveMarker = null;

                        mapClickedListener.onNothingClicked();
                    }
                }
            });
        }

        // MapView must be resumed alongside the fragment to keep rendering.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Builds the title from the destination's main name through the to_place string. The subtitle
     * is set only when non-empty, so an empty one leaves any earlier subtitle in place.
     */
    public void setActionBarTitle() {
        TravelMapActivity activity = (TravelMapActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();

        if (actionBar != null) {
            String title = getString(R.string.to_place, currentSearch.getToPlace().getMainName());
            actionBar.setTitle(title);

            String subTitle = currentSearch.getToPlace().getSubtitle();
            if (subTitle != null && !subTitle.isEmpty()) {
                actionBar.setSubtitle(subTitle);
            }
        }
    }

    /**
     * Combines the time range and the duration of the travel. If the helpers return A and B, the
     * label reads "A (B)".
     */
    private void setOverviewText() {
        String timeString = TimeUtil.getFromToString(
                currentSearch.getTravel().departureTime,
                currentSearch.getTravel().arrivalTime,
                getContext()
        );

        String duration = TimeUtil.getDurationBetween(
                currentSearch.getTravel().departureTime,
                currentSearch.getTravel().arrivalTime,
                getContext()
        );

        String timeDurationString = String.format("%s (%s)", timeString, duration);
        TextView timeDuration = (TextView) rootView.findViewById(R.id.time_duration);
        timeDuration.setText(timeDurationString);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.activity_travel_map, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Returns true for the three handled items; any other id is passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean wasItemSelected = true;

        switch (item.getItemId()) {
            case R.id.my_location_button:
                tracker.registerEvent(R.string.event_action_show_my_position);
                animateToCurrentLocation();
                break;
            case R.id.change_map_type:
                openMapTypeDialog();
                break;
            case android.R.id.home:
                // When opened from the results screen, finishing returns there. Otherwise a stages
                // screen is started with the same search.
                if(getArguments().getBoolean("fromTravelResultsFragment", false)) {
                    getActivity().finish();
                } else {
                    Intent travelStagesIntent = new Intent(getContext(), TravelStagesActivity.class);
                    travelStagesIntent.putExtra("search", currentSearch);
                    getContext().startActivity(travelStagesIntent);
                }
                break;
            default:
                wasItemSelected = super.onOptionsItemSelected(item);
                break;
        }

        return wasItemSelected;
    }


    /**
     * getMapAsync may deliver the map later, so everything needing the map (setup, drawing,
     * listeners) runs inside onMapReady.
     */
    private void setUpMapIfNeeded() {
        // Do a null check to confirm that we have not already instantiated the map.
        if (map == null) {
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    map = googleMap;

                    // Draws the trip before the listeners are attached, so the markers exist by
                    // the time taps can arrive.
                    setUpMap();

                    map.setOnMarkerClickListener(TravelMapFragment.this);
                    map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                        @Override
                        public void onMapClick(LatLng latLng) {
                            onNothingClicked();
                        }
                    });
                }
            });
        }
    }

    /**
     * Clears the active marker and informs the listener only if a marker was active. The listener
     * must already be set by then.
     */
    public void onNothingClicked() {
        if (lastActiveMarker != null) {
            lastActiveMarker.setInactive();
            lastActiveMarker = null;

            mapClickedListener.onNothingClicked();
        }
    }

    /**
     * Applies permission-gated location display and the saved map type, hides built-in controls,
     * and then draws the trip.
     */
    private void setUpMap() {
        // setMyLocationEnabled throws a SecurityException without location permission, hence the
        // check.
        if (PermissionsUtil.haveLocationPermission(activity)) {
            map.setMyLocationEnabled(true);
        }

        int mapType = MapPreference.getMapTypeValue(getActivity());
        setMapType(mapType);

        UiSettings mapSettings = map.getUiSettings();
        // The built-in location button is hidden; the menu item's animateToCurrentLocation serves
        // that role.
        mapSettings.setMyLocationButtonEnabled(false);
        mapSettings.setZoomControlsEnabled(false);
        mapSettings.setMapToolbarEnabled(false); // Disables direction/maps buttons on Place click

        map.setTrafficEnabled(false);

        drawTrip(currentSearch);
    }

    /**
     * Kept in a field because onMapTypeChosen asks the dialog whether the choice changed; the
     * result arrives through this fragment as callback.
     */
    public void openMapTypeDialog() {
        Activity context = getActivity();
        mapTypeDialog = new MapTypeDialog(context, this);
    }

    /**
     * Shows a short toast and returns false while the map has not yet arrived.
     */
    private boolean checkReady() {

        boolean isReady = false;

        if (map == null) {
            Toast.makeText(getActivity(), R.string.map_not_ready, Toast.LENGTH_SHORT).show();
        } else {
            isReady = true;
        }

        return isReady;
    }


    @Override
    public void onMapTypeChosen(int mapType) {
        // Ignores an unchanged choice and a map not yet ready. The same integer indexes
        // MapPreference.mapTypes for the analytics label.
        if (mapTypeDialog.hasChanged() && checkReady()) {
            setMapType(mapType);
            String label = MapPreference.mapTypes[mapType];
            tracker.registerEvent(R.string.event_change_map_layer, label);
        }
    }

    private void setMapType(int mapType) {
        // Values 0, 1 and 2 select normal, satellite and hybrid; any other value leaves the
        // current type unchanged.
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

    @Override
    public void onStopsResponse(ArrayList<Stop> stops) {
        drawStopMarkers(stops);
    }

    @Override
    public void onSalePointsResponse(ArrayList<SalePoint> salePoints) {
        drawSalePointMarkers(salePoints);
    }

    @Override
    public void onBikeRacksResponse(ArrayList<BikeRack> bikeRack) {

    }

    @Override
    public void onBikeRacksError(RuterError error) {

    }

    @Override
    public void onMapPlaceError(RuterError error) {
        Log.d("error yo", "wtf");
        // Forwards the error only when an error receiver has been set.
        if (errorReceiver != null) {
            errorReceiver.onError(error);
        }
    }

    /**
     * Gets or creates a new {@link MapMarker}
     */
    private MapMarker getMarker(LatLng latlng, Place place) {
        // Matches on database id, skipping markers without a place, such as those with no place
        // attached. Re-sending the same place reuses its marker instead of drawing a duplicate.
        // The latlng argument is used only when a new marker is created.
        for (MapMarker mapMarker : mapMarkers) {
            Place markerPlace = mapMarker.getPlace();

            if (markerPlace == null) {
                continue;
            }

            if (markerPlace.getDbId() == place.getDbId()) {
                // Returns the current marker
                return mapMarker;
            }
        }

        // No existing marker was found, create a new one
        MapMarker mapMarker = new PlaceMapMarker(
                getContext(),
                map.addMarker(
                        new MarkerOptions()
                                .position(latlng)
                                .icon(BitmapDescriptorFactory.fromResource(place.getMapIcon()))

                ),
                place
        );

        mapMarkers.add(mapMarker);

        return mapMarker;
    }

    /**
     * Only place markers are considered. When a favorite departure's from-stop id equals the
     * marker's place id, the marker is flagged and the departure is added to that place, treated
     * as a Stop.
     */
    private void checkIfFavoriteDeparture(MapMarker mapMarker) {
        for (FavoriteDeparture favoriteDeparture : favoriteDepartures) {
            Place place = mapMarker.getPlace();

            if (mapMarker instanceof PlaceMapMarker) {
                if (place.getDbId() == favoriteDeparture.fromStopDbId) {
                    mapMarker.setFavorite();

                    Stop stop = (Stop) place;
                    stop.addFavoriteDeparture(favoriteDeparture);
                }
            }
        }
    }

    private void drawStopMarkers(ArrayList<Stop> stops) {
        for (Stop stop : stops) {
            drawPlaceMarker(stop);
        }
    }

    private void drawSalePointMarkers(ArrayList<SalePoint> salePoints) {
        for (Place salePoint : salePoints) {
            drawPlaceMarker(salePoint);
        }

    }

    /**
     * Returns the marker so zoomToPlace can activate the same instance that is now on the map.
     */
    private MapMarker drawPlaceMarker(Place place) {
        MapMarker mapMarker = getMarker(place.getLatLng(), place);

        checkIfFavoriteDeparture(mapMarker);

        return mapMarker;
    }

    /**
     * Gets called when the user clicks on a pin in the map - this runs
     * through all the map pins and sets the current selected pin.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        boolean wasHandled = false;

        // If same marker is clicked, just zoom to it without changing views
        if (lastActiveMarker != null && marker.equals(lastActiveMarker.marker)) {
            moveToMarker(marker);
            return true;
        } else if (lastActiveMarker != null && mapMarkers.contains(lastActiveMarker)) {
            // Make previous place inactive
            lastActiveMarker.setInactive();
            lastActiveMarker = null;
        }

        // Markers not found in the list leave wasHandled false, so the map applies its default tap
        // behaviour.
        for (MapMarker mapMarker : mapMarkers) {
            if (mapMarker.marker.equals(marker)) {
                mapMarker.setActive();
                lastActiveMarker = mapMarker;
                wasHandled = true;
                // Place markers let the place react to the hosting activity before the listener is
                // told. Travel markers report their stage and place instead.
                if (mapMarker instanceof PlaceMapMarker) {
                    Place place = mapMarker.getPlace();
                    place.onMapMarkerClicked(activity);
                    mapClickedListener.onPlaceClicked(place);
                    moveToMarker(marker);
                } else if (mapMarker instanceof TravelMapMarker) {
                    mapClickedListener.onTravelClicked(mapMarker.getTravelStage(), mapMarker.getPlace());
                    moveToMarker(marker);
                }
                break;
            }
        }

        return wasHandled;
    }

    /**
     * newLatLng recentres without changing the current zoom level.
     */
    private void moveToMarker(Marker marker) {
        map.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
    }

    public void setOnMapClickedListener(OnMapClickedListener _mapClickedListener) {
        this.mapClickedListener = _mapClickedListener;
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false lets the map keep its default reaction, although setUpMap hides this
        // button.
        return false;
    }


    /**
     * Unlike moveToMarker, this also zooms in to PLACE_ZOOM_LEVEL.
     */
    public void zoomToMarker(Marker marker) {
        LatLng latLng = marker.getPosition();
        zoomToLtnLng(latLng);
    }

    private void zoomToLtnLng(LatLng latLng) {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, PLACE_ZOOM_LEVEL));
    }

    /**
     * Draws or reuses the place's marker, makes it the single active marker, notifies the listener
     * and zooms in. It needs the map to be ready and the listener to be set.
     */
    public void zoomToPlace(Place place) {
        MapMarker mapMarker = drawPlaceMarker(place);
        if (lastActiveMarker != null) {
            lastActiveMarker.setInactive();
        }
        mapMarker.setActive();
        lastActiveMarker = mapMarker;

        mapClickedListener.onPlaceClicked(place);

        LatLng latLng = place.getLatLng();
        zoomToLtnLng(latLng);
    }


    /**
     * Falls back to PositionUtil's default position when no best location is known, so the camera
     * always moves once the map is ready.
     */
    public void animateToCurrentLocation() {
        if (!checkReady()) {
            return;
        }
        Location location = LocationProvider.getBestLocation();
        LatLng latLng = PositionUtil.getDefaultLatLng();

        if (location != null) {
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
        }

        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_MAP_ZOOM_LEVEL));
    }

    private void setupLocationProviderIfNeeded() {
        // Setup location provider if needed
        if (locationProvider == null) {
            locationProvider = new LocationProvider(getActivity(), this);
        }
    }

    @Override
    public void onLocationUpdate(Location location) {
        // Stores the position in the shared static fields of PositionUtil and LocationProvider
        // rather than moving the camera.
        PositionUtil.position = new LatLng(location.getLatitude(), location.getLongitude());

        LocationProvider.setLocation(location);
    }

    @Override
    public void onNoLocationAvailable(String error) {
        // Only logs; the camera and markers stay as they are.
        Log.d("MapFragment", "Error getting user position");
    }
}
