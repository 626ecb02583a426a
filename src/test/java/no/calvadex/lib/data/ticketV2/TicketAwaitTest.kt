/*
 * Checks the two status mappers that decide whether waiting on a ticket delivery may stop. An
 * issued ticket, fetched from a locally started backend with GetTicketV4Query, makes both
 * receivedStatusMapper and pickupStatusMapper return Done. A FAILED delivery built in memory makes
 * receivedStatusMapper return Fail.
 */
package no.calvadex.lib.data.ticketV2

import app.api.models.ApiResponse.RetryContext
import app.fragments.TicketDeliveryFragmentV2
import app.graphql.GetTicketV4Query
import appbackend.AppBackendStandIn
import com.apollographql.apollo.ApolloClient
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import no.calvadex.lib.api.OffsetDateTimeAdapter
import no.calvadex.lib.api.operations.type.DateTimeISOType
import no.calvadex.lib.api.operations.type.TicketDeliveryStatus
import no.calvadex.lib.util.retry.RetryDecision
import org.junit.Assert.assertEquals
import org.junit.Test

class TicketAwaitTest {
    @Test
    fun anIssuedTicketEndsTheWaitForAPurchaseOrAPickup() = runBlocking {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        val backend = AppBackendStandIn(0).start()
        // The held ticket is valid from now for one hour.
        backend.tickets += AppBackendStandIn.HeldTicket("t-new", "Single ticket", listOf("RUT:FareZone:4"), now, now.plusHours(1))
        // A plain Apollo client with the OffsetDateTimeAdapter registered for the DateTimeISO
        // scalar, so the ticket's date-times are read as OffsetDateTime values.
        val client = ApolloClient.Builder().serverUrl("http://localhost:${backend.port}/graphql")
            .addCustomScalarAdapter(DateTimeISOType.type, OffsetDateTimeAdapter()).build()
        // dataOrThrow throws when the response carries no data, which fails the test before the
        // mappers are reached.
        val data = client.query(GetTicketV4Query("t-new")).execute().dataOrThrow()

        assertEquals("t-new", data.ticket_v4.ticketDeliveryFragmentV2.ticket?.onTicket_v3?.ticketFragmentV3?.id)
        assertEquals(RetryDecision.Done, receivedStatusMapper(RetryContext(data)))
        assertEquals(RetryDecision.Done, pickupStatusMapper(RetryContext(data)))
        backend.stop()
    }

    @Test
    fun aFailedDeliveryEndsTheWaitForTheIssuedTicketWithAFailure() {
        // A delivery with status FAILED and no ticket attached.
        val failed = GetTicketV4Query.Data(GetTicketV4Query.Ticket_v4("TicketDelivery_v2", TicketDeliveryFragmentV2(TicketDeliveryStatus.FAILED, null)))

        // Fail() is compared by equality, so the mapper must return a Fail built with its default
        // arguments.
        assertEquals(RetryDecision.Fail(), receivedStatusMapper(RetryContext(failed)))
    }
}
