/*
 * Hosts a Mapbox map view, feeds its camera, gesture and click callbacks into MapViewModel, and
 * applies view-model state back onto the map. onViewCreated builds the binding by hand, turns off
 * telemetry and the scale bar, and enables the location component. It then registers listeners,
 * most of which call pushVisibleRegion. That method reports the camera's bounds and zoom as a
 * VisibleRegionChanged event. The binding exists only between onViewCreated and onDestroyView, and
 * map is assigned before any listener or pushVisibleRegion call can read it.
 */
package no.calvadex.app.feature.map.ui

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import bindings.MapBinding
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.gestures.addOnScaleListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.scalebar.scalebar
import com.mapbox.maps.toCameraOptions
import geo.toLatLng
import kotlinx.coroutines.launch
import maps.IGoogleMapsService
import mapscreen.MapEvent
import mapscreen.MapLayer
import mapscreen.MapViewModel
import no.calvadex.reise.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import positioning.LocationProvider2
import state.updateState
import util.MapMoveListener
import util.MapScaleListener
import util.collectLifecycleFlow
import views.doOnPreDraw
import viewutil.ViewLookup

/**
 * The MapFragment handles rendering MapBox, and handling call-backs to and from MapBox.
 */
class MapFragment : Fragment(R.layout.fragment_map) {
    private val viewModel: MapViewModel by viewModel()

    private val analyticsTracker: AnalyticsTracker by inject()
    private val mapsService: IGoogleMapsService by inject()
    private val locationProvider by inject<LocationProvider2>()

    private var _binding: MapBinding? = null
    /**
     * Throws when read before onViewCreated or after onDestroyView, because _binding is null
     * outside that window.
     */
    private val binding get() = _binding!!

    private lateinit var map: MapboxMap

    /**
     * Holds the latest value of viewModel.mapboxSetup.pending, written by the collector started in
     * onViewCreated.
     */
    private var isMapSetupPending: Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view hierarchy while the fragment instance
        // lives on.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The map view is looked up in the inflated layout, and a missing view fails at once with
        // its resource name in the message.
        val mapView = ViewLookup.findChildViewById(view, R.id.map_view) as MapView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.map_view),
            )
        // The cast requires the layout root to be a FrameLayout; any other root throws
        // ClassCastException.
        _binding = MapBinding(view as FrameLayout, mapView)

        // Disable Mapbox telemetry
        try {
            // Any exception here is only logged, so the rest of the map setup still runs.
            binding.mapView.attribution.getMapAttributionDelegate().telemetry().setUserTelemetryRequestState(false)
        } catch (e: Exception) {
            timber.log.Timber.i("No telemetry found, unable to disable")
        }

        binding.mapView.scalebar.enabled = false

        // Set up location provider, which enables location services on the map
        binding.mapView.location.apply {
            setLocationProvider(locationProvider)
            enabled = true
        }

        // Assigned before the listeners and the pushVisibleRegion calls below, which all read map.
        map = binding.mapView.getMapboxMap()

        // Move, scale and camera-change callbacks all push the same region, so one gesture can
        // send several events.
        map.addOnMoveListener(MapMoveListener { pushVisibleRegion() })
        map.addOnScaleListener(MapScaleListener { pushVisibleRegion() })
        map.addOnCameraChangeListener { pushVisibleRegion() }

        map.loadStyleUri("mapbox://styles/example-user/STYLE_ID", { })
        // Set up map click listener
        map.addOnMapClickListener { point ->
            viewModel.onMapClicked(point)
            // Returning true marks the click as consumed by this listener.
            true
        }

        // The pre-draw push reports bounds once the view has its laid-out size, and the direct
        // call below reports the camera as it is now.
        binding.root.doOnPreDraw {
            // Push the visible region
            pushVisibleRegion();
        }
        pushVisibleRegion()

        // Set the location puck icons
        updateLocationPuck(R.drawable.ic_my_location_circle, R.drawable.ic_my_location_bearing);

        // Start listening to location updates
        if (viewModel.locationProvider.isActive) {
            // The consumer is registered only if the provider is already active when the view is
            // created.
            viewModel.locationProvider.registerLocationConsumer(viewModel.locationListener);
        }

        // Push last selected location when view is created, so it doesn't get lost
        viewModel.selectedLocation.let { selectedLocation ->
            if (selectedLocation.value != null) {
                // Writing the non-null value back to itself notifies current observers again, and
                // a null value is left as is.
                selectedLocation.setValue(selectedLocation.value);
            }
        }

        // Changed selected station
        viewModel.selectedLocation.observe(viewLifecycleOwner) {
            // LiveData also delivers the current value when this observer attaches, so a stored
            // selection is acted on straight away.
            viewModel.gotoSelectedStationAndShowDepartures()
        }

        // Track whether the map setup is pending
        collectLifecycleFlow(viewModel.mapboxSetup.pending) {
            isMapSetupPending = it
        }

        viewModel.stationList.observe(viewLifecycleOwner) {
            // A new station list pushes the region again even when the camera has not moved.
            pushVisibleRegion()
        }

        // Apply the enabled map layers and keep them updated when the settings change
        val mapViewModel = viewModel
        // Recomputes the layer set on every settings change, and the initial set is written just
        // below.
        mapViewModel.mapSettings.addChangeListener {
            mapViewModel.mapStateHolder.layers.updateState { mapViewModel.enabledLayers() }
        }
        val mapStateHolder = mapViewModel.mapStateHolder
        val enabledLayers = mapViewModel.enabledLayers()
        mapStateHolder.layers.updateState { enabledLayers }
        // The realtime layer is loaded only if the initial set contains it, and it runs in
        // viewModelScope rather than the view's lifecycle.
        if (mapViewModel.mapStateHolder.layers.value.contains(MapLayer.Realtime)) {
            mapViewModel.viewModelScope.launch {
                mapViewModel.loadRealtimeLayer()
            }
        }
    }

    /**
     * Push actual visible region of the map back to the view model
     */
    private fun pushVisibleRegion() {
        val cameraState = map.cameraState

        // The bounds come from the current camera, so the corners match the map as shown at its
        // current zoom.
        val visibleRegion = map.coordinateBoundsForCamera(cameraState.toCameraOptions())

        viewModel.onEvent(
            MapEvent.VisibleRegionChanged(
                center = visibleRegion.center().toLatLng(),
                northWest = visibleRegion.northwest().toLatLng(),
                southEast = visibleRegion.southeast().toLatLng(),
                rawZoom = cameraState.zoom,
            ),
        )
    }

    private fun updateLocationPuck(
        pushedIcon: Int,
        pushedBearing: Int,
    ) {
        // Skips the update if map is not yet assigned. In onViewCreated it is assigned earlier, so
        // the puck is set there.
        if (!::map.isInitialized) {
            return
        }

        binding.mapView.location.updateSettings {
            this.locationPuck =
                LocationPuck2D(
                    bearingImage = ContextCompat.getDrawable(requireContext(), pushedBearing),
                    topImage = ContextCompat.getDrawable(requireContext(), pushedIcon),
                )
        }
    }
}
