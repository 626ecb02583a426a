/*
 * Holds one chosen ZoneV2 with an optional place name and a my-position flag. The companion
 * factory maps search results to it by subtype: zone results copy the result's my-position flag,
 * searched places supply the place name, and any subtype not handled throws IllegalStateException
 * rather than returning null.
 */
package no.calvadex.app.feature.ticket.purchase.zonev2

import no.calvadex.app.feature.departures.main.ui.DeparturePlace
import no.calvadex.app.feature.search.results.list.SearchResult2
import no.calvadex.lib.data.zone.ZoneV2

data class SingleZoneSelectionV2(
    val zone: ZoneV2,
    val placeName: String? = null,
    val isMyPosition: Boolean = false
) {
    companion object {
        /**
         * Builds a zone selection from a search result. A my-position result keeps the
         * given selection; results without a zone give null.
         */
        fun fromSearchResult(
            result: SearchResult2,
            zoneSelection: SingleZoneSelectionV2? = null
        ): SingleZoneSelectionV2? {
            // Besides zone-less results, null also comes from a place result whose departurePlace
            // is not a SearchedDeparturePlace, and from a my-position result when no zoneSelection
            // was passed, since it defaults to null.
            return when (result) {
                is SearchResult2.ZoneResult ->
                    result.zoneV2?.let {
                            // Zone results leave placeName null.
                            zone -> SingleZoneSelectionV2(
                                zone = zone,
                                isMyPosition = result.isZoneBasedOnMyPosition
                            )
                    }
                is SearchResult2.PlaceResult ->
                    result.departurePlace.takeIf { it is DeparturePlace.SearchedDeparturePlace }
                        ?.let { stopOrPlace ->
                            (stopOrPlace as? DeparturePlace.SearchedDeparturePlace)
                                ?.zoneV2?.let { zone ->
                                    SingleZoneSelectionV2(
                                        zone = zone,
                                        placeName = stopOrPlace.place.name
                                    )
                                }
                        }
                is SearchResult2.MyPositionResult -> {
                    zoneSelection
                }

                else -> throw IllegalStateException("Cannot use travel search result for zone search")
            }
        }
    }
}
