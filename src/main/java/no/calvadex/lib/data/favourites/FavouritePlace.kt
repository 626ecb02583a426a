package no.calvadex.lib.data.favourites

import android.os.Parcelable
import app.fragments.FavoritePlaceFragment
import java.util.UUID
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import location2.GeoPoint
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.PlaceTypeMapper
import travel.model.Color2
import travel.model.LegStatusMapper
import travel.model.QuayOnFavoritePlace
import travel.model.TransportModeDetails

/**
 * Local favourite. Every factory below draws a fresh uuId, while id holds the server identifier
 * and is null for favourites built with create.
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
     * Only stop places count as valid; any other place yields false whatever its other fields
     * hold.
     */
    val isPlaceValid: Boolean
        get() = place.isStopPlace

    companion object {
        /**
         * Maps a server favourite. A new uuId is drawn on each call, so mapping the same response
         * twice gives two objects that differ in uuId and are not equal. The place is a stop place
         * only when the onStopPlace branch is present; otherwise transportModes is null. Line
         * favourites are copied into both this object and its Place.
         */
        fun fromApiModel(apiModel: FavoritePlaceFragment): FavouritePlace =
            FavouritePlace(
                uuId = UUID.randomUUID().toString(),
                id = apiModel.idValue,
                description = apiModel.descriptionValue,
                type = apiModel.typeValue.toFavouritePlaceType(),
                lineFavourites = LineFavourite.fromApiModel(apiModel.favoriteLinesValue),
                quays = apiModel.quaysValue.map { QuayOnFavoritePlace.fromApiModel(it) },
                place =
                    Place(
                        id = apiModel.placeValue.placeFragment.id,
                        name = apiModel.placeValue.placeFragment.name,
                        isStopPlace = apiModel.placeValue.onStopPlace != null,
                        description = apiModel.placeValue.placeFragment.description,
                        location =
                            GeoPoint(
                                apiModel.placeValue.placeFragment.location.latitude,
                                apiModel.placeValue.placeFragment.location.longitude,
                            ),
                        transportModes =
                            apiModel.placeValue
                                .onStopPlace
                                ?.stopPlaceFragment
                                ?.transportModesV22
                                ?.map {
                                    TransportModeDetails(
                                        mode = LegStatusMapper.toTransportMode(it.transportMode),
                                        background =
                                            Color2.fromApiColor(
                                                it.colors.background.hex,
                                            ),
                                        foreground =
                                            Color2.fromApiColor(
                                                it.colors.foreground.hex,
                                            ),
                                    )
                                },
                        lineFavourites = LineFavourite.fromApiModel(apiModel.favoriteLinesValue),
                        type = PlaceTypeMapper.toPlaceType(apiModel.placeValue.placeFragment.type),
                    ),
            )

        /**
         * Rebuilds from stored data, but uuId is regenerated rather than read from the entity, so
         * it is not carried over across a reload.
         */
        fun fromEntity(entity: FavouritePlaceEntityV2): FavouritePlace =
            FavouritePlace(
                uuId = UUID.randomUUID().toString(),
                id = entity.idValue,
                description = entity.descriptionValue,
                type = entity.typeValue,
                lineFavourites = entity.lineFavouritesValue,
                quays = entity.quaysValue,
                place =
                    Place(
                        id = entity.placeValue.id,
                        name = entity.placeValue.name,
                        description = entity.placeValue.description,
                        location = GeoPoint(entity.placeValue.location.latitude, entity.placeValue.location.longitude),
                        isStopPlace = entity.placeValue.isStopPlace,
                        transportModes = entity.placeValue.transportModes,
                        type = entity.placeValue.type,
                        lineFavourites = entity.lineFavouritesValue,
                    ),
            )

        /**
         * Starts a favourite the server does not know yet: id and description are null, quays are
         * empty, and type is OTHER unless given.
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
