/*
 * Wraps the zone count from the API zone fragment in a parcelable model, which @Keep protects from
 * being stripped by code shrinking.
 */
package no.calvadex.lib.data.ticketV2.model

import android.os.Parcelable
import androidx.annotation.Keep
import app.fragments.ZoneDetailFragment
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ZoneDetail(
    val numberOfZones: Int,
) : Parcelable {
    companion object {
        fun fromApiModel(apiModel: ZoneDetailFragment): ZoneDetail = ZoneDetail(
            numberOfZones = apiModel.numberOfZones,
        )
    }
}
