/*
 * Models search-history records as a sealed, serializable set of three cases: a place lookup with
 * its type, a from/to travel search, or a stop place with transport-mode details and an optional
 * zone.
 */
package search.history

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.PlaceType
import no.calvadex.lib.data.zone.ZoneV2
import travel.model.TransportModeDetails

@Serializable
sealed class SearchHistoryEntry {

    /**
     * The type is stored under the key "place_type" rather than "type".
     */
    @Serializable
    data class PlaceSearch(
        val place: Place,
        @SerialName("place_type")
        val type: PlaceType,
    ) : SearchHistoryEntry()

    @Serializable
    data class TravelSearch(
        val from: Place,
        val to: Place
    ) : SearchHistoryEntry()

    /**
     * Because zoneV2 has a default of null, stored entries that lack a zone still decode.
     */
    @Serializable
    data class StopPlace(
        val place: Place,
        val transportModesDetails: List<TransportModeDetails>,
        val zoneV2: ZoneV2? = null,
    ) : SearchHistoryEntry()
}
