/*
 * Draws one selected journey on the map and passes the stop place and vehicle positions to the
 * presenter. updateDepartureStopMapItem runs inside the inherited scope and stores the selection.
 * It then either clears the journey binding or redraws the journey and sends the points.
 * groupTypes exposes only the journey binding, and the filter names this class and
 * VehiclePositionMapGroup.
 */
package no.calvadex.app.component.map2.departuredetails

import location2.GeoPoint
import kotlinx.coroutines.launch
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.component.map2.FavouritesMapGroupHost
import no.calvadex.app.component.map2.FilterMapGroup
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.component.map2.MapFilter
import no.calvadex.app.component.map2.MapGroup
import no.calvadex.app.component.map2.vehicleposition.VehiclePositionMapGroup
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.core.analytics.AnalyticsClient

class DepartureDetailsMapGroup(
    private val stopPlacePosition: GeoPoint,
    resourceProvider: ResourceProvider,
    private val analyticsClient: AnalyticsClient,
) : MapGroup(), FavouritesMapGroupHost, FilterMapGroup {

    private var selectedJourney: MapItem.JourneyMapItem? = null

    private val journeyBinding = JourneyMapBinding(resourceProvider = resourceProvider)

    fun updateDepartureStopMapItem(mapItem: MapItem.JourneyMapItem?) {
        scope.launch {
            selectedJourney = mapItem
            if (mapItem == null) {
                journeyBinding.clearJourney()
            } else {
                journeyBinding.updateJourney(mapItem)
                // When the vehicle has no position, only the stop place reaches showPositions as a
                // real point.
                showPositions(stopPlacePosition, mapItem.vehicle?.position)
            }
        }
    }

    private fun showPositions(
        origin: GeoPoint,
        destination: GeoPoint?,
    ) {
        val points = listOf<GeoPoint?>(origin, destination)

        // filterNotNull leaves one or two points, the stop place first. While presenter is null,
        // nothing is sent.
        presenter?.addPoints(points.filterNotNull())
    }

    // Taps on this group's items are ignored.
    override fun onItemTapped(tappedItemId: String) {
    }

    override fun groupTypes(): List<MapBinding> = listOf(journeyBinding)

    override val filter: MapFilter = MapFilter(
        listOf(
            DepartureDetailsMapGroup::class,
            VehiclePositionMapGroup::class,
        ),
    )
}
