/*
 * Defines the two one-off events that the ticket-transfer screen reacts to.
 */
package no.calvadex.app.feature.authentication.ticketstransfer

sealed class TransferTicketsEvent {
    data object Finish : TransferTicketsEvent()
    data class Error(val msg: String?) : TransferTicketsEvent()
}
