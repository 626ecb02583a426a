/*
 * Models one saved line at a quay, with its line details and departures, as a Parcelable and
 * serializable value using the listed Room type converters. fromApiModel builds instances from the
 * API favourite-place fragment, and toFavouriteRef turns one back into the API input type.
 */
package no.calvadex.lib.data.favourites

import android.os.Parcelable
import androidx.room.TypeConverters
import app.fragments.FavoritePlaceFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import travel.model.Departure2
import travel.model.LegDetails
import no.calvadex.lib.api.operations.type.LineFavoriteInput

/**
 * Data-class equality covers all five constructor fields, including departures and isActive, so
 * two favourites with the same key can still be unequal.
 */
@Serializable
@Parcelize
@TypeConverters(LineFavouriteConverter::class, EstimatedCallConverter::class)
data class LineFavourite(
    val line: LegDetails,
    val stopPlaceId: String?,
    val quayId: String,
    val departures: List<Departure2> = emptyList(),
    val isActive: Boolean,
) : Parcelable {
    // Identifies the favourite by quay, line and destination.
    val key get() = "$quayId|${line.id}|${line.destinationName}"

    /**
     * Keeps only quay, line id, direction and destination, so stopPlaceId, departures and isActive
     * are lost.
     */
    fun toFavouriteRef(): LineFavoriteInput {
        return LineFavoriteInput(
            quayId = quayId,
            lineId = line.id,
            direction = line.directionText,
            frontText = line.destinationName,
        )
    }

    companion object {
        /**
         * Maps entries one-to-one in order, so an empty list gives an empty list.
         */
        fun fromApiModel(apiModel: List<FavoritePlaceFragment.FavoriteLine>): List<LineFavourite> {
            return apiModel.map { favourite ->
                val lineFavourite = favourite.lineFavouriteFragment
                LineFavourite(
                    line = LegDetails.fromApiModel(lineFavourite.line.lineFragment),
                    stopPlaceId = lineFavourite.stopPlaceId,
                    quayId = lineFavourite.quayId,
                    departures = lineFavourite.departures.map { d ->
                        Departure2.fromApiModel(d.estimatedCallFragment)
                    },
                    isActive = lineFavourite.isActive,
                )
            }
        }
    }
}
