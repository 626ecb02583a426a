/*
 * Shows a walking route from the user's last known position to the selected map item when that
 * item is close enough. While resumed, it observes the presenter's selected item and resolves a
 * destination from it. It then either launches a route fetch, whose result goes to
 * WalkingRouteLayer.showRoute and presenter.addPoints, or clears the route and passes only the
 * destination to addPoints. At most one fetch job is kept in routeJob, and a new selection, a
 * clear or a pause cancels it.
 */
package no.calvadex.app.component.map2.selected

import location2.GeoPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.component.map2.MapGroup
import no.calvadex.app.component.map2.observe
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.feature.map.usecase.WalkingRouteUseCase
import travel.model.MapTrip

class WalkingRouteMapGroup(
    private val appLocationManager: AppLocationManager,
    private val walkingRouteUseCase: WalkingRouteUseCase,
) : MapGroup() {
    private var routeJob: Job? = null
    /**
     * Built without a route, so its bind hands the factory no route; routes arrive only through
     * showRoute.
     */
    private var layer = WalkingRouteLayer(null)

    companion object {
        // Compared in meters with the result of distanceTo: 850 gets a fetched walking route,
        // while 1200 only passes the destination to addPoints.
        private const val NEARBY_DISTANCE_METERS = 1000f
    }

    override fun groupTypes(): List<MapBinding> =
        listOf(layer)

    override fun onPause() {
        super.onPause()
        // Cancelling on pause keeps a fetch that finishes later from drawing onto a paused map.
        routeJob?.cancel()
        routeJob = null
    }

    override fun onResume() {
        super.onResume()
        // Selections of any item type not listed below map to a null destination, which clears the
        // route.
        observe(presenter?.selectedItem) { selected ->
            val destination =
                when (selected) {
                    is MapItem.PelbeTecStation -> {
                        selected.pelbeTecStation.location
                    }

                    is MapItem.EVehicle -> {
                        selected.eVehicle.location
                    }

                    is MapItem.Favourite -> {
                        selected.favourite.place.location
                    }

                    is MapItem.FavouriteStopPlace -> {
                        selected.favourite.place.location
                    }

                    is MapItem.POI -> {
                        selected.poi.location
                    }

                    is MapItem.StopPlace -> {
                        selected.stopPlace.place.location
                    }

                    else -> {
                        null
                    }
                }

            if (destination == null) {
                routeJob?.cancel()
                layer.showRoute(null)
            } else {
                // If distanceTo returns null, nothing happens, and any route drawn earlier stays
                // on the map.
                appLocationManager
                    .distanceTo(destination)
                    ?.let { distance ->
                        if (distance < NEARBY_DISTANCE_METERS) {
                            updateWalkingRoute(destination)
                        } else {
                            // Beyond walking distance: only bring the destination into view
                            routeJob?.cancel()
                            layer.showRoute(null)
                            presenter?.addPoints(points = listOf(destination))
                        }
                    }
            }
        }
    }

    private suspend fun fetchRouteToSelectedMarker(location: GeoPoint): MapTrip? =
        withContext(Dispatchers.IO) {
            // Without a last known user location no request is made and the result is null, so
            // updateWalkingRoute draws nothing.
            appLocationManager.lastLocation?.let { userLocation ->
                walkingRouteUseCase.getWalkingRoute(
                    from = userLocation,
                    to = location,
                )
            }
        }

    private fun updateWalkingRoute(location: GeoPoint) {
        // Cancelling first keeps a slower fetch for an earlier selection from overwriting this
        // one.
        routeJob?.cancel()
        routeJob =
            scope.launch {
                fetchRouteToSelectedMarker(location)?.let { route ->
                    if (isActive) {
                        layer.showRoute(route)
                        // Show entire route path + user position
                        presenter?.addPoints(
                            mutableListOf<GeoPoint>().apply {
                                // The destination, every point of every leg's polyline and the
                                // user's position are all passed, so the points cover the whole
                                // walk.
                                this.add(location)
                                this.addAll(route.legs.flatMap { it.polyline })
                                appLocationManager.lastLocation?.let {
                                    this.add(it)
                                }
                            }.toList(),
                        )
                    }
                }
            }
    }
}
