/*
 * Keeps the current vehicle list for a map, has one VehiclePositionMapBinding draw it, and asks
 * the presenter to fit the camera to the vehicles. It also logs an analytics event when panning
 * first brings vehicles into view. updateVehicles stores the list and launches the drawing on
 * scope. onResume subscribes to viewport changes to recount visible vehicles and then sends camera
 * points. Drawing and removal through the binding are launched on scope rather than run inline.
 */
package no.calvadex.app.component.map2.vehicleposition

import analytics.logMapPannedAndVehicleRevealed
import com.mapbox.maps.CoordinateBounds
import location2.GeoPoint
import kotlinx.coroutines.launch
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.toMapboxPoint
import no.calvadex.app.component.map2.FavouritesMapGroupHost
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.component.map2.MapGroup
import no.calvadex.app.component.map2.observe
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.core.analytics.AnalyticsClient

/**
 * Group that displays vehicle position markers on a map
 */
class VehiclePositionMapGroup(
    resourceProvider: ResourceProvider,
    private val source: VehicleDetailsType,
    private val analyticsClient: AnalyticsClient
) : MapGroup(), FavouritesMapGroupHost {
    /**
     * Number of vehicles inside the last visible region seen; zero arms the analytics event.
     */
    private var vehicleCount: Int = 0
    private var vehicles: List<MapItem.Vehicle> = emptyList()

    private var binding: VehiclePositionMapBinding = VehiclePositionMapBinding(emptyList(), resourceProvider)

    override fun groupTypes(): List<MapBinding> = listOf(binding)

    override fun onItemTapped(tappedItemId: String) {
        // Tapping a vehicle does nothing
    }

    override fun onResume() {
        super.onResume()
        observe(presenter?.pointSource?.viewport) {
            updateVisibleCount(it.visibleRegion)
        }
        // Uses whatever list is stored; before the first updateVehicles call it is empty, so no
        // points are sent.
        updateMapItems()
    }

    private fun updateVisibleCount(coordinateBounds: CoordinateBounds?) {
        val visibleVehicles =
            vehicles.filter {
                // Vehicles with no position are left out, and a null bounds also yields false, so
                // nothing counts as visible.
                coordinateBounds?.contains(it.vehicle.position?.toMapboxPoint() ?: return@filter false, false) == true
            }
        // Track only when vehicles first become visible
        if (vehicleCount == 0 && visibleVehicles.isNotEmpty()) {
            // For example, counts going 0 to 2 log once, 2 to 3 log nothing, and 3 to 0 to 1 log
            // again.
            analyticsClient.logMapPannedAndVehicleRevealed()
        }
        vehicleCount = visibleVehicles.size
    }

    private fun updateMapItems() {
        // With no vehicles the presenter gets no points at all, not an empty list.
        if (vehicles.isNotEmpty()) {
            val points = mutableListOf<GeoPoint>()
            // Only the first vehicle's pointsToFitInCameraViewport are used, and it goes ahead of the vehicle
            // locations.
            points.addAll(
                vehicles.firstOrNull()?.pointsToFitInCameraViewport ?: emptyList(),
            )

            points.addAll(vehicles.mapNotNull { it.vehicle.position })

            presenter?.addPoints(points.toList())
        }
    }

    fun removeAllVehicles() {
        scope.launch { binding.refreshAll() }
    }

    fun removeVehicleFromMap(vehicleId: String) {
        scope.launch { binding.removeVehicle(vehicleId) }
    }

    fun updateVehicles(items: List<MapItem.Vehicle>) {
        // Stored before launching, so recounts and onResume see the new list even before the
        // drawing runs.
        vehicles = items
        scope.launch {
            binding.updateItems(vehicles)
        }
    }
}
