/*
 * Text and progress of sending a receipt, starting Pending with no message.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt

data class SendReceiptState(
    val message: String = "",
    val status: SendReceiptStatus = SendReceiptStatus.Pending,
)
