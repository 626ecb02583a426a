/*
 * Checks that SendReceiptUseCase, resolved from a private Koin application, gets the backend to
 * send the receipt of a finished rental's order. The Koin modules tie the ticket module and
 * analytics to an AppBackendStandIn backend. UserPrefs and UserRepository are bound to proxies
 * that throw, so the test also shows the send path does not call them. The test runs in
 * runBlocking, so the suspend call completes before its results are asserted.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.ticketV2.ticketModule
import no.calvadex.lib.data.user.UserRepository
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
class SendReceiptUseCaseTest {
    private val backend = AppBackendStandIn(0).start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The proxy throws with the called method's name on any call, so a binding that is used by
     * accident fails at once.
     */
    private inline fun <reified T> unused(): T =
        T::class.java.cast(Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error(m.name) })
    /**
     * Not started globally, so it is reached only through koin.koin and closed in tearDown.
     */
    private val koin = koinApplication {
        androidContext(context)
        modules(ticketModule, analyticsModule, module {
            single<GraphqlClient> { StandInGraphqlClient(backend.port) }
            single<Json> { Json }
            single<UserPrefs> { unused() }
            single<UserRepository> { unused() }
            single<ResourceProvider> { AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)) }
            // A factory binding builds a new use case on each get.
            factory { SendReceiptUseCase.createFromScope(this) }
        })
    }

    @After
    fun tearDown() {
        koin.close()
        backend.stop()
    }

    @Test
    fun theReceiptOfAnOrderHeldIsSentByTheStandIn() = runBlocking {
        val vehicle = AppBackendStandIn.Vehicle("v-1", "XK42", "VOI")
        val start = OffsetDateTime.now(ZoneOffset.UTC).minusHours(1)
        // The rental ended ten minutes after it started and is not running, so it is finished when
        // its receipt is requested.
        backend.rentals += AppBackendStandIn.Rental("rental-1", vehicle, start, endedAt = start.plusMinutes(10), running = false)
        val useCase = koin.koin.get<SendReceiptUseCase>()

        // The order is addressed as "order-rental-1", the id the backend is expected to give the
        // rental's order.
        useCase.sendReceipt("order-rental-1", verifiedEmailFirst = true)

        // The backend records each receipt it sends; exactly this order's receipt must be there.
        assertEquals(listOf("order-rental-1"), backend.sentReceipts)
        // The message is read from the use case's state after the call returns.
        assertEquals("Email receipt sent", useCase.state.value.message)
    }
}
