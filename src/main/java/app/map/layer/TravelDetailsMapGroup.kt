/*
 * Builds the map content for one trip's detail view: a trip line, pucks at leg starts and stop
 * bubbles, all taken from the Trip passed in and exposed as three bindings through groupTypes. The
 * item lists are computed once from that Trip and never rebuilt. At runtime the group only moves
 * the camera: onResume frames the trip's polyline, and updateLegVehicle frames a leg end together
 * with a live vehicle position. Camera calls go through presenter and do nothing while it is null.
 */
package app.map.layer

import location2.GeoPoint
import java.time.LocalDateTime
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.getMapStopItems
import no.calvadex.app.component.map2.FavouritesMapGroupHost
import no.calvadex.app.component.map2.FilterMapGroup
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.component.map2.MapFilter
import no.calvadex.app.component.map2.MapGroup
import no.calvadex.app.component.map2.departures.PucksMapBinding
import no.calvadex.app.component.map2.vehicleposition.VehiclePositionMapGroup
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.core.analytics.AnalyticsClient
import travel.model.Leg
import travel.model.TransportMode
import travel.model.Trip

class TravelDetailsMapGroup(
    private val trip: Trip,
    private val analyticsClient: AnalyticsClient,
    resourceProvider: ResourceProvider
) : MapGroup(),
    FavouritesMapGroupHost,
    FilterMapGroup {
    private var currentTripItem: MapItem.Trip? = null

    // Items

    private val tripItem by
        lazy {
            MapItem.Trip(
                id = trip.id,
                isStartEndVisible = true,
                legList = trip.legList, duration = trip.duration,
                totalDistance = 0,
                tripType = trip.tripType,
                polyline = trip.legList.flatMap { it.polylineRaw }
            )
        }

    private val stopItems by lazy { trip.getMapStopItems(resourceProvider) }

    /**
     * One puck per leg whose start stop has a non-empty publicCode and whose mode is neither Foot
     * nor Bicycle; a null code gives null == false, so it is skipped like an empty one. Example: a
     * bus leg with "31", a walking leg with "7" and a bus leg with no code give one puck, "31".
     */
    private val routeItems by
        lazy {
            buildList {
                trip.legList.forEach { leg ->
                    val puck = if (leg.fromStop.publicCode?.isEmpty() == false && leg.transportModeDetails.mode !in setOf(TransportMode.Foot, TransportMode.Bicycle)) {
                        MapItem.Puck(
                            location = leg.fromStop.location,
                            isCancelled = null,
                            text = leg.fromStop.publicCode ?: ""
                        )
                    } else {
                        null
                    }
                    if (puck != null) add(puck)
                }
            }
        }

    // Bindings
    private var tripLayer = TripLayer(
        data = tripItem,
        resourceProvider = resourceProvider
    )

    private var departuresLayer = PucksMapBinding(
        items = routeItems,
        resourceProvider = resourceProvider
    )

    private var vehicleLayer = InfoBubbleLayer(stopItems)

    override val filter: MapFilter
        get() = MapFilter(
            PolyLineLayerGroup::class,
            VehiclePositionMapGroup::class,
            TravelDetailsMapGroup::class
        )

    /**
     * Returns the same three binding instances on every call, in trip, departures, vehicle order.
     */
    override fun groupTypes(): List<MapBinding> {
        return listOf(
            tripLayer, departuresLayer, vehicleLayer
        )
    }

    override fun onItemTapped(tappedItemId: String) {
        // No-op
    }

    private fun updateRouteLine(
        originPoint: GeoPoint,
        destinationPoint: GeoPoint
    ) {
        presenter?.addPoints(
            points = listOf(originPoint, destinationPoint),
            zoom = 16.0
        )
    }

    fun updateLegVehicle(
        leg: Leg,
        vehiclePosition: GeoPoint
    ) {
        // A missing departure time or start counts as started, so such a leg is framed from its
        // destination.
        val hasLegNotStarted = leg.fromStop.departureTime
            ?.start
            ?.isAfter(LocalDateTime.now()) ?: false

        // Before departure the camera spans the boarding stop and the vehicle; afterwards it spans
        // the leg's destination and the vehicle.
        if (hasLegNotStarted) {
            updateRouteLine(
                originPoint = leg.fromStop.location,
                destinationPoint = vehiclePosition
            )
        } else {
            updateRouteLine(
                originPoint = leg.destination.location,
                destinationPoint = vehiclePosition
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after the base resume, so the trip's points are framed again each time the group
        // resumes.
        presenter?.addPoints(tripItem.getTripPolylineValue())
    }
}
