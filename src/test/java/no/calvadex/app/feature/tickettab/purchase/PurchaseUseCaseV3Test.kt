/*
 * Checks PurchaseUseCaseV3 against a locally started AppBackendStandIn. A product is seeded, and
 * an offer is fetched through TicketRepository, bought by card, and then confirmed. The ticket and
 * order repositories share one GraphQL client on the backend's port. The test expects a web
 * payment page on the backend, a refused confirmation and no issued ticket.
 */
package no.calvadex.app.feature.tickettab.purchase

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.ticket.result.TicketOfferResult
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.order.OrderRepository
import no.calvadex.lib.data.payment.model.Card
import no.calvadex.lib.data.ticketV2.TicketRepository
import no.calvadex.lib.data.ticketV2.cache.FileBackedTicketCache
import no.calvadex.lib.data.ticketV2.getOfferV3Default
import no.calvadex.lib.data.user.prefs.UserPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import orders.OrderGraphQlService
import productfilter.model.ProductId
import service.TicketGraphQlService

@RunWith(RobolectricTestRunner::class)
class PurchaseUseCaseV3Test {
    private val backend = AppBackendStandIn(0).start()
    private val client = StandInGraphqlClient(backend.port)
    /**
     * Every UserPrefs call answers null.
     */
    private val prefs = UserPrefs::class.java.cast(Proxy.newProxyInstance(UserPrefs::class.java.classLoader, arrayOf(UserPrefs::class.java)) { _, _, _ -> null })

    // Built by hand rather than from the Koin modules, whose singles outlive a test's Koin application.
    private val tickets = TicketRepository(FileBackedTicketCache(ApplicationProvider.getApplicationContext<Context>(), Json), TicketGraphQlService(client), prefs)
    /**
     * Uses the same TicketRepository the offer is fetched from.
     */
    private val purchase = PurchaseUseCaseV3(tickets, OrderRepository(OrderGraphQlService(client)))

    @After
    fun tearDown() = backend.stop()

    @Test
    fun anOfferBoughtByCardGoesToThePaymentPageAndEndsUnpaidWithNoTicketIssued() = runBlocking {
        backend.products += AppBackendStandIn.Product("adult-single", "Single ticket", 21.0)
        // two travellers over two zones
        val offer = (tickets.getOfferV3Default(listOf(ProductId("adult-single") to 2), "RUT:FareZone:4", "RUT:FareZone:10") as TicketOfferResult.Success).offerV3
        assertEquals(84.0, offer.totalPrice.amount, 0.001)

        // Paying by card is what leads to the web confirmation checked below.
        val result = purchase.purchase(offer.id, PaymentMethod.CardPayment(Card("card-1", "4925000000000004", expiryDate = "12/30", type = "VISA")))

        // The cast doubles as an assertion: any other result type fails the test with a
        // ClassCastException.
        val confirmation = result as PurchaseResult2.ConfirmationRequired
        val page = (confirmation.confirmationDetails as PurchaseConfirmation.AeraConfirmation).webViewUrl
        // The expected page is the backend's payment path for the order id the result carries,
        // compared in full.
        assertEquals("http://localhost:${backend.port}/payment/${confirmation.orderId}", page)
        // The payment page never takes a payment, so the order can't be completed and no ticket is issued.
        assertEquals("Order ${confirmation.orderId} is not paid", (purchase.confirmPurchase(confirmation) as Outcome.Error).errorMessage)
        assertEquals(emptyList<AppBackendStandIn.HeldTicket>(), backend.tickets)
    }
}
