/*
 * Hosts a Mapbox MapView inside Compose and keeps it in step with MapState, the bottom sheets and
 * the selected tab. MapContent runs one long-lived effect that calls setupMapView to register
 * listeners that write camera, viewport, pitch and mode back into MapState, then applies diffs of
 * the map bindings to the loaded style. The other effects each collect one flow and push it into
 * the view: style, location puck, indicator listeners, camera orientation, frame rate, ornament
 * margins and camera moves to points. The sheet effect and the camera move share the local
 * mapPadding, so the padding used for a camera move is whatever the last sheet emission stored.
 */
package no.calvadex.app.component.map2

import android.content.Context
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.StandardScaleGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.OnScaleListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapLongClickListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.gestures.addOnScaleListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.toCameraOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import analytics.logMapPanned
import map.camera.MapPointsUpdate
import mapcamera.MapGestureState
import no.calvadex.app.R
import no.calvadex.app.common.extensions.dimenToPx
import no.calvadex.app.common.extensions.flyToPoint
import no.calvadex.app.common.extensions.moveCameraToPoints
import no.calvadex.app.common.extensions.pointToLatLng
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.bottomsheet2.SheetChange
import no.calvadex.app.component.bottomsheet2.SheetBehaviour
import no.calvadex.app.component.bottomsheet2.diff
import no.calvadex.app.component.map2.longpress.LongPressViewModel
import no.calvadex.app.component.map2.myspacedefault.MySpaceDefaultMapGroups
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.bottomnavigation.BottomNavigationTab
import no.calvadex.app.feature.bottomnavigation.BottomNavigationViewModel
import no.calvadex.app.feature.home.MapViewFactory
import no.calvadex.core.analytics.AnalyticsClient
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import padding.MapPadding
import timber.log.Timber

const val ZOOM_FALLBACK = 14.0
const val COUNT_LIMIT = 100

@Composable
fun MapContent(
    mapViewFactory: MapViewFactory,
    mapViewAndMapStateConnection: MapBindingHolder,
) {
    val mapState: MapState = koinInject()
    val longPressViewModel: LongPressViewModel = koinViewModel()
    val bottomNavigationViewModel: BottomNavigationViewModel = koinViewModel()
    // Written only by the sheets effect and read only when a points update moves the camera; until
    // a sheet with a known state arrives it stays MapPadding.initial().
    var mapPadding = MapPadding.initial()
    val sheetState: BottomSheetState = koinInject()
    val analyticsClient: AnalyticsClient = koinInject()
    val myspaceGroups: MySpaceDefaultMapGroups = koinInject()

    val context = LocalContext.current
    val view = LocalView.current

    // Registered only in Compass mode; forwards each puck bearing into pointSource, whose
    // cameraOptions drive the setCamera effect below.
    val onIndicatorBearingChangedListener = OnIndicatorBearingChangedListener { bearing ->
        mapState.pointSource.setBearing(bearing)
    }

    // Registered in LockedToPosition mode; each new puck position is converted and added to
    // MapState as a one-element list.
    val onIndicatorPositionChangedListener = OnIndicatorPositionChangedListener { point ->
        mapState.addPoints(listOf(point.pointToLatLng()))
    }

    // remember keeps one MapView across recompositions, so listeners registered on it and the
    // AndroidView below refer to the same instance.
    val mapView by remember { mutableStateOf(mapViewFactory.getMapView()) }

    // Used while the view has not been measured yet
    val defaultPadding by lazy {
        // Example: a 2000 px high display gives 1000 + 256 = 1256 px of bottom padding, the same
        // formula the sheet effect uses with a 0.5 fraction.
        val bottom = (context.resources.displayMetrics.heightPixels * 0.5).toInt() + 256
        MapPadding(256, 256, 256, bottom)
    }

    val statusBarInsets = WindowInsets.statusBars
    val density = LocalDensity.current

    // Keyed on Unit, so it runs once per composition; the compass margins are set before the
    // bindings collect, because collect suspends for as long as the bindings flow stays active.
    LaunchedEffect(Unit) {
        setupMapView(mapView, mapState, sheetState, analyticsClient, longPressViewModel)
        mapView.compass.updateSettings {
            setMarginTop(statusBarInsets.getTop(density).toFloat())
            setMarginRight(context.dimenToPx(R.dimen.map_compass_margin_end))
        }
        // Each emitted binding list is paired with the list the holder stored last; the diff is
        // computed on Dispatchers.Default and applied where the effect collects.
        mapState.mapBindings()
            .mapWithPreviousMapBindingsValue(mapViewAndMapStateConnection) { previous, current ->
                if (previous.isNotEmpty()) {
                    // Comparing sets ignores order and duplicates, so only bindings that appear or
                    // disappear produce Add or Remove changes.
                    previous.toSet().diff(current.toSet())
                } else {
                    // Nothing bound yet, so every binding is inserted
                    current.mapIndexed { index, binding -> SheetChange.Add(index, binding) }
                }
            }
            .flowOn(Dispatchers.Default)
            .collect { changes ->
                mapView.getMapboxMap().getStyle { style ->
                    Timber.d("Updating map with diff operations: $changes")
                    // Runs inside getStyle, which hands over the current style, and the layers are
                    // re-sorted after every batch, once all bind and unbind calls are done.
                    applyMapChanges(changes, style, context)
                    mapState.sortStyleLayers(style)
                }
            }
    }

    // The map shows the style chosen in the map settings; with none chosen, the style it was made with
    LaunchSharedFlowEffect(mapState.style) { style ->
        mapView.getMapboxMap().loadStyle(if (style == MapStyle.Unset) mapViewFactory.styleUrl else style.styleUrl)
    }

    // The travel tab's own groups, kept in step with the map settings while the map is shown
    LaunchedEffect(Unit) { myspaceGroups.follow() }

    // Each emission rebuilds the puck; the pulsing ring is on only when the puck is visible, and
    // its maximum radius follows puckSize.
    LaunchSharedFlowEffect(mapState.annotation) { settings ->
        mapView.location.updateSettings {
            setLocationPuck(settings.createPuck())
            setPulsingEnabled(settings.isPuckVisible)
            setPulsingColor(context.getColor(R.color.primary))
            setPulsingMaxRadius(settings.puckSize)
            setPuckBearingEnabled(settings.isRotationEnabled)
            setPuckBearing(settings.puckBearing)
        }
    }

    // Switching modes only adds or removes the two indicator listeners declared above; moving into
    // PannedAway or FollowingVehicle stops both puck position and bearing from feeding MapState.
    LaunchSharedFlowEffect(mapState.mode) { trackingMode ->
        when (trackingMode) {
            // This adds only the bearing listener, so a position listener added by an earlier
            // LockedToPosition stays registered.
            CameraMode.Compass -> {
                mapView.location.addOnIndicatorBearingChangedListener(onIndicatorBearingChangedListener)
            }

            CameraMode.LockedToPosition -> {
                mapView.location.addOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
                mapView.location.removeOnIndicatorBearingChangedListener(onIndicatorBearingChangedListener)
            }

            CameraMode.PannedAway, CameraMode.FollowingVehicle -> {
                mapView.location.removeOnIndicatorBearingChangedListener(onIndicatorBearingChangedListener)
                mapView.location.removeOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
            }
        }
    }

    // mode.value is read when each orientation arrives, so bearing and pitch are applied in every
    // mode but PannedAway, FollowingVehicle included; zoom and center are left as they are.
    LaunchSharedFlowEffect(mapState.pointSource.cameraOptions) { orientation ->
        if (mapState.mode.value != CameraMode.PannedAway) {
            mapView.getMapboxMap().setCamera(
                CameraOptions.Builder()
                    .bearing(orientation.bearing)
                    .pitch(orientation.pitch)
                    .build(),
            )
        }
    }

    // Keep the map from rendering at full rate while another tab is shown
    LaunchSharedFlowEffect(bottomNavigationViewModel.selectedTab) { tab ->
        if (tab == BottomNavigationTab.Travel) {
            Timber.d("resuming map, setting fps")
            // Int.MAX_VALUE sets no real limit, so the map renders at the display rate again.
            mapView.setMaximumFps(Int.MAX_VALUE)
        } else {
            Timber.d("Pausing map, setting fps")
            // One frame per second keeps the map alive but nearly idle behind the other tab.
            mapView.setMaximumFps(1)
        }
    }

    LaunchSharedFlowEffect(sheetState.sheets) { sheets ->
        val topSheet = sheets.lastOrNull()
        if (topSheet != null) {
            // A state not listed here yields null, which keeps the previous mapPadding but still
            // updates the ornament margins below.
            val sheetFraction = when (topSheet.bottomSheet.state.behaviourState) {
                SheetBehaviour.Collapsed -> 0.25
                SheetBehaviour.HalfExpanded, SheetBehaviour.Expanded -> 0.5
                else -> null
            }
            val measuredHeight = view.measuredHeight
            if (sheetFraction != null) {
                // Example: measuredHeight 2000 with a Collapsed sheet gives 500 + 256 = 756 px of
                // bottom padding; HalfExpanded or Expanded gives 1256 px.
                val bottom = (measuredHeight * sheetFraction).toInt() + 256
                val padding = MapPadding(256, 256, 256, bottom)
                // A height of 0 means the view has not been measured, so the fraction would give
                // only 256 px; the display-based default is used instead.
                mapPadding = if (measuredHeight == 0) {
                    defaultPadding
                } else {
                    padding
                }
            }
            // The attribution and logo are raised by the top sheet's peek anchor size on top of
            // the fixed ornament margin, so the sheet does not cover them.
            val sheetOffset = topSheet.bottomSheet.state.peekAnchorSize.toFloat()
            mapView.attribution.marginBottom =
                context.dimenToPx(R.dimen.map_ornament_margin_bottom) + sheetOffset
            mapView.logo.marginBottom = sheetOffset + context.dimenToPx(R.dimen.map_ornament_margin_bottom)
        }
    }

    // Passes mapPadding as it stands at that moment, so the sheet emission that arrived last
    // decides the bottom padding.
    LaunchSharedFlowEffect(mapState.pointSource.points) { mapCameraState ->
        moveCamera(mapView, mapCameraState, mapPadding)
    }

    DisposableEffect(Unit) {
        // Removes both indicator listeners when MapContent leaves composition, whichever mode was
        // last set.
        onDispose {
            mapView.location.removeOnIndicatorBearingChangedListener(onIndicatorBearingChangedListener)
            mapView.location.removeOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
        }
    }

    // The factory returns the remembered instance instead of building a new view.
    AndroidView(
        factory = { mapView },
        modifier = Modifier.fillMaxSize(),
    )
}

/**
 * Adds listeners each time it is called, so calling it more than once on the same MapView
 * registers every handler again; MapContent calls it once from its first effect.
 */
fun setupMapView(
    mapView: MapView,
    mapState: MapState,
    sheetState: BottomSheetState,
    analyticsClient: AnalyticsClient,
    longPressViewModel: LongPressViewModel,
) {
    // On every camera change the visible bounds are computed from the current camera state and
    // published as a MapViewport together with the zoom.
    mapView.getMapboxMap().subscribeCameraChanged {
        val cameraState = mapView.getMapboxMap().cameraState
        val bounds = mapView.getMapboxMap().coordinateBoundsForCamera(cameraState.toCameraOptions())
        mapState.pointSource.setViewport(
            MapViewport(
                center = bounds.center().pointToLatLng(),
                northwest = bounds.northwest().pointToLatLng(),
                southeast = bounds.southeast().pointToLatLng(),
                zoom = cameraState.zoom,
                visibleRegion = bounds,
            ),
        )
    }
    mapView.getMapboxMap().addOnMapClickListener { point ->
        handleTap(point, mapView.getMapboxMap(), mapState)
    }
    // Checked once at setup; enabling the feature later does not add the long-press listener.
    if (longPressViewModel.isFeatureEnabled()) {
        mapView.getMapboxMap().addOnMapLongClickListener { point ->
            handleLongPress(point, longPressViewModel)
        }
    }
    // The map move is only reported to analytics once
    var gestureState: MapGestureState? = null
    mapView.getMapboxMap().addOnScaleListener(
        object : OnScaleListener {
            override fun onScaleBegin(detector: StandardScaleGestureDetector) {
                // A pinch only leaves FollowingVehicle. The other modes are kept, unlike a drag,
                // which always switches to PannedAway.
                if (mapState.mode.value is CameraMode.FollowingVehicle) {
                    mapState.setMode(CameraMode.PannedAway)
                }
            }

            override fun onScale(detector: StandardScaleGestureDetector) {
            }

            override fun onScaleEnd(detector: StandardScaleGestureDetector) {
            }
        },
    )
    mapView.getMapboxMap().addOnMoveListener(
        object : OnMoveListener {
            // Any drag leaves the tracking modes and collapses the bottom sheet, whatever mode was
            // active.
            override fun onMoveBegin(detector: MoveGestureDetector) {
                mapState.setMode(CameraMode.PannedAway)
                sheetState.moveTo(SheetBehaviour.Collapsed)
            }

            override fun onMoveEnd(detector: MoveGestureDetector) {
                // gestureState is a local captured by this listener and never reset, so
                // logMapPanned fires on the first finished drag only, once per setupMapView call.
                if (gestureState != MapGestureState.MOVED) {
                    analyticsClient.logMapPanned()
                    gestureState = MapGestureState.MOVED
                }
            }

            // Returning false leaves the map's own panning in effect; the listener only observes
            // the drag.
            override fun onMove(detector: MoveGestureDetector): Boolean = false
        },
    )
    // Enabling the location component is what makes the puck appear and the indicator listeners
    // receive positions and bearings.
    mapView.location.updateSettings {
        setEnabled(true)
    }
    // Camera pitch changes are fed into pointSource alongside bearing, so setCamera reapplies the
    // current pitch.
    mapView.camera.addCameraPitchChangeListener { pitch ->
        mapState.pointSource.setPitch(pitch)
    }
}

/**
 * Starts a reverse search for the pressed coordinate and returns true, marking the long press as
 * handled.
 */
fun handleLongPress(point: Point, longPressViewModel: LongPressViewModel): Boolean {
    longPressViewModel.reverseSearch(point.pointToLatLng())
    return true
}

/**
 * Returns true as soon as the rendered-feature query is started; the group lookup and tap handling
 * happen later in the query callback, so the return value does not tell whether anything matched.
 */
fun handleTap(
    point: Point,
    map: MapboxMap,
    mapState: MapState,
): Boolean {
    val screenCoordinate = map.pixelForCoordinate(point)

    // The map has not been initialized
    if (screenCoordinate.x.isNaN() || screenCoordinate.y.isInfinite()) {
        return false
    }

    val queryGeometry = RenderedQueryGeometry.valueOf(screenCoordinate)
    // Options with no layer ids and no filter query every rendered layer at the tapped pixel.
    map.queryRenderedFeatures(queryGeometry, RenderedQueryOptions(null, null)) { queriedFeatures ->
        val features = queriedFeatures.value ?: return@queryRenderedFeatures

        // The first feature marked as a cluster or carrying a tappable id wins; if it has both,
        // the tappable id takes precedence below.
        val feature = features
            .firstOrNull {
                it.queriedFeature.feature.hasProperty("cluster") or
                    it.queriedFeature.feature.hasProperty("tappable_feature_id")
            }
            ?: return@queryRenderedFeatures
        val source = feature.queriedFeature.source

        // The tapped feature's source id picks the first MapState group whose group types list
        // that source; a source in no group yields null and the tap does nothing.
        val matchingGroup = mapState
            .groups
            .value
            .firstOrNull { mapGroup ->
                val ids = mapGroup
                    .groupTypes()
                    .flatMap { it.sourceIds }
                source in ids
            }

        val featureId: String? =
            feature.queriedFeature.feature.getStringProperty("tappable_feature_id")
        val isClusterClick: Boolean = feature.queriedFeature.feature.hasProperty("cluster")

        // Only favourites groups react; taps on features in other groups are ignored.
        if (matchingGroup is FavouritesMapGroupHost) {
            if (featureId != null) {
                matchingGroup.onItemTapped(featureId)
            } else if (isClusterClick) {
                // A cluster tap centres on the tapped point one zoom level closer, for example
                // from 12.3 to 13.3.
                mapState.pointSource.showPoints(
                    points = listOf(point.pointToLatLng()),
                    zoom = map.cameraState.zoom + 1,
                )
            }
        }
    }

    return true
}

/**
 * Changes are applied in list order; Move needs no work here and is skipped.
 */
private fun applyMapChanges(
    changes: List<SheetChange<MapBinding>>,
    style: Style,
    context: Context,
) {
    for (change in changes) {
        when (change) {
            is SheetChange.Add -> change.item.bind(style, context)
            is SheetChange.Remove -> change.item.unbind(style)
            is SheetChange.Move -> Unit
        }
    }
}

/**
 * Multiple fits all points with the sheet's bottom padding and a fixed 256 px value; Single flies
 * to one point at its own zoom; any other update leaves the camera as is.
 */
private suspend fun moveCamera(
    mapView: MapView,
    mapCameraState: MapPointsUpdate,
    padding: MapPadding,
) {
    if (mapCameraState is MapPointsUpdate.Multiple) {
        mapView.getMapboxMap().moveCameraToPoints(
            mapCameraState.points,
            padding.bottom,
            256.0,
        )
        return
    }
    if (mapCameraState is MapPointsUpdate.Single) {
        mapView.getMapboxMap().flyToPoint(
            mapCameraState.point,
            mapCameraState.zoom,
            padding.bottom.toDouble(),
            256.0,
        )
    }
}

/**
 * Maps each emitted list of bindings together with the bindings stored in [connection],
 * then stores the emitted list as the new previous value.
 */
fun <R> Flow<List<MapBinding>>.mapWithPreviousMapBindingsValue(
    connection: MapBindingHolder,
    operation: suspend (List<MapBinding>, List<MapBinding>) -> R,
): Flow<R> = flow {
    // The stored list is read before operation and replaced only after emit returns, so a failing
    // operation leaves the previous value unchanged; because it is stored in the holder, a new
    // collection diffs against the last list it stored.
    collect { value ->
        val mappedValue = operation(connection.bindings, value)
        emit(mappedValue)
        connection.setBindings(value)
    }
}
