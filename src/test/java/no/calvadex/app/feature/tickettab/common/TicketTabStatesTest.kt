/*
 * This test fetches tickets from the backend with TicketsV4Query over Apollo. Each ticket goes
 * through TicketDeliverable.fromApiModel and then toTicketItemState, and the test checks which
 * TicketState each one becomes. The four tickets differ in their validity window relative to now
 * and in whether they are active on this device. A ChangeTicketDeviceMutation then moves the month
 * ticket to this device, and a fresh fetch shows it as valid here. Strings come from a repository
 * with no entries, and logs are discarded.
 */
package no.calvadex.app.feature.tickettab.common

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.graphql.ChangeTicketDeviceMutation
import app.graphql.TicketsV4Query
import appbackend.AppBackendStandIn
import com.apollographql.apollo.ApolloClient
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringRepository
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.lib.api.OffsetDateTimeAdapter
import no.calvadex.lib.api.operations.type.DateTimeISOType
import no.calvadex.lib.data.stringres.model.BFFStrings
import no.calvadex.lib.data.ticketv3.TicketDeliverable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TicketTabStatesTest {
    @Test
    fun theTicketListFromTheBackendBecomesTheTabsTicketStates() = runBlocking {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        val backend = AppBackendStandIn(0).start()
        // In order: valid from 10 minutes ago for 50 more minutes, starting in 2 hours, ended 2
        // hours ago, and running but active on another device. This order matches the expected
        // state classes below.
        backend.tickets += listOf(
            AppBackendStandIn.HeldTicket("t-valid", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(10), now.plusMinutes(50)),
            AppBackendStandIn.HeldTicket("t-later", "Day ticket", listOf("RUT:FareZone:4"), now.plusHours(2), now.plusHours(26)),
            AppBackendStandIn.HeldTicket("t-gone", "Single ticket", listOf("RUT:FareZone:4"), now.minusHours(3), now.minusHours(2)),
            AppBackendStandIn.HeldTicket("t-other", "Month ticket", listOf("RUT:FareZone:4", "RUT:FareZone:10"), now.minusDays(1),
                now.plusDays(29), ticketType = "MONTH", activeOnThisDevice = false),
        )
        // The custom scalar adapter makes DateTimeISOType fields decode to OffsetDateTime.
        val client = ApolloClient.Builder().serverUrl("http://localhost:${backend.port}/graphql")
            .addCustomScalarAdapter(DateTimeISOType.type, OffsetDateTimeAdapter()).build()
        // dataOrThrow throws on a GraphQL error, and mapNotNull drops tickets fromApiModel cannot
        // map; the four-element assertion shows none were dropped.
        suspend fun tickets() = client.query(TicketsV4Query()).execute().dataOrThrow().tickets_v4
            .mapNotNull { TicketDeliverable.fromApiModel(it.ticketDeliveryFragmentV2) }

        val context = ApplicationProvider.getApplicationContext<Context>()
        // This repository reports version 0 and emits an empty string map.
        val strings = object : BffStringRepository {
            override suspend fun updateStrings(strings: BFFStrings) = Unit
            override fun observeStrings() = MutableStateFlow(BFFStrings(0, emptyMap()))
            override fun getVersion() = 0
        }
        val logger = object : AppLogger {
            override fun log(message: String, level: LogLevel, throwable: Throwable?, attributes: Map<String, String?>) = Unit
        }
        val resources = AndroidResources(context, BffStringResources(lazyOf(strings), context))
        val states = tickets().map { it.toTicketItemState(resources, logger) }

        assertEquals(
            listOf(
                TicketState.ValidTicket::class, TicketState.PendingTicket::class,
                TicketState.ExpiredTicket::class, TicketState.NotActiveOnThisDevice::class,
            ),
            states.map { it::class },
        )
        val valid = states[0] as TicketState.ValidTicket
        assertEquals("Single ticket", valid.title)
        // about 50 of the 60 minutes are left
        assertEquals(0.83f, valid.progress, 0.02f)
        assertEquals("Ticket zones 4", valid.zones)

        // moving the month ticket to this device makes it the running ticket here
        client.mutation(ChangeTicketDeviceMutation("t-other")).execute().dataOrThrow()
        // The month ticket is the last one fetched, and its window covers now, so once it is
        // active here it maps to ValidTicket.
        assertEquals(TicketState.ValidTicket::class, tickets().last().toTicketItemState(resources, logger)::class)
        backend.stop()
    }
}
