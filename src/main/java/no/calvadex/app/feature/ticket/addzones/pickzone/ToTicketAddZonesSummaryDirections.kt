/*
 * Builds navigation directions to the add-zones summary destination: create wraps an optional
 * offer and zone array in a private NavDirections whose argument bundle is rebuilt on each read.
 */
package no.calvadex.app.feature.ticket.addzones.pickzone

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import no.calvadex.app.AppResources
import no.calvadex.lib.data.travel.model.AdditionalZoneOffer
import no.calvadex.lib.data.zone.ZoneV2

class ToTicketAddZonesSummaryDirections private constructor() {

    private data class ToTicketAddZonesSummaryFragment(
        val additionalZoneOffer: AdditionalZoneOffer? = null,
        val zonesNeeded: Array<ZoneV2>? = null,
    ) : NavDirections {
        override val actionId: Int = AppResources.ResourceIds.toTicketAddZonesSummaryFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The offer's class is checked at run time so it goes into the bundle as
                // Parcelable if it can, otherwise as Serializable; if it is neither, the key is
                // left out.
                if (Parcelable::class.java.isAssignableFrom(AdditionalZoneOffer::class.java)) {
                    result.putParcelable("additionalZoneOffer", additionalZoneOffer)
                } else if (Serializable::class.java.isAssignableFrom(AdditionalZoneOffer::class.java)) {
                    result.putSerializable("additionalZoneOffer", additionalZoneOffer as Serializable?)
                }
                // A null array is still stored under this key, so the receiver finds the key
                // present with a null value.
                result.putParcelableArray("zonesNeeded", zonesNeeded)
                return result
            }
    }

    companion object {
        fun create(
            additionalZoneOffer: AdditionalZoneOffer? = null,
            zonesNeeded: Array<ZoneV2>? = null,
        ): NavDirections {
            return ToTicketAddZonesSummaryFragment(
                additionalZoneOffer = additionalZoneOffer,
                zonesNeeded = zonesNeeded,
            )
        }
    }
}
