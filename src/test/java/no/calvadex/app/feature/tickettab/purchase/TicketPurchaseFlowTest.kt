/*
 * Walks the ticket purchase flow screen by screen against a locally started AppBackendStandIn,
 * building each step's view model by hand over shared repositories and one TicketPurchaseUseCase.
 * TicketPurchaseViewModel's navigation effects are recorded as routes. Each step advances by
 * calling its actions and then onNext on the flow, with settle polling until the asynchronous
 * result appears. The tests cover a traveller step ending unpaid, a zone step whose price the
 * summary composable renders, and a backend notice on the traveller step.
 */
package no.calvadex.app.feature.tickettab.purchase

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.component.composable.AnimatedStateButton2State
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.feature.payment.aera.AeraResult
import no.calvadex.app.feature.purchase.PurchasePaymentMethodUseCase
import no.calvadex.app.feature.tickettab.purchase.entry.TicketPurchaseEntryViewModel
import no.calvadex.app.feature.tickettab.purchase.mappers.TravellerMapper
import no.calvadex.app.feature.tickettab.purchase.mappers.ZoneMapper
import no.calvadex.app.feature.tickettab.purchase.summary.TicketPurchaseSummaryContent
import no.calvadex.app.feature.tickettab.purchase.summary.TicketPurchaseSummaryEvent
import no.calvadex.app.feature.tickettab.purchase.summary.TicketPurchaseSummaryUseCase
import no.calvadex.app.feature.tickettab.purchase.summary.TicketPurchaseSummaryViewModel
import no.calvadex.app.feature.tickettab.purchase.traveller.TicketPurchaseTravellerViewModel
import no.calvadex.app.feature.tickettab.purchase.zone.TicketPurchaseZoneViewModel
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.common.Resource
import no.calvadex.lib.data.order.OrderRepository
import no.calvadex.lib.data.payment.model.Card
import no.calvadex.lib.data.products.ProductsGraphQlService
import no.calvadex.lib.data.purchase.PurchaseFlowConfigurationRepository
import no.calvadex.lib.data.products.model.ProductsRepository
import no.calvadex.lib.data.ticketV2.TicketRepository
import no.calvadex.lib.data.ticketV2.cache.FileBackedTicketCache
import no.calvadex.lib.data.zone.ZoneRepositoryImpl
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import orders.OrderGraphQlService
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import productfilter.TicketPurchaseRoute
import service.PurchaseFlowConfigurationService
import service.TicketGraphQlService
import no.renbeto.ds.view.dialogs.DialogContent

@RunWith(RobolectricTestRunner::class)
class TicketPurchaseFlowTest {
    // A Java interface answered with the given values by method name, else its return type's zero.
    private inline fun <reified T> blank(vararg answers: Pair<String, Any>): T =
        T::class.java.cast(Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: if (method.returnType == java.lang.Boolean.TYPE) false else null
        })

    /**
     * The backend each test seeds. Every client, repository and use case below reaches it through
     * the one client on its port.
     */
    private val backend = AppBackendStandIn(0).start()
    private val client = StandInGraphqlClient(backend.port)
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = blank<no.calvadex.lib.data.user.prefs.UserPrefs>()
    private val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
    private val analytics = blank<no.calvadex.core.analytics.AnalyticsClient>()
    private val tickets = TicketRepository(FileBackedTicketCache(context, Json), TicketGraphQlService(client), prefs)
    /**
     * The same instance is handed to every step's view model in a test, so each screen works on
     * the same purchase.
     */
    private val purchase = TicketPurchaseUseCase(
        ProductsRepository(ProductsGraphQlService(client), prefs), PurchaseFlowConfigurationRepository(PurchaseFlowConfigurationService(client)),
        tickets, resources, blank(), blank(), prefs,
    )
    private val viewModels = ViewModelStore()
    /**
     * GlobalScope collector jobs, which nothing else cancels.
     */
    private val collectors = mutableListOf<Job>()

    @After
    fun tearDown() {
        // cleared as their screens would be, so their collectors stop before the stand-in does
        viewModels.clear()
        collectors.forEach { it.cancel() }
        backend.stop()
    }

    /**
     * Polls for up to 10 seconds, sleeping 10 ms and then draining the main looper on each pass.
     * It never fails on timeout, leaving that to the assertion that follows.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Picks the one plain row with the given text across all traveller groups; it throws if there
     * is none or more than one.
     */
    private fun TicketPurchaseTravellerViewModel.row(text: String) =
        getStateFlow().value.travelersList.flatMap { it.listItems }.filterIsInstance<ListItem.NormalItem>().single { it.text == text }

    @Test
    fun twoAdultsOnADayTicketGetTheStandInsPriceAndThePurchaseEndsUnpaidOnThePaymentPage() {
        // Same name, category and area as the child product, differing only in user type and
        // price.
        backend.products += AppBackendStandIn.Product("adult-day", "Day ticket", 30.0, userType = "ADULT", category = "day", area = listOf("RUT:FareZone:4"))
        backend.products += AppBackendStandIn.Product("child-day", "Day ticket", 15.0, userType = "CHILD", category = "day", area = listOf("RUT:FareZone:4"))
        val flow = TicketPurchaseViewModel(purchase, prefs, analytics).also { viewModels.put("flow", it) }
        val routes = mutableListOf<TicketPurchaseRoute>()
        // Every effect is cast to Navigate, so any other effect type fails inside the collector
        // rather than at an assertion.
        collectors += GlobalScope.launch(Dispatchers.Unconfined) { flow.getEffectFlow().collect { routes += (it as TicketPurchaseEffect.Navigate).route } }

        val entry = TicketPurchaseEntryViewModel(purchase, resources, analytics).also { viewModels.put("entry", it) }
        // Waits until some entry row is clickable, which marks the entry as loaded; every row is
        // cast to NormalItem.
        settle { entry.uiState.value.entryList.any { list -> list.listItems.any { (it as ListItem.NormalItem).onClick != null } } }
        (entry.uiState.value.entryList.single().listItems.single() as ListItem.NormalItem).onClick!!()
        flow.onNext()
        settle { routes.isNotEmpty() }

        // both user types are sold in the category, so the travellers are asked for; none chosen is refused
        val travellers = TicketPurchaseTravellerViewModel(purchase, resources, analytics, TravellerMapper()).also { viewModels.put("travellers", it) }
        // Purchase is tried before any traveller is picked, and the only check is that an error
        // message appears.
        travellers.onPurchaseClicked()
        assertNotNull(travellers.getStateFlow().value.errorMessage)
        // Raising Adult twice gives the two travellers the price below is based on.
        repeat(2) { (travellers.row("Adult").trailing as ItemStyle.Trailing.Stepper).onIncreasedClicked() }
        travellers.onPurchaseClicked()
        // Each onNext is expected to add one route, so the wait counts routes.
        flow.onNext()
        settle { routes.size == 2 }

        val card = Card(id = "card-1", maskedPan = "**** 1234", expiryDate = "12/30", type = "VISA")
        // Starts with no saved cards, so the first purchase attempt has no payment method.
        val cards = MutableStateFlow<Resource<List<Card>>>(Resource.Success(emptyList()))
        // Card list from the flow above, Cyrazo reported off and the third dependency blank. The
        // same instance goes to both the summary use case and the summary view model.
        val paymentMethods = PurchasePaymentMethodUseCase(
            blank<no.calvadex.lib.data.payment.CardsDataSource>("observeCards" to cards),
            blank<no.calvadex.lib.data.payment.CyrazoDataSource>("observeEnabled" to flowOf(false)),
            blank(),
        )
        val summary = TicketPurchaseSummaryViewModel(
            purchase,
            PurchaseUseCaseV3(tickets, OrderRepository(OrderGraphQlService(client))),
            TicketPurchaseSummaryUseCase(
                resources,
                paymentMethods,
                blank<no.calvadex.lib.data.operationalflags.OperationalFlagDataSource>("isEnabled" to true),
                prefs,
                blank<no.calvadex.lib.data.authentication.LoginStateProvider>("isAuthenticated" to true),
            ),
            paymentMethods,
            resources,
            analytics,
        ).also { viewModels.put("summary", it) }
        val events = mutableListOf<TicketPurchaseSummaryEvent>()
        // Summary effects go into events, where the purchase attempt is read.
        collectors += GlobalScope.launch(Dispatchers.Unconfined) { summary.effectsFlow.collect { events += it } }
        settle { !summary.uiStateFlow.value.priceInfo.isLoading }
        // A snapshot taken before the purchase, used for the summary and price assertions at the
        // end.
        val offer = summary.uiStateFlow.value

        // without a payment method nothing is bought
        summary.onPurchase()
        assertNotNull(summary.uiStateFlow.value.paymentMethodError)
        // Emitting a card lets the use case select it, which the next wait checks.
        cards.value = Resource.Success(listOf(card))
        settle { paymentMethods.selectedMethod != null }
        // Clears the payment-method error from the first attempt before retrying.
        summary.clearAlerts()
        summary.onPurchase()
        settle { events.isNotEmpty() }
        // single() and the cast require exactly one event, the confirmation request.
        val confirmation = (events.single() as TicketPurchaseSummaryEvent.ConfirmationRequired).confirmationRequired
        // even a payment page reporting success can't complete the order: the billing stand-in takes no payment
        summary.onPaymentResult(AeraResult.Success)
        // The refusal reaches the screen as errorText, which is asserted below.
        settle { summary.uiStateFlow.value.errorText != null }

        // There is no Zone route here because these products cover one area, unlike those in the
        // zone test.
        assertEquals(listOf(TicketPurchaseRoute.Traveller, TicketPurchaseRoute.Summary), routes)
        assertEquals("2 adults", offer.summaryInfo.travellers)
        // two adults at 30 in the area's one zone
        assertTrue(offer.priceInfo.totalPrice, offer.priceInfo.totalPrice.endsWith(" 60"))
        assertEquals(
            "http://localhost:${backend.port}/payment/${confirmation.orderId}",
            (confirmation.confirmationDetails as PurchaseConfirmation.AeraConfirmation).webViewUrl,
        )
        assertEquals("Order ${confirmation.orderId} is not paid", summary.uiStateFlow.value.errorText)
        assertEquals(emptyList<AppBackendStandIn.HeldTicket>(), backend.tickets)
    }

    @Test
    fun choosingTheZonesOfAnAreaTicketReachesTheSummaryScreenWithTheStandInsPriceForThem() {
        backend.products += AppBackendStandIn.Product("single-1", "Single ticket", 40.0, category = "single", area = listOf("RUT:FareZone:4"))
        // single-2 covers zones 4 and 10, and the price check later expects 40.0 for each of those
        // two zones.
        backend.products += AppBackendStandIn.Product("single-2", "Single ticket", 40.0, category = "single", area = listOf("RUT:FareZone:4", "RUT:FareZone:10"))
        val flow = TicketPurchaseViewModel(purchase, prefs, analytics).also { viewModels.put("flow", it) }
        val routes = mutableListOf<TicketPurchaseRoute>()
        collectors += GlobalScope.launch(Dispatchers.Unconfined) { flow.getEffectFlow().collect { routes += (it as TicketPurchaseEffect.Navigate).route } }
        val entry = TicketPurchaseEntryViewModel(purchase, resources, analytics).also { viewModels.put("entry", it) }
        settle { entry.uiState.value.entryList.any { list -> list.listItems.any { (it as ListItem.NormalItem).onClick != null } } }
        (entry.uiState.value.entryList.single().listItems.single() as ListItem.NormalItem).onClick!!()
        flow.onNext()
        settle { routes.isNotEmpty() }

        // the ticket is sold for two areas, so the zones are asked for; from the first zone, with no destination nothing is bought
        val zones = ZoneRepositoryImpl(order.api.OrderGraphQlService(client)).also { runBlocking { it.refreshZones() } }
        val zone = TicketPurchaseZoneViewModel(purchase, ZoneMapper(blank(), blank(), resources, zones), zones, resources, analytics)
            .also { viewModels.put("zone", it) }
        // Every event the zone view model sends calls onNext on the flow, which is how its
        // purchase moves the flow on to the summary.
        collectors += GlobalScope.launch(Dispatchers.Unconfined) { zone.events.collect { flow.onNext() } }
        zone.purchaseTicket()
        // The first attempt fails with the missing-selection text instead of advancing.
        assertEquals("Zone selection missing", zone.getUiState().value.placeFromText)
        zone.onZoneSelected(zones.getZoneById("RUT:FareZone:10").zone)
        // Waits for the zone count to be computed from the new choice.
        settle { zone.getUiState().value.numberOfZones != null }
        zone.purchaseTicket()
        settle { routes.size == 2 }

        val paymentMethods = PurchasePaymentMethodUseCase(
            blank<no.calvadex.lib.data.payment.CardsDataSource>("observeCards" to MutableStateFlow<Resource<List<Card>>>(Resource.Success(emptyList()))),
            blank<no.calvadex.lib.data.payment.CyrazoDataSource>("observeEnabled" to flowOf(false)),
            blank(),
        )
        val summary = TicketPurchaseSummaryViewModel(
            purchase, PurchaseUseCaseV3(tickets, OrderRepository(OrderGraphQlService(client))),
            TicketPurchaseSummaryUseCase(resources, paymentMethods, blank(), prefs, blank()), paymentMethods, resources, analytics,
        ).also { viewModels.put("summary", it) }
        settle { !summary.uiStateFlow.value.priceInfo.isLoading }

        assertEquals(listOf(TicketPurchaseRoute.Zone, TicketPurchaseRoute.Summary), routes)
        // From zone 4 to zone 10 counts as two zones, matching single-2's area.
        assertEquals("Zone count 2", zone.getUiState().value.numberOfZones)
        // one adult at 40 in each of the two zones
        assertTrue(summary.uiStateFlow.value.priceInfo.totalPrice, summary.uiStateFlow.value.priceInfo.totalPrice.endsWith(" 80"))

        // the summary screen's content shows that price
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Renders a snapshot of the current state with no-op callbacks; later state changes
            // are not shown.
            TetTheme { TicketPurchaseSummaryContent(summary.uiStateFlow.value, Color.White, AnimatedStateButton2State(), {}, {}, {}, {}, {}) }
        }
        // Lets the composition run before the tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Collects each node's Text, joining multi-part text into one string.
        val texts = nodes(root(activity.window.decorView).semanticsOwner.rootSemanticsNode)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        // The activity is finished and the looper drained before asserting, so nothing is left
        // running if the assertion fails.
        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
        // The formatted total must appear verbatim as one text node.
        assertTrue(texts.toString(), summary.uiStateFlow.value.priceInfo.totalPrice in texts)
    }

    @Test
    fun aNoticeTheBackendHoldsForTheTravellerStepShowsThereAndOpensItsDialog() {
        backend.products += AppBackendStandIn.Product("adult-day", "Day ticket", 30.0, userType = "ADULT", category = "day", area = listOf("RUT:FareZone:4"))
        backend.products += AppBackendStandIn.Product("child-day", "Day ticket", 15.0, userType = "CHILD", category = "day", area = listOf("RUT:FareZone:4"))
        // The notice targets the TRAVELLER_SELECTION step. Its second field is the inline message,
        // and the last two are the dialog's title and text, as asserted below.
        backend.purchaseNotices += AppBackendStandIn.PurchaseNotice("TRAVELLER_SELECTION", "Children ride free", "Children", "Children ride free with an adult")
        // the purchase asks for its configuration as its first step is configured
        TicketPurchaseViewModel(purchase, prefs, analytics).also { viewModels.put("flow", it) }.configureStep(false)
        val entry = TicketPurchaseEntryViewModel(purchase, resources, analytics).also { viewModels.put("entry", it) }
        settle { entry.uiState.value.entryList.any { list -> list.listItems.any { (it as ListItem.NormalItem).onClick != null } } }
        (entry.uiState.value.entryList.single().listItems.single() as ListItem.NormalItem).onClick!!()

        val travellers = TicketPurchaseTravellerViewModel(purchase, resources, analytics, TravellerMapper()).also { viewModels.put("travellers", it) }
        // Waits for the notice loaded for this step to reach the state.
        settle { travellers.getStateFlow().value.purchaseNoticeState != null }
        val notice = travellers.getStateFlow().value.purchaseNoticeState!!
        assertEquals("Children ride free", notice.notice.message.text?.text)
        notice.onClick()
        // The dialog is read straight after onClick, with no settle in between.
        val dialog = travellers.getStateFlow().value.dialogState as DialogContent.Action
        assertEquals(listOf("Children", "Children ride free with an adult"), listOf(dialog.title, dialog.text))
    }

    /**
     * Depth-first search for the first view that is a compose root. runCatching turns the failed
     * cast on leaf views into null, and firstNotNullOf throws if no child yields a root.
     */
    private fun root(view: View): ViewRootForTest =
        view as? ViewRootForTest ?: (view as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { root(g.getChildAt(it)) }.getOrNull() } }

    /**
     * Pre-order list of a node and all its descendants.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
}
