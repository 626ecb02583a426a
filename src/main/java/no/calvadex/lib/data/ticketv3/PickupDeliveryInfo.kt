/*
 * Holds a pickup's id, optional expiry and ticket product details, built from the API fragment; it
 * is not parcelable or serializable.
 */
package no.calvadex.lib.data.ticketv3

import app.fragments.PickupDeliveryInfoFragment
import java.time.LocalDateTime

data class PickupDeliveryInfo(
    val id: String,
    val pickupExpirationDate: LocalDateTime?,
    val ticketInformation: TicketProductInformation,
) {
    companion object {
        /**
         * A missing expiry stays null; otherwise toLocalDateTime converts it.
         */
        fun fromApiModel(model: PickupDeliveryInfoFragment): PickupDeliveryInfo {
            return PickupDeliveryInfo(
                model.id,
                model.pickupExpirationDate?.toLocalDateTime(),
                TicketProductInformation.fromModel(model.ticketInformation.ticketProductInformationFragment),
            )
        }
    }
}
