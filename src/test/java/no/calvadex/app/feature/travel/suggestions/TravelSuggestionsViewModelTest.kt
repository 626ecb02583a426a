/*
 * Tests TravelSuggestionsViewModel and its screens under Robolectric against a local
 * AppBackendStandIn, reached through a real TravelRepositoryImpl on a StandInGraphqlClient.
 * viewModel() builds each test's view model from real strings, preferences and repositories, a
 * signed-out login and an empty stored-trips flow. Proxies that do nothing fill every other
 * dependency. A new view model starts its Parken-to-Torget search without any screen, so tests
 * poll with waitFor while idling the main looper. The tests cover the card list, the filter button
 * layout, the arrive-by text, errors after the backend stops, and the change-time round trip.
 * tearDown stops Koin and the backend and destroys any activity stored in screen.
 */
package no.calvadex.app.feature.travel.suggestions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.navigation.compose.rememberNavController
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import api.TransitRepository
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import location2.GeoPoint
import no.calvadex.app.R
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.feature.home.LocalRootNavigator
import no.calvadex.app.feature.peltalin.sheet2.TravelSuggestionsSheet2
import no.calvadex.app.feature.purchase.PurchasePaymentMethodUseCase
import no.calvadex.app.feature.ticket.purchase.CustomTicketPurchaseUseCase
import no.calvadex.app.feature.ticket.purchase.typev2.TicketItemsHolder
import no.calvadex.app.feature.travel.changetime.ChangeTimeActivity
import no.calvadex.app.feature.travel.changetime.ChangeTimeResult
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportAnalytics
import no.calvadex.app.feature.travel.suggestions.ui.TravelSuggestionsScreen
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.authentication.LoginState
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.travel.TripTimeMode
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.time.Clock2
import java.time.LocalDateTime
import no.calvadex.app.common.extensions.formatTodayOrDateTime
import kotlinx.coroutines.flow.flowOf
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import app.feature.flows.module as travelModule
import no.calvadex.lib.data.place.PlaceToPlace
import no.calvadex.lib.data.search.SearchRepository
import no.calvadex.lib.data.storetrip.StoreTripLocalSource
import no.calvadex.lib.data.storetrip.StoreTripRepository
import no.calvadex.lib.data.travel.TravelRepositoryImpl
import no.calvadex.lib.data.user.prefs.SharedPrefsUserPreferences
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import searchservice.SearchService
import vellevo.StoredTripResult

@RunWith(RobolectricTestRunner::class)
class TravelSuggestionsViewModelTest {
    private val backend = AppBackendStandIn(0).start()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    // An interface whose methods do nothing and answer their return type's zero.
    private inline fun <reified T> blank(): T =
        T::class.java.cast(Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.returnType == java.lang.Boolean.TYPE) false else null
        })

    /**
     * Each call builds a fresh view model with its own collaborators. When walkRequest is set, the
     * search starts from that request's places and time, as the arrive-by text test relies on.
     */
    private fun viewModel(walkRequest: vellevo.WalkRequest? = null): TravelSuggestionsViewModel {
        // The same signed-out provider goes to the travel repository, the purchase use case and
        // the view model, so all of them see an anonymous user.
        val signedOut = object : LoginStateProvider {
            override fun getLoginState() = LoginState.ANONYMOUS
            override fun isAuthenticated() = false
        }
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        val prefs = SharedPrefsUserPreferences(context, Json)
        // Only this repository talks to the backend; the search, purchase and stored-trip parts
        // get proxies that answer nothing.
        val repository = TravelRepositoryImpl(TransitRepository(StandInGraphqlClient(backend.port)), signedOut)
        val purchase = CustomTicketPurchaseUseCase(blank(), TicketItemsHolder(), blank(), blank(), PurchasePaymentMethodUseCase(blank(), blank(), blank()),
            prefs, signedOut, blank(), blank(), blank(), blank(), blank())
        val trips = MutableStateFlow(emptyList<StoredTripResult>())
        // Every call on this StoreTripLocalSource proxy returns the one flow, trips, and that flow
        // stays an empty list.
        val noStoredTrips = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StoreTripLocalSource::class.java)) { _, _, _ -> trips } as StoreTripLocalSource
        return TravelSuggestionsViewModel(
            PlaceToPlace(Place("", "Parken", GeoPoint(59.9210, 10.7500)), Place("", "Torget", GeoPoint(59.9120, 10.7500))),
            walkRequest, resources, blank(), SearchRepository(SearchService(blank()), context, Json), purchase, BottomSheetState(), prefs, signedOut,
            StoreTripRepository(blank(), noStoredTrips), blank(), blank(),
            TravelSuggestionsSearchUseCase(repository, resources, prefs, blank(), blank()), DemandResponsiveTransportAnalytics(blank()), blank(),
        )
    }

    /**
     * The check runs at most 100 rounds; each round where done() is still false idles the looper
     * and sleeps 50 ms, about 5 s in all. The wait never fails by itself, so a timeout shows up in
     * the asserts that follow.
     */
    private fun waitFor(done: () -> Boolean) = repeat(100) {
        if (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /**
     * Tests that open an activity store its controller here, so tearDown can close it even when an
     * assert fails first; it stays null otherwise.
     */
    private var screen: ActivityController<out android.app.Activity>? = null

    @After
    fun tearDown() {
        stopKoin()
        // The failed-search test has already stopped the backend, so a second stop here is allowed
        // to throw without failing the teardown.
        runCatching { backend.stop() }
        // the screen's activity is closed and the looper run dry, so no Compose notice outlives the test
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSearchFromAToBShowsTheStandInsTripAsACardAndOffersMore() {
        val viewModel = viewModel()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).also { screen = it }.setup().get()
        activity.setContent { TetTheme { TravelSuggestionsScreen(viewModel, {}, {}, {}, {}) } }
        // The wait is for the first Travel card, the result of the search the view model started
        // on construction.
        waitFor { viewModel.state.value.travelSuggestionListItems.any { it is TravelSuggestionsItem.Travel } }
        shadowOf(Looper.getMainLooper()).idle()

        val items = viewModel.state.value.travelSuggestionListItems
        // The list must hold exactly one trip card followed by the fetch-more item, in that order.
        assertEquals(listOf("Travel", "FetchMore"), items.map { it::class.simpleName })
        val trip = items.first() as TravelSuggestionsItem.Travel
        val leg = trip.trip.legs.single()
        assertEquals(listOf("Parken", "Torget"), listOf(leg.from.name, leg.to.name))
        // The card's description must appear somewhere in the unmerged semantics tree, which
        // proves the screen rendered it.
        assertTrue(trip.contentDescription in descriptions(activity.window.decorView))
    }

    @Test
    fun theFilterButtonShowsItsIconBeforeItsLabel() {
        val viewModel = viewModel()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).also { screen = it }.setup().get()
        activity.setContent { TetTheme { TravelSuggestionsScreen(viewModel, {}, {}, {}, {}) } }
        shadowOf(Looper.getMainLooper()).idle()

        // The filter button's label is found by the text the state gives it, so the test does not
        // depend on the label's wording.
        val label = nodes(activity.window.decorView).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == viewModel.state.value.filterButtonText }
        }
        var button = label
        // The walk climbs from the label to its nearest clickable ancestor, the button itself;
        // parent!! throws if no ancestor is clickable.
        while (button.config.getOrNull(SemanticsActions.OnClick) == null) button = button.parent!!
        // The start icon takes room on the label's left, so the label is not centred in its button.
        assertTrue(label.boundsInRoot.left - button.boundsInRoot.left > button.boundsInRoot.right - label.boundsInRoot.right)
    }

    @Test
    fun aSearchOpenedToArriveByALaterTimeShowsThatTimeOnItsTimeButton() {
        // The arrival is tomorrow at 14:05:00.000; seconds and nanos are zeroed so later equality
        // checks against trip times can hold exactly.
        val arrival = LocalDateTime.now().plusDays(1).withHour(14).withMinute(5).withSecond(0).withNano(0)
        val request = vellevo.WalkRequest(Place("", "Parken", GeoPoint(59.9210, 10.7500)), Place("", "Torget", GeoPoint(59.9120, 10.7500)), emptyList(), null, 1.3f, true, arrival)

        val viewModel = viewModel(request)

        // The text is checked straight after construction, so it must come from the request alone
        // and not from any search result.
        assertEquals(context.getString(R.string.arrive_by_time, arrival.formatTodayOrDateTime(false)), viewModel.state.value.changeTimeText)
    }

    @Test
    fun aFailedSearchShowsTheErrorAndNoStaleTrips() {
        val viewModel = viewModel()
        // Waiting for a first trip makes the empty list at the end show that old trips were
        // cleared, not that none ever loaded.
        waitFor { viewModel.state.value.travelSuggestionListItems.any { it is TravelSuggestionsItem.Travel } }
        val effects = mutableListOf<TravelSuggestionsEffect>()
        // The collector is started before the retry on an unconfined dispatcher, so each effect is
        // recorded as soon as it is emitted.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.events.collect { effects += it } }

        // With the backend stopped, the retried search has no server to reach and must fail.
        backend.stop()
        viewModel.onRetryClick()
        waitFor { effects.any { it is TravelSuggestionsEffect.Error } }

        // The last effect must be the fetch-error message, which rules out any later effect
        // replacing it.
        assertEquals(TravelSuggestionsEffect.Error(context.getString(R.string.travel_suggestions_fetch_error)), effects.last())
        assertEquals(emptyList<TravelSuggestionsItem>(), viewModel.state.value.travelSuggestionListItems)
    }

    /**
     * The unmerged tree is read so that descriptions merged into a parent still show up on their
     * own nodes; ViewGroups are searched for every Compose root inside them.
     */
    private fun descriptions(view: View): List<String> = when (view) {
        is ViewRootForTest -> {
            fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
            all(view.semanticsOwner.unmergedRootSemanticsNode).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        }
        is ViewGroup -> (0 until view.childCount).flatMap { descriptions(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The unmerged tree of every Compose root is listed in pre-order, so lookups by text find the
     * node that carries that text itself.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> {
            fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
            all(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The node searched for is the first one whose text or content description matches. The click
     * then goes to its nearest clickable ancestor, and the looper is idled so the result of the
     * click is applied; first throws if nothing matches.
     */
    private fun click(view: View, text: String) {
        var node: SemanticsNode? = nodes(view).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || text in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun arriveByChosenInChangeTimeSearchesAgainForTripsArrivingByThatTime() {
        val viewModel = viewModel()
        waitFor { viewModel.state.value.travelSuggestionListItems.any { it is TravelSuggestionsItem.Travel } }
        // This DeviceInfo reports itself available and supported and observeEnabled answers true;
        // the DeviceInfo binding below supplies it to the travel module.
        val twentyFourHours = object : DeviceInfo {
            override fun isAvailable() = true
            override fun isSupported() = true
            override fun observeEnabled() = flowOf(true)
            override suspend fun refresh() = Unit
        }
        // Koin is started only here, after the view model was built by hand, with travelModule and
        // the resources, DeviceInfo and clock it needs for ChangeTimeActivity.
        startKoin {
            modules(travelModule, module {
                single<ResourceProvider> { AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)) }
                single<DeviceInfo> { twentyFourHours }
                single<Clock2> { object : Clock2 {
                    /**
                     * Elapsed realtime is fixed at 0, while the wall and local clocks follow the
                     * real time.
                     */
                    override fun getElapsedRealtime() = 0L
                    override fun getCurrentTimeMillis() = System.currentTimeMillis()
                    override fun getLocalTimeMillis() = System.currentTimeMillis()
                } }
            })
        }
        val arrival = LocalDateTime.now().plusDays(1).withHour(14).withMinute(5).withSecond(0).withNano(0)
        // The activity opens in LEAVE_AT mode, so the arrive-by choice is the only change the
        // assert at the result can see.
        val intent = ChangeTimeActivity.createIntent(context, arrival, TripTimeMode.LEAVE_AT)
        val controller = Robolectric.buildActivity(ChangeTimeActivity::class.java, intent).also { screen = it }.setup()
        val root = controller.get().window.decorView
        shadowOf(Looper.getMainLooper()).idle()

        click(root, context.getString(R.string.travel_plan_arrive_by))
        click(root, context.getString(R.string.change_time_confirm))
        // Confirming sets the activity's result, which is read back from the shadow as the
        // parcelable ChangeTimeResult.
        val result = shadowOf(controller.get()).resultIntent.getParcelableExtra(ChangeTimeActivity.EXTRA_RESULT, ChangeTimeResult::class.java)!!
        assertEquals(TripTimeMode.ARRIVE_BY, result.travelPlan)
        // The result is handed to the view model directly, which starts a new search for that time
        // and mode.
        viewModel.onTravelDateTimeChanged(result.dateTime, result.travelPlan)
        // The wait ends only once a trip arrives exactly at the chosen time, which tells the new
        // arrive-by results apart from the first search.
        waitFor { viewModel.state.value.travelSuggestionListItems.any { it is TravelSuggestionsItem.Travel && it.trip.arrivalDateTime == arrival } }

        val trip = viewModel.state.value.travelSuggestionListItems.first() as TravelSuggestionsItem.Travel
        assertEquals(arrival, trip.trip.arrivalDateTime)
    }

    @Test
    fun theSheetsChangeTimeOpensChangeTimeAndItsResultSearchesAgain() {
        val viewModel = viewModel()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).also { screen = it }.setup().get()
        // The sheet gets a fresh NavController as LocalRootNavigator, provided around it.
        activity.setContent { TetTheme { CompositionLocalProvider(LocalRootNavigator provides rememberNavController()) { TravelSuggestionsSheet2(viewModel) } } }
        waitFor { viewModel.state.value.travelSuggestionListItems.any { it is TravelSuggestionsItem.Travel } }
        shadowOf(Looper.getMainLooper()).idle()

        // The button is found by the state's current time text, so the click lands on the
        // change-time control whatever it shows.
        click(activity.window.decorView, viewModel.state.value.changeTimeText)
        // The shadow records the activity started for a result, and the assert checks that it
        // targets ChangeTimeActivity.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ChangeTimeActivity::class.java.name, started.intent.component?.className)
        val arrival = LocalDateTime.now().plusDays(1).withHour(14).withMinute(5).withSecond(0).withNano(0)
        val result = Intent().putExtra(ChangeTimeActivity.EXTRA_RESULT, ChangeTimeResult(arrival, TripTimeMode.ARRIVE_BY))
        // The OK result is delivered against the recorded intent, as if ChangeTimeActivity had
        // returned it, so the sheet's result handler runs.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result)
        waitFor { viewModel.state.value.travelSuggestionListItems.any { it is TravelSuggestionsItem.Travel && it.trip.arrivalDateTime == arrival } }

        // Both the stored travel plan and the first trip's arrival must follow the returned
        // result.
        assertEquals(TripTimeMode.ARRIVE_BY, viewModel.travelPlanValue)
        assertEquals(arrival, (viewModel.state.value.travelSuggestionListItems.first() as TravelSuggestionsItem.Travel).trip.arrivalDateTime)
    }
}
