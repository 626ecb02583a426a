package no.calvadex.lib.data.favourites

import android.os.Parcelable
import androidx.room.TypeConverters
import app.fragments.FavoritePlaceFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import app.fragments.Departure
import travel.model.LegDetails
import no.calvadex.lib.api.operations.type.LineFavoriteInput

/**
 * The converters let Room store the nested line and departure values.
 */
@Serializable
@Parcelize
@TypeConverters(LineFavouriteConverter::class, EstimatedCallListConverter::class)
data class LineFavourite(
    val line: LegDetails,
    val stopPlaceId: String?,
    val quayId: String,
    val departures: List<Departure> = emptyList(),
    val isActive: Boolean,
) : Parcelable {
    // Identifies the favourite by quay, line and destination.
    val key get() = "$quayId|${line.id}|${line.destinationName}"

    /**
     * Only quay, line, direction and destination are sent, so stopPlaceId, departures and isActive
     * are never sent. directionRef carries directionText, while key uses destinationName instead.
     */
    fun toFavouriteRef(): LineFavoriteInput {
        return LineFavoriteInput(
            quayId = quayId,
            lineRef = line.id,
            directionRef = line.directionText,
            destinationDisplay = line.destinationName,
        )
    }

    companion object {
        /**
         * Maps each API entry to one favourite in the same order. An empty list gives an empty
         * list.
         */
        fun fromApiModel(apiModel: List<FavoritePlaceFragment.LineFavorite>): List<LineFavourite> {
            return apiModel.map { favourite ->
                val lineFavourite = favourite.lineFavouriteFragment
                LineFavourite(
                    line = LegDetails.fromFragment(lineFavourite.line.legDetailsFragment),
                    stopPlaceId = lineFavourite.stopPlaceId,
                    quayId = lineFavourite.quayId,
                    departures = lineFavourite.departures.map { d ->
                        Departure.fromFragment(d.departureFragment)
                    },
                    isActive = lineFavourite.isActive,
                )
            }
        }
    }
}
