/*
 * Tests TicketPurchaseViewModel as the app's own Koin definition builds it, against
 * AppBackendStandIn, over three cases: a free offer whose payment stays unpaid, quick purchase
 * prices as the travellers change, and a quick purchase keeping its held ticket's zone. Every test
 * puts a held ticket and products into the backend, gets an offer from a real repository or
 * PurchaseUseCase, then calls purchaseModal, which starts Koin with AppModule's generated module
 * and the bindings it needs from other modules. Views are simulated by collecting the view model's
 * flows in GlobalScope jobs and polling with settle. tearDown clears the view models, cancels
 * collectors, stops Koin and then the backend.
 */
package no.calvadex.app.feature.ticket.purchase.newpurchase

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.HeldTicket
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.AppModule
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.payment.aera.AeraResult
import no.calvadex.app.feature.purchase.PurchaseEffect as PurchaseSideEffect
import no.calvadex.app.feature.purchase.PurchasePaymentMethodUseCase
import no.calvadex.app.feature.purchase.PurchaseState
import no.calvadex.app.feature.purchase.PurchaseUseCase
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.Resource
import no.calvadex.lib.data.order.OrderDataSource
import no.calvadex.lib.data.order.OrderRepository
import no.calvadex.lib.data.payment.model.Card
import no.calvadex.lib.data.ticketV2.TicketRepository
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketV2.cache.FileBackedTicketCache
import no.calvadex.lib.data.ticketV2.model.PassengerInput
import no.calvadex.lib.data.ticketV2.model.PassengerType
import no.calvadex.lib.data.ticketV2.model.TicketOffer
import orders.OrderGraphQlService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.koin.ksp.generated.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import service.TicketGraphQlService

@RunWith(RobolectricTestRunner::class)
class TicketPurchaseViewModelTest {
    /**
     * Every Clock2 reading is the wall clock, so elapsed, current and local time all match.
     */
    private object SystemClock : Clock2 {
        override fun getElapsedRealtime() = System.currentTimeMillis()
        override fun getCurrentTimeMillis() = System.currentTimeMillis()
        override fun getLocalTimeMillis() = System.currentTimeMillis()
    }

    // A Java interface answered with the given values by method name, else its return type's zero.
    private inline fun <reified T> blank(vararg answers: Pair<String, Any>): T =
        T::class.java.cast(Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: if (method.returnType == java.lang.Boolean.TYPE) false else null
        })

    /**
     * Created as each test instance is built; stopped last in tearDown.
     */
    private val backend = AppBackendStandIn(0).start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * One client shared by the ticket and order services, so both talk to the same backend.
     */
    private val client = StandInGraphqlClient(backend.port)
    /**
     * With no answers given, every UserPrefs call returns null, or false for a primitive boolean.
     */
    private val prefs = blank<no.calvadex.lib.data.user.prefs.UserPrefs>()
    private val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
    /**
     * Drops every message.
     */
    private val logger = object : AppLogger {
        override fun log(message: String, level: LogLevel, throwable: Throwable?, attributes: Map<String, String?>) = Unit
    }
    /**
     * The repository the tests load first; purchaseModal binds this same instance, so the view
     * model sees what the test loaded.
     */
    private val tickets = TicketRepository(FileBackedTicketCache(context, Json), TicketGraphQlService(client), prefs)
    /**
     * Every view model a test creates goes here so tearDown's clear() runs onCleared.
     */
    private val viewModels = ViewModelStore()
    private val collectors = mutableListOf<Job>()

    @After
    fun tearDown() {
        // View models are cleared and collectors cancelled before Koin and the backend stop, so no
        // work is left reaching either.
        viewModels.clear()
        collectors.forEach { it.cancel() }
        stopKoin()
        backend.stop()
    }

    /**
     * Polls until the condition holds or 10 seconds pass; a timeout does not fail here, the
     * assertions after it do. Each round sleeps 10 ms for network threads and moves the paused
     * main looper 10 ms ahead.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            // the view state is debounced on the main looper's clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    /**
     * One saved card of type VISA, as a Success, and CyrazoDataSource's observeEnabled emitting
     * false.
     */
    private fun paymentMethods() = PurchasePaymentMethodUseCase(
        blank<no.calvadex.lib.data.payment.CardsDataSource>(
            "observeCards" to MutableStateFlow<Resource<List<Card>>>(Resource.Success(listOf(Card("card-1", "4925000000000004", expiryDate = "12/30", type = "VISA")))),
        ),
        blank<no.calvadex.lib.data.payment.CyrazoDataSource>("observeEnabled" to flowOf(false)),
        blank(),
    )

    // The purchase modal's view model for [offer] as the app opens it: from the app's own definition; the test gives only
    // what other modules bind.
    private fun purchaseModal(offer: TicketOffer): TicketPurchaseViewModel {
        // Koin can be started only once at a time, so each test calls purchaseModal once; tearDown
        // stops it.
        startKoin {
            modules(AppModule().module, module {
                // The same repository instance the test already loaded.
                single<TicketRepository2> { tickets }
                // Orders go through the shared client to the backend.
                single<OrderDataSource> { OrderRepository(OrderGraphQlService(client)) }
                single<Clock2> { SystemClock }
                single<ResourceProvider> { resources }
                single<AppLogger> { this@TicketPurchaseViewModelTest.logger }
                single { prefs }
                // A factory, so each request builds a new PurchasePaymentMethodUseCase.
                factory { paymentMethods() }
                // These remaining bindings are blank proxies that answer null or false.
                single { blank<no.calvadex.lib.data.authentication.LoginStateProvider>() }
                single { blank<no.calvadex.lib.data.localcache.SyncStatus>() }
                single { blank<no.calvadex.core.analytics.AnalyticsClient>() }
                single { blank<no.calvadex.lib.data.flags.FeatureFlagRepository>() }
                single { blank<no.calvadex.lib.data.operationalflags.OperationalFlagDataSource>() }
                single { blank<no.calvadex.lib.util.deviceinfo.DeviceInfo>() }
                single { blank<no.calvadex.lib.data.newfeature.NewFeatureDataSource>() }
            })
        }
        // Resolved with the offer and null as parameters, then put in the store so tearDown clears
        // it.
        return GlobalContext.get().get<TicketPurchaseViewModel> { parametersOf(offer, null) }.also { viewModels.put("purchase", it) }
    }

    @Test
    fun aFreeOfferFromTheStandInIsShownAndItsPurchaseEndsUnpaidAtThePaymentPage() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        // A held ticket in zone 4 priced at 40.
        backend.tickets += HeldTicket("t-zone4", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(10), now.plusMinutes(50), price = 40.0)
        // An adult single product priced at 21.
        backend.products += AppBackendStandIn.Product("adult-single", "Single ticket", 21.0)
        runBlocking { tickets.getTickets() }
        // the stand-in's offer over the held ticket's own zone: nothing is added, so it is free (original price 0)
        val offer = PurchaseUseCase(paymentMethods(), tickets, blank(), prefs, blank(), blank(), blank(), blank(), blank(), logger, SystemClock)
            .apply { setTicketId("t-zone4") }.also { runBlocking { it.refreshOffers() } }.offerState.value.dataOrNull!!
        // Starts Koin, so no other Koin start may follow in this test.
        val viewModel = purchaseModal(offer)
        // The purchase package's PurchaseEffect, imported under the alias PurchaseSideEffect.
        val effects = mutableListOf<PurchaseSideEffect>()
        collectors += GlobalScope.launch(Dispatchers.Unconfined) { viewModel.getViewState().collect {} }
        // Every purchase event is appended, so effects.single() below also fails if more than one
        // arrives.
        collectors += GlobalScope.launch(Dispatchers.Unconfined) { viewModel.getPurchaseEvents().collect { effects += it } }
        // Waits until the full skeleton is gone, that is until the first view state is loaded.
        settle { !viewModel.getViewState().value.showFullSkeleton }

        val shown = viewModel.getViewState().value
        // A total of 0 ends in " 0".
        assertTrue(shown.totalPrice, shown.totalPrice!!.endsWith(" 0"))
        assertTrue(shown.zoneText, shown.zoneText.endsWith("4"))
        // The free offer still leaves the purchase button enabled.
        assertTrue(shown.isPurchaseButtonEnabled)

        viewModel.handleViewEvent(PurchaseEvent.PayClicked)
        // Waits for the first purchase effect after the pay click.
        settle { effects.isNotEmpty() }
        // the order goes to the stand-in's payment page
        val page = (effects.single() as PurchaseSideEffect.RequireAeraPayment).aeraConfirmationDetails
        // The payment URL is the backend's own localhost address with the order id in its path.
        assertEquals("http://localhost:${backend.port}/payment/${page.orderId}", page.paymentUrl)

        // even a page that claims success leaves the order unpaid: the backend refuses it and issues no ticket
        viewModel.handleViewEvent(PurchaseEvent.ReceivedAeraResult(AeraResult.Success))
        // Waits until the purchase state turns into an error.
        settle { viewModel.getPurchaseState().value is PurchaseState.Error }
        // The error text is the backend's refusal for the unpaid order, naming its id.
        assertEquals("Order ${page.orderId} is not paid", (viewModel.getPurchaseState().value as PurchaseState.Error).error)
        // Only the ticket held before the purchase is still there, so no ticket was issued.
        assertEquals(listOf("t-zone4"), backend.tickets.map { it.id })
    }

    @Test
    fun quickPurchasesModalListsTheProductsTravellersAndPricesTwoAdultsAndAChild() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        // The held ticket is priced at 21, the same as the adult product.
        backend.tickets += HeldTicket("t-zone4", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(10), now.plusMinutes(50), price = 21.0)
        backend.products += AppBackendStandIn.Product("adult-single", "Single ticket", 21.0)
        // A child product priced at 11.
        backend.products += AppBackendStandIn.Product("child-single", "Child single ticket", 11.0, userType = "CHILD")
        // quick purchase's offer: the held ticket's product again, for one adult over its zone
        val offer = (runBlocking { tickets.getSuggestedTicketOffers(null) } as Outcome.Success).data.single()
        val viewModel = purchaseModal(offer)
        // Unqualified, PurchaseEffect here is this package's type, not the aliased one above.
        val opened = mutableListOf<PurchaseEffect>()
        collectors += GlobalScope.launch(Dispatchers.Unconfined) { viewModel.getViewState().collect {} }
        // Effects from getEffectFlow, which carries the request to open traveller selection.
        collectors += GlobalScope.launch(Dispatchers.Unconfined) { viewModel.getEffectFlow().collect { opened += it } }
        settle { !viewModel.getViewState().value.showFullSkeleton }
        // One adult over one zone: 21.
        assertTrue(viewModel.getViewState().value.totalPrice, viewModel.getViewState().value.totalPrice!!.endsWith(" 21"))

        viewModel.handleViewEvent(PurchaseEvent.TravelersClicked)
        // Waits for the traveller selection effect.
        settle { opened.isNotEmpty() }
        // the picker offers the travellers of the products the modal's load fetched, the offer's adult counted
        assertEquals(
            listOf(PassengerInput(PassengerType.ADULT, 1), PassengerInput(PassengerType.CHILD, 0)),
            (opened.single() as PurchaseEffect.OpenTravellerSelection).initialSelection.passengers,
        )

        // Two adults and one child; the second argument is false.
        viewModel.handleViewEvent(PurchaseEvent.TravellerChanged(listOf(PassengerInput(PassengerType.ADULT, 2), PassengerInput(PassengerType.CHILD, 1)), false))
        // the stand-in's offer for them: each traveller at its product's price for the one zone, 2 x 21 + 11
        settle { viewModel.getViewState().value.totalPrice!!.endsWith(" 53") }
        // 2 × 21 + 11 = 53.
        assertTrue(viewModel.getViewState().value.totalPrice, viewModel.getViewState().value.totalPrice!!.endsWith(" 53"))
    }

    @Test
    fun quickPurchaseOfATicketHeldInZone10KeepsItsZoneAndPriceWhenTheTravellersChange() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        // Held in zone 10 at 21.
        backend.tickets += HeldTicket("t-zone10", "Single ticket", listOf("RUT:FareZone:10"), now.minusMinutes(10), now.plusMinutes(50), price = 21.0)
        backend.products += AppBackendStandIn.Product("adult-single", "Single ticket", 21.0)
        // The one suggested offer, for the held ticket's product.
        val offer = (runBlocking { tickets.getSuggestedTicketOffers(null) } as Outcome.Success).data.single()
        val viewModel = purchaseModal(offer)
        collectors += GlobalScope.launch(Dispatchers.Unconfined) { viewModel.getViewState().collect {} }
        // Waits until the first view state has loaded.
        settle { !viewModel.getViewState().value.showFullSkeleton }

        // Only the traveller count changes.
        viewModel.handleViewEvent(PurchaseEvent.TravellerChanged(listOf(PassengerInput(PassengerType.ADULT, 2)), false))
        // the offer for two adults is asked over the held ticket's zone 10: 2 x 21
        settle { viewModel.getViewState().value.totalPrice!!.endsWith(" 42") }
        val shown = viewModel.getViewState().value
        // The zone text still ends with the held ticket's zone 10.
        assertTrue(shown.zoneText, shown.zoneText.endsWith("10"))
        // 2 × 21 = 42.
        assertTrue(shown.totalPrice, shown.totalPrice!!.endsWith(" 42"))
    }
}
