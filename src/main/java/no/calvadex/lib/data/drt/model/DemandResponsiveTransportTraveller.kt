package no.calvadex.lib.data.drt.model

import android.os.Parcelable
import app.fragments.DemandResponsiveTravellerFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.common.LocalizedText

/**
 * Serializable and Parcelable, so it can be encoded and also passed in Android bundles.
 */
@Serializable
@Parcelize
data class DemandResponsiveTransportTraveller(
    val travellerType: String,
    val travellerTypeText: LocalizedText,
    val travellerTypeDescription: String?,
    val count: Int
) : Parcelable {

    companion object {
        /**
         * Builds the model from the fragment; the type text stays a LocalizedText, but the
         * description keeps only its text.
         */
        fun fromData(data: DemandResponsiveTravellerFragment): DemandResponsiveTransportTraveller {
            return DemandResponsiveTransportTraveller(
                travellerType = data.type,
                travellerTypeText = LocalizedText.fromDto(data.text.textFragment),
                travellerTypeDescription = LocalizedText.fromDto(data.description?.textFragment).text,
                count = data.countValue,
            )
        }
    }

}
