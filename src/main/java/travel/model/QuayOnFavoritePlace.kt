/*
 * Describes one quay saved under a favourite place: its id, lines, public code, transport-mode
 * colours and an optional description. The value can be serialized with kotlinx.serialization,
 * stored by Room through the two listed converters, and passed between Android components as a
 * Parcel. Two companion factories build it from two different GraphQL fragment shapes, and both
 * map the colours and transport mode the same way.
 */
package travel.model

import android.os.Parcelable
import androidx.room.TypeConverters
import app.fragments.FavoritePlaceFragment
import app.fragments.StopPlaceWithQuaysAndLinesFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.favourites.LineFavouriteConverter
import no.calvadex.lib.data.favourites.LineFavouriteConverter2

@Serializable
@TypeConverters(LineFavouriteConverter::class, LineFavouriteConverter2::class)
@Parcelize
data class QuayOnFavoritePlace(
    val id: String,
    val lines: List<LineOnFavoritePlace>,
    val publicCode: String,
    val transportModeDetails: TransportModeDetails,
    val description: String? = null,
) : Parcelable {
    companion object {
        /**
         * Copies the favourite-place fragment field by field. Each line goes through
         * LineOnFavoritePlace.fromApiModel, and the mode's color and textColor both go through
         * ThemeColor.fromApiColor.
         */
        fun fromApiModel(apiModel: FavoritePlaceFragment.Quay): QuayOnFavoritePlace {
            return QuayOnFavoritePlace(
                id = apiModel.id,
                lines = apiModel.lines.map { LineOnFavoritePlace.fromApiModel(it) },
                publicCode = apiModel.publicCode,
                transportModeDetails = TransportModeDetails(
                    transportMode = apiModel.transportMode_v2.transportMode.toTransportMode(),
                    color = ThemeColor.fromApiColor(apiModel.transportMode_v2.colors.color.colorFragment),
                    textColor = ThemeColor.fromApiColor(apiModel.transportMode_v2.colors.textColor.colorFragment),
                ),
                description = apiModel.description,
            )
        }

        /**
         * Reads every field from the nested quayWithLinesFragment.quayFragment. Null entries in
         * lines are dropped before mapping, so three source lines with one null give two results.
         * Each line is built with false as its first argument.
         */
        fun fromNetworkModel(apiModel: StopPlaceWithQuaysAndLinesFragment.Quay): QuayOnFavoritePlace {
            return QuayOnFavoritePlace(
                id = apiModel.quayWithLinesFragment.quayFragment.id,
                lines = apiModel.quayWithLinesFragment.lines.filterNotNull().map { line ->
                    LineOnFavoritePlace(
                        false,
                        LegDetails.fromApiModel(line.lineFragment),
                    )
                },
                publicCode = apiModel.quayWithLinesFragment.quayFragment.publicCode,
                transportModeDetails = TransportModeDetails(
                    transportMode = apiModel.quayWithLinesFragment.quayFragment.transportMode_v2.transportMode.toTransportMode(),
                    color = ThemeColor.fromApiColor(apiModel.quayWithLinesFragment.quayFragment.transportMode_v2.colors.color.colorFragment),
                    textColor = ThemeColor.fromApiColor(apiModel.quayWithLinesFragment.quayFragment.transportMode_v2.colors.textColor.colorFragment),
                ),
                description = apiModel.quayWithLinesFragment.quayFragment.description,
            )
        }
    }
}
