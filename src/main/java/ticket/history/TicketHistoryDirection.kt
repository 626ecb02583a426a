/*
 * Defines a closed set of serializable destination values, two of them carrying an identifier. The
 * explicit serial names are the type keys in encoded form, so moving or renaming the Kotlin
 * classes does not change that encoded form.
 */
package ticket.history

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.calvadex.app.feature.ticket.history.TicketHistoryDirection")
sealed class TicketHistoryDirection {
    @Serializable
    @SerialName("no.calvadex.app.feature.ticket.history.TicketHistoryDirection.TicketHistory")
    data object TicketHistory : TicketHistoryDirection()

    @Serializable
    @SerialName("no.calvadex.app.feature.ticket.history.TicketHistoryDirection.Tickets")
    data object Tickets : TicketHistoryDirection()

    @Serializable
    @SerialName("no.calvadex.app.feature.ticket.history.TicketHistoryDirection.TicketDetailsHistory")
    data class TicketDetailsHistory(val ticketId: String) :
        TicketHistoryDirection()

    @Serializable
    @SerialName("no.calvadex.app.feature.ticket.history.TicketHistoryDirection.ReceiptDetails")
    data class ReceiptDetails(val orderId: String?) :
        TicketHistoryDirection()

    @Serializable
    @SerialName("no.calvadex.app.feature.ticket.history.TicketHistoryDirection.Receipts")
    data object Receipts : TicketHistoryDirection()
}
