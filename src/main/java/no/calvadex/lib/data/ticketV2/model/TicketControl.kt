/*
 * Holds a ticket control's id, QR code, animation and control code. fromApiModel copies each field
 * unchanged from the API fragment, with no conversion or validation.
 */
package no.calvadex.lib.data.ticketV2.model

import app.fragments.TicketControlFragmentV2

data class TicketControl(
    val id: String,
    val qrCode: String,
    val animation: String,
    val controlCode: String
) {
    companion object {
        fun fromApiModel(apiModel: TicketControlFragmentV2): TicketControl {
            return TicketControl(
                id = apiModel.id,
                qrCode = apiModel.qrCode,
                animation = apiModel.animation,
                controlCode = apiModel.controlCode
            )
        }
    }
}
