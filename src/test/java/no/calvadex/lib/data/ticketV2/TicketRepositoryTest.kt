/*
 * Runs TicketRepository2 from ticketModule inside a Koin application. The application is given the
 * Robolectric context, a GraphqlClient on a locally started backend, the default Json and a
 * UserPrefs built as a dynamic proxy. The one test seeds a ticket that started five minutes ago
 * and loads it into the repository cache. It then calls getTicketCode and checks the refusal
 * message, and checks that the ticket leaves the cache while the backend still holds it.
 */
package no.calvadex.lib.data.ticketV2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.HeldTicket
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.user.prefs.UserPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TicketRepositoryTest {
    private val backend = AppBackendStandIn(0).start()
    // A module keeps its singles' instances, so the application is closed after the test.
    private val app = koinApplication {
        androidContext(ApplicationProvider.getApplicationContext<Context>())
        modules(ticketModule, module {
            single<GraphqlClient> { StandInGraphqlClient(backend.port) }
            single<Json> { Json }
            // A java.lang.reflect.Proxy that implements UserPrefs and answers every call with
            // null; a method with a primitive return type would throw on that null when unboxed.
            single { UserPrefs::class.java.cast(Proxy.newProxyInstance(UserPrefs::class.java.classLoader, arrayOf(UserPrefs::class.java)) { _, _, _ -> null }) }
        })
    }
    /**
     * Resolved once per test instance, after the module and the backend exist.
     */
    private val repository = app.koin.get<TicketRepository2>()

    @After
    fun tearDown() {
        app.close()
        backend.stop()
    }

    @Test
    fun aRefusedCancelIsAnErrorAndStillTakesTheTicketOffThisDevice() = runBlocking {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        // Valid from five minutes ago until 55 minutes ahead, so the ticket has already started.
        backend.tickets += HeldTicket("t-started", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(5), now.plusMinutes(55))
        // getTickets fills cachedTickets; its return value is not checked.
        repository.getTickets()
        assertEquals(listOf("t-started"), repository.cachedTickets.map { it.id })

        // For a started ticket, this call is expected to come back refused with the message
        // checked below.
        val result = repository.getTicketCode("t-started")

        assertEquals("Only a ticket not yet started can be cancelled", (result as Outcome.Error).errorMessage)
        // The cache no longer holds the ticket even though the call was refused, while the backend
        // list still holds it.
        assertEquals(emptyList<String>(), repository.cachedTickets.map { it.id })
        assertEquals(listOf("t-started"), backend.tickets.map { it.id })
    }
}
