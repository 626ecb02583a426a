package travel.model

import android.os.Parcelable
import app.fragments.FavoritePlaceFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A line at a favourite place, together with whether it is marked as a favourite line.
 */
@Serializable
@SerialName("no.calvadex.lib.data.travel.model.LineOnFavoritePlace")
@Parcelize
data class LineOnFavoritePlace(
    val isFavoriteLine: Boolean,
    val line: LegDetails
): Parcelable {
    companion object {
        /**
         * Keeps the API's favourite flag as given; only the line is converted, through
         * LegDetails.fromApiModel.
         */
        fun fromApiModel(apiModel: FavoritePlaceFragment.Line): LineOnFavoritePlace {
            return LineOnFavoritePlace(
                isFavoriteLine = apiModel.isFavoriteLine,
                line = LegDetails.fromApiModel(apiModel.line.lineFragment)
            )
        }
    }
}
