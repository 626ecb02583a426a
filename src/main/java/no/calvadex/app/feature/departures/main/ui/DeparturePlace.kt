/*
 * Models a place whose departures are shown, either a favourite or a searched place, each exposing
 * its Place through the base property so callers can read it without checking the subtype; both
 * variants support kotlinx.serialization and Android parcelling.
 */
package no.calvadex.app.feature.departures.main.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.PlaceType
import no.calvadex.lib.data.zone.ZoneV2
import travel.model.TransportModeDetails

@Serializable
sealed class DeparturePlace(open val place: Place) : Parcelable {

    /**
     * The base place is taken from the wrapped favourite, so the two always match.
     */
    @Serializable
    @Parcelize
    data class FavouriteDeparturePlace(
        val favouritePlace: FavouritePlace,
    ) : DeparturePlace(favouritePlace.place)

    // The place is serialized twice: once as the base "place" element and once as "searched_place".
    @Serializable
    @Parcelize
    data class SearchedDeparturePlace(
        @SerialName("searched_place") override val place: Place,
        val placeType: PlaceType,
        val zoneV2: ZoneV2? = null,
        val transportModesDetails: List<TransportModeDetails> = emptyList(),
    ) : DeparturePlace(place)
}
