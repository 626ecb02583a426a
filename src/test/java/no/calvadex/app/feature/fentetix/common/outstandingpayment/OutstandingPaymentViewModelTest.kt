/*
 * Drives OutstandingPaymentViewModel directly, without any UI, against the AppBackendStandIn
 * server for a rental it reports as owed. A local Koin application, not registered globally,
 * supplies analytics and the outstanding-order source. Card and Cyrazo sources are reflective
 * proxies answering one method each. In the first test the Initial event must yield one
 * AeraConfirmationRequired action, and a confirmed payment must end in Error with the order still
 * owed. The second test, with no cards, must reach Error from Initial alone. Each view model is
 * cleared through a ViewModelStore at the end.
 */
package no.calvadex.app.feature.fentetix.common.outstandingpayment

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.PaymentCard
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.feature.purchase.PurchasePaymentMethodUseCase
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.common.Resource
import no.calvadex.lib.data.outstandingorder.OutstandingOrderDataSource
import no.calvadex.lib.data.outstandingorder.outstandingOrderModule
import no.calvadex.lib.data.payment.CardsDataSource
import no.calvadex.lib.data.payment.CyrazoDataSource
import no.calvadex.lib.data.payment.model.Card
import no.renbeto.ds.view.buttons.LoadingState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OutstandingPaymentViewModelTest {
    private val backend = AppBackendStandIn(0).start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Since this container is never made global, tearDown closes it with koin.close rather than
     * stopKoin; its client points at this instance's server.
     */
    private val koin = koinApplication {
        modules(analyticsModule, outstandingOrderModule, module { single<GraphqlClient> { StandInGraphqlClient(backend.port) } })
    }

    /**
     * Every proxied call is answered from the method name alone, arguments ignored, and Object
     * methods reach answer as well.
     */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        T::class.java.cast(Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) })

    @After
    fun tearDown() {
        koin.close()
        backend.stop()
    }

    /**
     * idle() runs only work already due without moving the clock; polling stops after 10 s of wall
     * time and returns quietly.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun anEndedRentalIsOwedAndSettlingItByCardStaysUnpaid() {
        val vehicle = AppBackendStandIn.Vehicle("v-17", "XK42", "VOI")
        backend.fleet += vehicle
        val start = OffsetDateTime.now(ZoneOffset.UTC).minusMinutes(10)
        backend.rentals += AppBackendStandIn.Rental("rental-1", vehicle, start, endedAt = start.plusMinutes(10), running = false)
        backend.paymentCards += PaymentCard("card-1", "**** 1234", "VISA", "12/30")
        val orders = koin.koin.get<OutstandingOrderDataSource>()
        // single() requires exactly one owed order before the view model is built.
        val order = runBlocking { orders.getOutstandingOrders() }!!.getOrThrow().single()
        val card = Card(id = "card-1", maskedPan = "**** 1234", expiryDate = "12/30", type = "VISA")
        val cards = answering<CardsDataSource> { if (it == "observeCards") flowOf(Resource.Success(listOf(card))) else throw UnsupportedOperationException(it) }
        val cyrazo = answering<CyrazoDataSource> { if (it == "observeEnabled") flowOf(false) else throw UnsupportedOperationException(it) }
        val paymentMethods = PurchasePaymentMethodUseCase(cards, cyrazo, answering { false })
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        val viewModel = OutstandingPaymentViewModel(order, koin.koin.get<AnalyticsClient>(), paymentMethods, orders, resources)
        val events = mutableListOf<PaymentConfirmationAction>()
        // Collection starts before any event is sent and runs unconfined, so each emitted action
        // is appended at once in the emitting thread.
        val collecting = GlobalScope.launch(Dispatchers.Unconfined) { viewModel.events.collect { events += it } }
        // Events are sent only after the payment method has been resolved from the cards flow.
        settle { viewModel.uiState.value.paymentMethod != null }

        viewModel.onViewEvent(PaymentConfirmationResult.Initial)
        settle { events.isNotEmpty() }
        viewModel.onViewEvent(PaymentConfirmationResult.PaymentConfirmed(true))
        settle { viewModel.uiState.value.progressButtonState == LoadingState.Error }
        // Captured before the view model is cleared below.
        val state = viewModel.uiState.value
        // The GlobalScope job is cancelled here, or it would keep collecting after the test.
        collecting.cancel()
        // Clearing the store clears the view model, which cancels its viewModelScope work.
        ViewModelStore().run { put("owed", viewModel); clear() }

        // Ten minutes at 3 a minute (the started minute counted) after the unlock price of 10.
        assertEquals(43.0, state.amount, 0.001)
        // single() also checks that exactly one action was emitted.
        assertTrue(events.single() is PaymentConfirmationAction.AeraConfirmationRequired)
        assertEquals(LoadingState.Error, state.progressButtonState)
        // The same single order id is still owed after the failed attempt.
        assertEquals(listOf(order.orderId), runBlocking { orders.getOutstandingOrders() }!!.getOrThrow().map { it.orderId })
    }

    @Test
    fun payingWithNoPaymentMethodShowsAnError() {
        val vehicle = AppBackendStandIn.Vehicle("v-17", "XK42", "VOI")
        backend.fleet += vehicle
        val start = OffsetDateTime.now(ZoneOffset.UTC).minusMinutes(10)
        backend.rentals += AppBackendStandIn.Rental("rental-1", vehicle, start, endedAt = start.plusMinutes(10), running = false)
        val orders = koin.koin.get<OutstandingOrderDataSource>()
        val order = runBlocking { orders.getOutstandingOrders() }!!.getOrThrow().single()
        // An empty card list leaves no payment method to pay with.
        val cards = answering<CardsDataSource> { if (it == "observeCards") flowOf(Resource.Success(emptyList<Card>())) else throw UnsupportedOperationException(it) }
        val cyrazo = answering<CyrazoDataSource> { if (it == "observeEnabled") flowOf(false) else throw UnsupportedOperationException(it) }
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        val viewModel = OutstandingPaymentViewModel(order, koin.koin.get<AnalyticsClient>(), PurchasePaymentMethodUseCase(cards, cyrazo, answering { false }), orders, resources)

        // Sent without waiting for a payment method, since none can arrive.
        viewModel.onViewEvent(PaymentConfirmationResult.Initial)
        settle { viewModel.uiState.value.progressButtonState == LoadingState.Error }

        assertEquals(LoadingState.Error, viewModel.uiState.value.progressButtonState)
        ViewModelStore().run { put("owed", viewModel); clear() }
    }
}
