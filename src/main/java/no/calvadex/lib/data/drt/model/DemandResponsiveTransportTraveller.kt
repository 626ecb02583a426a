/*
 * Models one traveller category on a demand-responsive transport booking: a type code, its display
 * text, an optional description and a count, built from the matching fragment through the
 * companion's fromData.
 */
package no.calvadex.lib.data.drt.model

import android.os.Parcelable
import app.fragments.DemandResponsiveTransportTravellerFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.common.Text

/**
 * Both annotations let the same instance go through kotlinx.serialization and Android bundles, so
 * each field type must support both.
 */
@Serializable
@Parcelize
data class DemandResponsiveTransportTraveller(
    val travellerType: String,
    val travellerTypeText: Text,
    val travellerTypeDescription: String?,
    val count: Int
) : Parcelable {

    companion object {
        /**
         * Builds the model from the fragment; the type text stays a Text, but the
         * description keeps only its text.
         */
        fun fromData(data: DemandResponsiveTransportTravellerFragment): DemandResponsiveTransportTraveller {
            // The description passes a nullable fragment straight into Text.fromDto, so whether a
            // missing description becomes null depends on that method.
            return DemandResponsiveTransportTraveller(
                travellerType = data.travellerType,
                travellerTypeText = Text.fromDto(data.travellerTypeText.textFragment),
                travellerTypeDescription = Text.fromDto(data.travellerTypeDescription?.textFragment).text,
                count = data.count,
            )
        }
    }

}
