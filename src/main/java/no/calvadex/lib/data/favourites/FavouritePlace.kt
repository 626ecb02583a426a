/*
 * Models a saved favourite place and builds it from three sources: an API fragment, a stored
 * entity, or a Place chosen directly. Each factory assembles a Place next to the favourite's own
 * fields and copies the line favourites into both. Being Serializable and Parcelable, the same
 * object can be encoded or passed between Android components without conversion.
 */
package no.calvadex.lib.data.favourites

import android.os.Parcelable
import app.fragments.FavoritePlaceFragment
import java.util.UUID
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import location2.GeoPoint
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.toPlaceType
import travel.model.ThemeColor
import travel.model.QuayOnFavoritePlace
import travel.model.TransportModeDetails
import travel.model.toTransportMode

/**
 * uuId is a random UUID minted on every factory call, so converting the same stored or remote
 * favourite twice yields different uuIds; id carries the stored or remote identity and is null for
 * favourites made by create.
 */
@Serializable
@Parcelize
data class FavouritePlace(
    val uuId: String,
    val id: String?,
    val place: Place,
    val description: String?,
    val type: FavouritePlaceType,
    val quays: List<QuayOnFavoritePlace> = emptyList(),
    val lineFavourites: List<LineFavourite>? = null,
) : Parcelable {
    val placeName: String
        get() = place.name

    /**
     * A favourite counts as valid only when its place is a stop place; for API data that means the
     * fragment contained an onStopPlace_v2 branch.
     */
    val isPlaceValid: Boolean
        get() = place.isStopPlace

    companion object {
        /**
         * Maps the API fragment field by field; a missing place description becomes an empty
         * string, and favoriteLines is converted twice, once for the favourite and once for its
         * Place.
         */
        fun fromApiModel(apiModel: FavoritePlaceFragment): FavouritePlace =
            FavouritePlace(
                uuId = UUID.randomUUID().toString(),
                id = apiModel.id,
                description = apiModel.description,
                type = apiModel.type.toFavouritePlaceType(),
                lineFavourites = LineFavourite.fromApiModel(apiModel.favoriteLines),
                quays = apiModel.quays.map { QuayOnFavoritePlace.fromApiModel(it) },
                place =
                    Place(
                        id = apiModel.place.placeInterfaceFragment_V2.id,
                        name = apiModel.place.placeInterfaceFragment_V2.name,
                        isStopPlace = apiModel.place.onStopPlace_v2 != null,
                        description = apiModel.place.placeInterfaceFragment_V2.description ?: "",
                        location =
                            GeoPoint(
                                apiModel.place.placeInterfaceFragment_V2.location.latitude,
                                apiModel.place.placeInterfaceFragment_V2.location.longitude,
                            ),
                        transportModeDetails =
                            apiModel.place
                                .onStopPlace_v2
                                ?.stopPlaceFragment_v2
                                ?.transportModes_v2
                                ?.map {
                                    // transportModeDetails stays null for places that are not stop
                                    // places, because the safe-call chain stops at the absent
                                    // onStopPlace_v2; each mode takes its colours from the
                                    // fragment's color and textColor.
                                    TransportModeDetails(
                                        transportMode = it.transportMode.toTransportMode(),
                                        color =
                                            ThemeColor.fromApiColor(
                                                it.colors.color.colorFragment,
                                            ),
                                        textColor =
                                            ThemeColor.fromApiColor(
                                                it.colors.textColor.colorFragment,
                                            ),
                                    )
                                },
                        lineFavourites = LineFavourite.fromApiModel(apiModel.favoriteLines),
                        placeType = apiModel.place.placeInterfaceFragment_V2.type.toPlaceType(),
                    ),
            )

        /**
         * Rebuilds a favourite from a stored entity, reusing its quays and line favourites as
         * stored; geoId is copied here, while fromApiModel passes none.
         */
        fun fromEntity(entity: FavouritePlaceEntityV2): FavouritePlace =
            FavouritePlace(
                uuId = UUID.randomUUID().toString(),
                id = entity.id,
                description = entity.description,
                type = entity.type,
                lineFavourites = entity.lineFavourite,
                quays = entity.quays,
                place =
                    Place(
                        id = entity.place.id,
                        name = entity.place.name,
                        geoId = entity.place.geoId,
                        location = GeoPoint(entity.place.location.latitude, entity.place.location.longitude),
                        isStopPlace = entity.place.isStopPlace,
                        transportModeDetails = entity.place.transportModesDetails,
                        placeType = entity.place.placeType,
                        lineFavourites = entity.lineFavourite,
                    ),
            )

        /**
         * Makes a favourite with no id or description and an empty quay list, taking its line
         * favourites from the place itself; the type defaults to OTHER.
         */
        fun create(
            // Place to favourite
            place: Place,
            type: FavouritePlaceType = FavouritePlaceType.OTHER,
        ): FavouritePlace =
            FavouritePlace(
                uuId = UUID.randomUUID().toString(),
                id = null,
                description = null,
                type = type,
                lineFavourites = place.lineFavourites,
                place = place,
            )
    }
}
