/*
 * Defines a closed set of ticket tags, each a singleton holding its raw tag string. They are
 * parcelable and serializable, so they can be passed through bundles or serialized data. fromTag
 * maps a raw string back to its singleton.
 */
package no.calvadex.lib.data.ticketV2.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
sealed class TicketTag(val tag: String) : Parcelable {
    @Parcelize
    @Serializable
    object Child20 : TicketTag("child20")

    @Parcelize
    @Serializable
    object HalfPriceMonth : TicketTag("halfPriceMonth")

    @Parcelize
    @Serializable
    object Normal : TicketTag("normal")

    @Parcelize
    @Serializable
    object Pickup : TicketTag("pickup")

    @Parcelize
    @Serializable
    object ReducedMonthlyTicket : TicketTag("reducedMonthlyTicket")

    @Parcelize
    @Serializable
    object Reis : TicketTag("reis")

    @Parcelize
    @Serializable
    object TicketPlan : TicketTag("ticketPlan")

    companion object {
        // Unknown tags fall back to Normal
        fun fromTag(tag: String): TicketTag {
            // Matching is exact and case-sensitive, so "normal", any unlisted string and a
            // differently cased one such as "Pickup" all end in Normal.
            return when (tag) {
                Reis.tag -> Reis
                TicketPlan.tag -> TicketPlan
                Pickup.tag -> Pickup
                HalfPriceMonth.tag -> HalfPriceMonth
                ReducedMonthlyTicket.tag -> ReducedMonthlyTicket
                Child20.tag -> Child20
                else -> Normal
            }
        }
    }
}
