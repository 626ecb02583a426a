/*
 * Wraps one selectable search item with an optional tag in a parcelable result. Each variant of
 * the sealed type exposes a Place through the shared place property, so callers can read a place
 * without checking which kind of result they hold.
 */
package no.calvadex.app.feature.search.results.list

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import location2.GeoPoint
import no.calvadex.app.feature.departures.main.ui.DeparturePlace
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.TravelSearch
import no.calvadex.lib.data.zone.ZoneV2

@Parcelize
data class SearchResult(
    val tag: String?,
    val selectionItem: SearchResult2,
) : Parcelable

sealed class SearchResult2(open val place: Place?) : Parcelable {
    @Parcelize
    data class ZoneResult(
        val zoneV2: ZoneV2?,
        val isZoneBasedOnMyPosition: Boolean,
    ) : SearchResult2(
        place = Place(
            id = "",
            name = zoneV2?.name ?: "",
            location = GeoPoint(0.0, 0.0),
        ),
    )

    @Parcelize
    data class MyPositionResult(val myPositionAsPlace: Place) : SearchResult2(myPositionAsPlace)

    @Parcelize
    data class PlaceResult(val departurePlace: DeparturePlace) : SearchResult2(departurePlace.place)

    @Parcelize
    data class TravelSearchResult(val search: TravelSearch) : SearchResult2(search.fromPlace ?: search.toPlace)
}
