package no.calvadex.lib.data.ticketV2

import app.graphql.GetTicketV4Query
import no.calvadex.lib.api.operations.type.TicketDeliveryStatus
import no.calvadex.lib.util.retry.RetryDecision
import app.api.models.ApiResponse.RetryContext

// Maps the delivery status of an awaited ticket to a retry decision, accepting a pickup code as done.
val pickupStatusMapper: (retryContext: RetryContext<GetTicketV4Query.Data>) -> RetryDecision = { toPickupStatus(it) }

// Maps the delivery status of an awaited ticket to a retry decision, accepting only a received ticket as done.
val receivedStatusMapper: (retryContext: RetryContext<GetTicketV4Query.Data>) -> RetryDecision = { toReceivedStatus(it) }

/**
 * Done only when the status is RECEIVED_TICKET and the ticket is a V3 ticket. FAILED and CANCELLED
 * give Fail, and every other case gives Retry.
 */
private fun toReceivedStatus(
    apiResult: RetryContext<GetTicketV4Query.Data>,
): RetryDecision {
    val apiModel = apiResult.data.ticket_v4
    val ticketDeliveryFragment = apiModel.ticketDeliveryFragmentV2
    val ticket = ticketDeliveryFragment.ticket
    val status = ticketDeliveryFragment.status

    if (status == TicketDeliveryStatus.FAILED || status == TicketDeliveryStatus.CANCELLED) {
        return RetryDecision.Fail()
    }

    val ticket3 = ticket?.onTicket_v3?.ticketFragmentV3
    val isValidTicket3 = ticket3 != null && status == TicketDeliveryStatus.RECEIVED_TICKET

    return if (isValidTicket3) {
        RetryDecision.Done
    } else {
        RetryDecision.Retry
    }
}

private fun toPickupStatus(
    apiResult: RetryContext<GetTicketV4Query.Data>,
): RetryDecision {
    val apiModel = apiResult.data.ticket_v4
    val ticketDeliveryFragment = apiModel.ticketDeliveryFragmentV2
    val ticket = ticketDeliveryFragment.ticket
    val status = ticketDeliveryFragment.status

    // FAILED and CANCELLED end the wait with Fail instead of polling again.
    if (status == TicketDeliveryStatus.FAILED) {
        return RetryDecision.Fail()
    }

    if (status == TicketDeliveryStatus.CANCELLED) {
        return RetryDecision.Fail()
    }

    if (status == TicketDeliveryStatus.RECEIVED_TICKET) {
        return RetryDecision.Done
    }

    // A pickup code counts as done only once the pickup ticket has an expiration date. Without one
    // it falls through to Retry.
    if (status == TicketDeliveryStatus.RECEIVED_PICKUP_CODE) {
        val pickupTicketFragmentV2 = ticket?.onPickupTicket_v2?.pickupTicketFragmentV2
        val expirationDateValue = pickupTicketFragmentV2?.expirationDate
        val isExpirationValuePresent = expirationDateValue != null

        if (isExpirationValuePresent) {
            return RetryDecision.Done
        }
    }

    // Any status not handled above keeps polling.
    return RetryDecision.Retry
}
