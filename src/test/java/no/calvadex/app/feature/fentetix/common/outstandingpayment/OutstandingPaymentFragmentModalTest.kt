/*
 * Shows OutstandingPaymentFragmentModal as a dialog over a FragmentActivity for a rental the
 * AppBackendStandIn server reports as owed. It checks the price and card, taps pay and answers the
 * payment page with RESULT_CANCELED. Card and Cyrazo data sources are reflective proxies built by
 * answering, each serving one method, so Koin is started inside the test once they exist. The
 * outstanding order is read through OutstandingOrderDataSource before the modal is shown, and
 * again after the cancellation to check that it is still owed. Init pauses ShadowChoreographer
 * with a 16 ms frame delay, and tearDown always unpauses it.
 */
package no.calvadex.app.feature.fentetix.common.outstandingpayment

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.PaymentCard
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringRepository
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.common.extensions.showAsDialog
import no.calvadex.app.feature.payment.aera.AeraWebViewActivity
import no.calvadex.app.feature.purchase.PurchasePaymentMethodUseCase
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.common.Resource
import no.calvadex.lib.data.outstandingorder.OutstandingOrderDataSource
import no.calvadex.lib.data.outstandingorder.outstandingOrderModule
import no.calvadex.lib.data.payment.CardsDataSource
import no.calvadex.lib.data.payment.CyrazoDataSource
import no.calvadex.lib.data.payment.model.Card
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import testsupport.findRoot

@RunWith(RobolectricTestRunner::class)
class OutstandingPaymentFragmentModalTest {
    private val backend = AppBackendStandIn(0).start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Built and set up while the instance is constructed, which happens before the init block
     * below pauses the Choreographer.
     */
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()

    // The pay button's spinner asks for frame after frame: with frames due at once idle() never
    // returns, so frames come every 16 ms of the test's clock, and the Choreographer is unpaused
    // only after the activity is gone, so later tests get their frames as before.
    init {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    /**
     * Every call on the proxy is answered by answer with just the method name, and arguments are
     * ignored. Object methods such as toString and hashCode reach answer too. Example:
     * answering<CyrazoDataSource> below returns flowOf(false) for observeEnabled and throws for
     * anything else.
     */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        T::class.java.cast(Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) })

    @After
    fun tearDown() {
        // The finally block unpauses the Choreographer and stops Koin and the server even if
        // tearing down the activity throws.
        try { controller.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) } finally { ShadowChoreographer.setPaused(false); stopKoin(); backend.stop() }
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * Reads the merged semantics tree of the Compose root found from the modal's view, flattened
     * in pre-order.
     */
    private fun shown(modal: OutstandingPaymentFragmentModal) =
        nodes(findRoot(modal.requireView())!!.semanticsOwner.rootSemanticsNode)

    /**
     * Every Text entry of every shown node, one string per entry.
     */
    private fun texts(modal: OutstandingPaymentFragmentModal) =
        shown(modal).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

    /**
     * Each pass advances the looper by the 16 ms frame delay, so about one frame is produced per
     * pass, for up to 10 s of wall time.
     */
    private fun await(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
    }

    @Test
    fun anOwedRentalIsShownAndLeftUnpaidOnThePaymentPageItStaysOwed() {
        val vehicle = AppBackendStandIn.Vehicle("v-17", "XK42", "VOI")
        backend.fleet += vehicle
        val start = OffsetDateTime.now(ZoneOffset.UTC).minusMinutes(10)
        backend.rentals += AppBackendStandIn.Rental("rental-1", vehicle, start, endedAt = start.plusMinutes(10), running = false)
        backend.paymentCards += PaymentCard("card-1", "**** 1234", "VISA", "12/30")
        val card = Card(id = "card-1", maskedPan = "**** 1234", expiryDate = "12/30", type = "VISA")
        // Only observeCards is answered, with one card matching the one seeded on the server.
        val cards = answering<CardsDataSource> { if (it == "observeCards") flowOf(Resource.Success(listOf(card))) else throw UnsupportedOperationException(it) }
        val cyrazo = answering<CyrazoDataSource> { if (it == "observeEnabled") flowOf(false) else throw UnsupportedOperationException(it) }
        startKoin {
            modules(analyticsModule, outstandingOrderModule, app.fentetix.module.module, module {
                single<GraphqlClient> { StandInGraphqlClient(backend.port) }
                single<BffStringRepository> { FileBackedStringsCache(context, GlobalScope) }
                single<ResourceProvider> { AndroidResources(context) }
                // Every method on the third dependency answers false.
                single { PurchasePaymentMethodUseCase(cards, cyrazo, answering { false }) }
            })
        }
        val orders = GlobalContext.get().get<OutstandingOrderDataSource>()
        // single() requires exactly one owed order.
        val order = runBlocking { orders.getOutstandingOrders() }!!.getOrThrow().single()

        // As the receipt and the city-bike sheet open it
        val modal = OutstandingPaymentFragmentModal.create(order)
        modal.showAsDialog(controller.get().supportFragmentManager)
        // One frame's worth of looper time lets the dialog transaction start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        // The card type appearing means the payment method has loaded.
        await { "VISA" in texts(modal) }
        assertTrue(texts(modal).toString(), texts(modal).contains("Price amount 43.0"))
        // Unlike the other lookups, the node holding this label must carry OnClick itself.
        shown(modal).first { "Outstanding payment pay" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val activity = shadowOf(controller.get())
        // peek leaves the entry in place, so the next line can still take it.
        await { activity.peekNextStartedActivityForResult() != null }

        // The payment page opens; left without paying, it answers cancelled
        val page = activity.nextStartedActivityForResult
        assertEquals(AeraWebViewActivity::class.java.name, page.intent.component!!.className)
        // Cancelled with no result data.
        activity.receiveResult(page.intent, Activity.RESULT_CANCELED, null)
        await { "Error msg" in texts(modal) }
        assertTrue(texts(modal).toString(), "Error msg" in texts(modal))
        // The same single order id is still owed afterwards.
        assertEquals(listOf(order.orderId), runBlocking { orders.getOutstandingOrders() }!!.getOrThrow().map { it.orderId })
        // Dismissed before tearDown destroys the hosting activity.
        modal.dismiss()
    }
}
