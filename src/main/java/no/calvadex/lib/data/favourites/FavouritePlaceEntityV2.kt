/*
 * Room row for a favourite place. The place's fields are embedded as "place_"-prefixed columns,
 * and the list fields are stored through the type converters. A secondary constructor builds a row
 * from a FavouritePlace.
 */
package no.calvadex.lib.data.favourites

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.UUID
import travel.model.QuayOnFavoritePlace

@Entity(tableName = "favourite_place_v2")
@TypeConverters(
    value = [
        FavouritePlaceTypeConverter::class,
        LineFavouriteConverter::class,
        LineFavouriteConverter2::class,
    ],
)
data class FavouritePlaceEntityV2(
    @PrimaryKey
    val id: String,
    @Embedded(prefix = "place_")
    val place: PlaceEntityV2,
    val description: String? = null,
    val type: FavouritePlaceType,
    val lineFavourite: List<LineFavourite>?,
    @ColumnInfo(defaultValue = "[]")
    val quays: List<QuayOnFavoritePlace> = emptyList(),
) {
    constructor(favPlace: FavouritePlace) : this(
        id = favPlace.id ?: UUID.randomUUID().toString(),
        place =
            PlaceEntityV2(
                id = favPlace.place.id,
                name = favPlace.place.name,
                location =
                    PointEntity(
                        favPlace.place.location.latitude,
                        favPlace.place.location.longitude,
                    ),
                isStopPlace = favPlace.place.isStopPlace,
                geoId = favPlace.place.geoId,
                transportModesDetails = favPlace.place.transportModeDetails,
                placeType = favPlace.place.placeType,
            ),
        description = favPlace.description,
        type = favPlace.type,
        lineFavourite = favPlace.lineFavourites,
        quays = favPlace.quays,
    )
}
