/*
 * Drives QuickPurchaseListViewModel end to end against a locally started AppBackendStandIn. Each
 * test seeds the backend's products and held tickets, then tapSuggestion builds real repositories
 * and use cases over a GraphQL client on the backend's port, waits for the single suggestion to
 * load and taps it. The tests check two things: the effects collected from that tap, and the
 * TicketPurchaseUseCase the tap fed. Interfaces the tests don't exercise come from blank proxies.
 * tearDown clears the view models before it closes Koin and stops the backend.
 */
package no.calvadex.app.feature.tickettab.main.quickpurchase

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.HeldTicket
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.tickettab.common.SuggestedTicketUseCase
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseUseCase
import no.calvadex.core.analytics.AnalyticsConfig
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.flags.SyncState
import no.calvadex.lib.data.products.ProductsGraphQlService
import no.calvadex.lib.data.products.model.ProductsRepository
import no.calvadex.lib.data.ticketV2.TicketRepository
import no.calvadex.lib.data.ticketV2.cache.FileBackedTicketCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import productfilter.TicketPurchaseRoute
import service.TicketGraphQlService

@RunWith(RobolectricTestRunner::class)
class QuickPurchaseListViewModelTest {
    /**
     * Every reading returns wall-clock milliseconds, elapsed realtime included, so the validity
     * windows the tests build from OffsetDateTime.now share the time base the suggestion use case
     * reads.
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
     * Started as each test instance is built, since JUnit makes a new instance per test; tearDown
     * stops it.
     */
    private val backend = AppBackendStandIn(0).start()
    /**
     * An isolated Koin application, not the global one, used only to resolve AnalyticsConfig from
     * the analytics and app modules; tearDown closes it.
     */
    private val koin = koinApplication { modules(analyticsModule, app.modules.module) }
    /**
     * Holding the view models here lets tearDown clear them, which cancels their viewModelScope
     * work.
     */
    private val viewModels = ViewModelStore()
    /**
     * Set by tapSuggestion, so a test may read it only after that call.
     */
    private lateinit var purchase: TicketPurchaseUseCase

    @After
    fun tearDown() {
        // View models stop first, before the Koin objects and the backend they use are shut down.
        viewModels.clear()
        koin.close()
        backend.stop()
    }

    @Test
    fun aTicketTheUserHoldsIsSuggestedAndTappingItOpensThePurchaseWithItsProductsAndZones() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        backend.products += AppBackendStandIn.Product("adult-single", "Single ticket", 40.0)
        // Valid from ten minutes ago to fifty minutes ahead, so it is valid at the moment the
        // suggestions load.
        backend.tickets += HeldTicket("t-held", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(10), now.plusMinutes(50))
        // the new purchase flow is on
        val (item, effects) = tapSuggestion(newFlow = true)

        assertEquals("Single ticket", item.name)
        // Exactly one effect is expected, the new-flow navigation.
        assertEquals(listOf<QuickPurchaseAction>(QuickPurchaseAction.OpenNewPurchaseFlow), effects)
        // the proposal's product, travellers and zones are all chosen, so the purchase goes straight to its summary
        assertEquals(TicketPurchaseRoute.Summary, purchase.resolveNextRoute())
    }

    @Test
    fun withTheOlderFlowAHeldTicketsProductIsOfferedAgainAndTappingItOpensThatOffersPurchase() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        backend.products += AppBackendStandIn.Product("adult-single", "Single ticket", 40.0)
        // minutes = 1440 and ticketType "DAY" set this product apart from the 40.0 single.
        backend.products += AppBackendStandIn.Product("adult-day", "Day ticket", 120.0, minutes = 1440, ticketType = "DAY")
        // Named after the day product, so the assertions expect the day product's 120.0 rather
        // than the single's 40.0.
        backend.tickets += HeldTicket("t-held", "Day ticket", listOf("RUT:FareZone:4"), now.minusMinutes(10), now.plusHours(20))
        val (item, effects) = tapSuggestion(newFlow = false)

        assertEquals("Day ticket", item.name)
        // single() fails unless exactly one effect was emitted, and the cast fails if that effect
        // is the new-flow action.
        val offer = (effects.single() as QuickPurchaseAction.OpenOldPurchaseFlow).ticketOffer!!
        // one adult in the held ticket's zone at the day product's price
        assertEquals(120.0, offer.totalPrice.amount, 0.001)
    }

    /**
     * The steps run in order: build the graph over the backend's port, start collecting effects,
     * poll until the list has loaded, tap the one item, then drain the main looper before
     * cancelling the collector.
     */
    private fun tapSuggestion(newFlow: Boolean): Pair<QuickPurchaseItem, List<QuickPurchaseAction>> {
        val client = StandInGraphqlClient(backend.port)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = blank<no.calvadex.lib.data.user.prefs.UserPrefs>()
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        val tickets = TicketRepository(FileBackedTicketCache(context, Json), TicketGraphQlService(client), prefs)
        purchase = TicketPurchaseUseCase(ProductsRepository(ProductsGraphQlService(client), prefs), blank(), tickets, resources, blank(), blank(), prefs)
        // observeFlags starts at DONE, and isEnabled returns newFlow for any flag name asked.
        val flags = blank<no.calvadex.lib.data.flags.FeatureFlagRepository>("observeFlags" to MutableStateFlow(SyncState.DONE), "isEnabled" to newFlow)
        val viewModel = QuickPurchaseListViewModel(
            blank(), flags, QuickPurchaseModelMapper(resources), SuggestedTicketUseCase(tickets, SystemClock), tickets, purchase,
            koin.koin.get<AnalyticsConfig>(),
        ).also { viewModels.put("quick", it) }
        val effects = mutableListOf<QuickPurchaseAction>()
        // Unconfined starts the collection at once on this thread, so it is listening before the
        // tap. Because it lives in GlobalScope, it must be cancelled by hand.
        val collector = GlobalScope.launch(Dispatchers.Unconfined) { viewModel.getEffects().collect { effects += it } }

        // Polls for up to 10 seconds. Each pass sleeps 10 ms so work off the main thread can
        // progress, then runs whatever was posted to the main looper. It stops once the list is
        // non-empty with no item loading; on timeout it simply falls through.
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.state.value.quickPurchaseItems.let { it.isEmpty() || it.any { item -> item.isLoading } } && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // single() throws if the wait timed out with no items or if more than one suggestion
        // appeared.
        val item = viewModel.state.value.quickPurchaseItems.single()
        item.onPurchaseAgainTapped()
        // Runs the main-looper work the tap posted before the collector is cancelled.
        shadowOf(Looper.getMainLooper()).idle()
        collector.cancel()
        return item to effects
    }
}
