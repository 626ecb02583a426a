/*
 * Holds one kind of traveller addition with its current count and an optional cap. It is built
 * from a DemandResponsiveTransportAdditionFragment through fromDto, and it is both serializable
 * and parcelable so it can be stored or passed between Android components.
 */
package no.calvadex.lib.data.drt.model

import android.os.Parcelable
import app.fragments.DemandResponsiveTransportAdditionFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.common.Text

@Serializable
@Parcelize
data class DemandResponsiveTransportTravellerAddition(
    val travellerAdditionType: String,
    val travellerAdditionTypeText: Text,
    val count: Int,
    val travellerAdditionTypeDescription: Text?,
    val maxCount: Int?
) : Parcelable {
    companion object {
        /**
         * Each nested textFragment is turned into Text; the description stays null when either the
         * description or its textFragment is null.
         */
        fun fromDto(data: DemandResponsiveTransportAdditionFragment) = DemandResponsiveTransportTravellerAddition(
            travellerAdditionType = data.travellerAdditionType,
            travellerAdditionTypeText = Text.fromDto(data.travellerAdditionTypeText.textFragment),
            count = data.count,
            travellerAdditionTypeDescription = data.travellerAdditionTypeDescription?.textFragment?.let { Text.fromDto(it) },
            maxCount = data.maxCount
        )
    }

    /**
     * A null maxCount means there is no cap, so this returns false; with count 3 and maxCount 3 it
     * returns true.
     */
    fun hasReachedMaxCount(): Boolean =
        maxCount != null && count >= maxCount
}
