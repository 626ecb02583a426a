/*
 * Place holds a location the app can pass between Android components or serialize: an id, a name,
 * a coordinate and optional stop details. It is built either from a stop place favourite query
 * result or from a bare point. matchesPlace compares only identity fields, so copies with
 * different details still count as the same place.
 */
package no.calvadex.lib.data.place

import android.os.Parcelable
import location2.GeoPoint
import app.graphql.StopPlaceFavouriteQuery
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.favourites.LineFavourite
import travel.model.ThemeColor
import travel.model.toTransportMode
import travel.model.TransportModeDetails

@Parcelize
@Serializable
data class Place(
    val id: String,
    val name: String,
    val location: GeoPoint,
    val geoId: String? = null,
    val isStopPlace: Boolean = false,
    val description: String = "",
    val transportModeDetails: List<TransportModeDetails>? = null,
    val placeType: PlaceType? = null,
    val lineFavourites: List<LineFavourite>? = null,
) : Parcelable {

    /**
     * Returns false for a null argument, because the non-null id never equals null. Location,
     * description, transport modes and line favourites are ignored.
     */
    fun matchesPlace(place: Place?): Boolean =
        this.id == place?.id &&
            this.name == place.name &&
            this.geoId == place.geoId

    companion object {
        fun fromSearchData(data: StopPlaceFavouriteQuery.Data): Place? {
            // Returns null instead of a partial Place when the response lacks the stop place or
            // its favourite fragment.
            val stopPlace = data.stopPlace_v2 ?: return null
            val placeFragment = stopPlace.favouritesStopPlaceFragment_v2 ?: return null
            val completionInterface = placeFragment.placeInterfaceFragment_V2
            return Place(
                id = completionInterface.id,
                name = completionInterface.name,
                location = completionInterface.location.let {
                    GeoPoint(it.latitude, it.longitude)
                },
                geoId = completionInterface.geoId,
                isStopPlace = true,
                description = completionInterface.description ?: "",
                transportModeDetails = placeFragment.transportModes_v2.map {
                    // Each transport mode becomes one entry, keeping the API order; lineFavourites
                    // stays null.
                    TransportModeDetails(
                        transportMode = it.transportMode.toTransportMode(),
                        color = ThemeColor.fromApiColor(it.colors.color.colorFragment),
                        textColor = ThemeColor.fromApiColor(it.colors.textColor.colorFragment),
                    )
                },
                placeType = completionInterface.type.toPlaceType(),
            )
        }

        /**
         * Carries only the coordinate; every other field keeps its default, so isStopPlace is
         * false.
         */
        fun fromPoint(point: GeoPoint): Place {
            return Place(
                id = "",
                name = "",
                location = point,
            )
        }
    }
}
