package no.calvadex.lib.data.place

import android.os.Parcelable
import location2.GeoPoint
import app.graphql.StopPlaceFavouriteQuery
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.favourites.LineFavourite
import travel.model.Color2
import travel.model.LegStatusMapper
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
     * Only id, name and geoId are compared; location, description and other fields are ignored. A
     * null place never matches, because id is non-null.
     */
    fun matchesPlace(place: Place?): Boolean =
        this.id == place?.id &&
            this.name == place.name &&
            this.geoId == place.geoId

    companion object {
        /**
         * Returns null when the stop place or its favourites fragment is absent. Results are
         * always marked as stop places, and a missing description becomes an empty string.
         */
        fun fromSearchData(data: StopPlaceFavouriteQuery.Data): Place? {
            val stopPlace = data.stopPlace_v2 ?: return null
            val placeFragment = stopPlace.favouritesStopPlaceFragment_v2 ?: return null
            val completionInterface = placeFragment.placeInterfaceFragmentV2
            return Place(
                id = completionInterface.idValue,
                name = completionInterface.nameValue,
                location = completionInterface.locationValue.let {
                    GeoPoint(it.latitude, it.longitude)
                },
                geoId = completionInterface.geoIdValue,
                isStopPlace = true,
                description = completionInterface.descriptionText ?: "",
                transportModeDetails = placeFragment.transportModesV2.map {
                    TransportModeDetails(
                        transportMode = LegStatusMapper.map(it.transportMode),
                        primaryColor = Color2.fromHex(it.colors.primary.hex),
                        secondaryColor = Color2.fromHex(it.colors.secondary.hex),
                    )
                },
                placeType = completionInterface.typeValue.toPlaceType(),
            )
        }

        /**
         * Id and name are left empty, so any two places built here match each other in
         * matchesPlace even when their points differ.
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
