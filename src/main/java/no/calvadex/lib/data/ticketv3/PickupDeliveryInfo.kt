package no.calvadex.lib.data.ticketv3

import app.fragments.PickupDeliveryInfoFragment
import `j$`.time.LocalDateTime

data class PickupDeliveryInfo(
    val id: String,
    val pickupExpirationDate: LocalDateTime?,
    val ticketInformation: TicketProductInformation,
) {
    companion object {
        fun fromApiModel(model: PickupDeliveryInfoFragment): PickupDeliveryInfo {
            return PickupDeliveryInfo(
                model.identifier,
                model.expirationDate?.toLocalDateTime(),
                TicketProductInformation.fromApiModel(model.ticketInfo.ticketInformationFragment),
            )
        }
    }
}
