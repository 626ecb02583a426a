package no.calvadex.lib.data.drt.model

import android.os.Parcelable
import fragments.DemandResponsiveTransportAdditionFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.common.LocalizedText

@Serializable
@Parcelize
data class DemandResponsiveTransportTravellerAddition(
    val travellerAdditionType: String,
    val travellerAdditionTypeText: LocalizedText,
    val count: Int,
    val travellerAdditionTypeDescription: LocalizedText?,
    val maxCount: Int?
) : Parcelable {
    companion object {
        fun fromDto(data: DemandResponsiveTransportAdditionFragment) = DemandResponsiveTransportTravellerAddition(
            travellerAdditionType = data.travellerAdditionTypeValue,
            travellerAdditionTypeText = LocalizedText.fromDto(data.travellerAdditionTypeTextValue.textFragmentValue),
            count = data.countValue,
            travellerAdditionTypeDescription = data.travellerAdditionTypeDescriptionValue?.textFragmentValue?.let { LocalizedText.fromDto(it) },
            maxCount = data.maxCountNullable
        )
    }

    /**
     * A null maxCount means no cap, so this is never true. Otherwise count at or past the cap
     * counts, e.g. count 3 with maxCount 3 gives true.
     */
    fun hasReachedMaxCount(): Boolean =
        maxCount != null && count >= maxCount
}
