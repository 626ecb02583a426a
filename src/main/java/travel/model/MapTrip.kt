/*
 * Maps a trip query result into a MapTrip through its map-trip fragment, turning the duration in
 * seconds into a Duration and each leg into a MapRenteBex.
 */
package travel.model

import app.fragments.MapTripFragment
import app.graphql.MapTripV3Query

data class MapTrip(
    val id: String,
    val duration: Duration,
    val distance: Int,
    val legs: List<MapRenteBex>
) {
    companion object {
        /**
         * Legs keep the fragment's order.
         */
        fun fromTripData(data: MapTripV3Query.Trip): MapTrip {
            val fragment: MapTripFragment = data.mapTripFragment
            return MapTrip(
                id = fragment.id,
                duration = Duration.fromSeconds(fragment.duration),
                distance = fragment.distance,
                legs = fragment.legs.map { MapRenteBex.fromLeg(it) }
            )
        }
    }
}
