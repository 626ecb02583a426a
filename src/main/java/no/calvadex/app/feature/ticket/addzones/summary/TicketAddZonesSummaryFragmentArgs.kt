/*
 * Holds the summary screen's navigation arguments: an optional zone offer and an optional array of
 * zones. They convert to and from a Bundle or a SavedStateHandle under the same two keys. Reading
 * a missing key yields null. Reading an offer throws UnsupportedOperationException if
 * AdditionalZoneOffer is neither Parcelable nor Serializable.
 */
package no.calvadex.app.feature.ticket.addzones.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import no.calvadex.lib.data.travel.model.AdditionalZoneOffer
import no.calvadex.lib.data.zone.ZoneV2

data class TicketAddZonesSummaryFragmentArgs(
    val additionalZoneOffer: AdditionalZoneOffer? = null,
    val zonesNeeded: Array<ZoneV2>? = null
) : NavArgs {
    @Suppress("CyclomaticComplexMethod")
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null offer is still written under its key, so fromBundle later finds the key and reads
        // null. If the type is neither Parcelable nor Serializable, nothing is written for the
        // offer.
        if (Parcelable::class.java.isAssignableFrom(AdditionalZoneOffer::class.java)) {
            result.putParcelable("additionalZoneOffer", this.additionalZoneOffer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AdditionalZoneOffer::class.java)) {
            result.putSerializable("additionalZoneOffer", this.additionalZoneOffer as Serializable?)
        }
        // Written even when null, which keeps the key present for containsKey checks on the
        // reading side.
        result.putParcelableArray("zonesNeeded", this.zonesNeeded as Array<Parcelable>?)
        return result
    }

    @Suppress("CyclomaticComplexMethod")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(AdditionalZoneOffer::class.java)) {
            result["additionalZoneOffer"] = this.additionalZoneOffer as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(AdditionalZoneOffer::class.java)) {
            // The Serializable branch stores the object as it is, with no cast.
            result["additionalZoneOffer"] = this.additionalZoneOffer
        }
        result["zonesNeeded"] = this.zonesNeeded
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("CyclomaticComplexMethod")
        fun fromBundle(bundle: Bundle): TicketAddZonesSummaryFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read, so
            // the app's own Parcelable classes can be rebuilt.
            bundle.classLoader = TicketAddZonesSummaryFragmentArgs::class.java.classLoader
            val __additionalZoneOffer : AdditionalZoneOffer?
            if (bundle.containsKey("additionalZoneOffer")) {
                if (Parcelable::class.java.isAssignableFrom(AdditionalZoneOffer::class.java) ||
                        Serializable::class.java.isAssignableFrom(AdditionalZoneOffer::class.java)) {
                    // Whichever form toBundle wrote is returned by get and cast back. A stored
                    // null stays null.
                    __additionalZoneOffer = bundle.get("additionalZoneOffer") as AdditionalZoneOffer?
                } else {
                    throw UnsupportedOperationException(AdditionalZoneOffer::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __additionalZoneOffer = null
            }
            val __zonesNeeded : Array<ZoneV2>?
            if (bundle.containsKey("zonesNeeded")) {
                // The array comes back typed as Parcelable, so each element is cast to ZoneV2 and
                // copied into a new typed array. For example, two stored zones become a
                // two-element Array<ZoneV2>. An element that is not a ZoneV2 throws
                // ClassCastException.
                __zonesNeeded = bundle.getParcelableArray("zonesNeeded")?.map { it as ZoneV2 }?.toTypedArray()
            } else {
                __zonesNeeded = null
            }
            return TicketAddZonesSummaryFragmentArgs(__additionalZoneOffer, __zonesNeeded)
        }

        @JvmStatic
        @Suppress("CyclomaticComplexMethod")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TicketAddZonesSummaryFragmentArgs {
            val __additionalZoneOffer : AdditionalZoneOffer?
            if (savedStateHandle.contains("additionalZoneOffer")) {
                if (Parcelable::class.java.isAssignableFrom(AdditionalZoneOffer::class.java) ||
                        Serializable::class.java.isAssignableFrom(AdditionalZoneOffer::class.java)) {
                    // Both the Parcelable and the Serializable form are read back with the same
                    // typed get.
                    __additionalZoneOffer = savedStateHandle.get<AdditionalZoneOffer?>("additionalZoneOffer")
                } else {
                    throw UnsupportedOperationException(AdditionalZoneOffer::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __additionalZoneOffer = null
            }
            val __zonesNeeded : Array<ZoneV2>?
            if (savedStateHandle.contains("zonesNeeded")) {
                // This is the same element-by-element cast as in fromBundle, so a stored
                // Parcelable array is turned back into Array<ZoneV2>.
                __zonesNeeded = savedStateHandle.get<Array<Parcelable>?>("zonesNeeded")?.map {
                        it as ZoneV2 }?.toTypedArray()
            } else {
                __zonesNeeded = null
            }
            return TicketAddZonesSummaryFragmentArgs(__additionalZoneOffer, __zonesNeeded)
        }
    }
}
