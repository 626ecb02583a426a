/*
 * Robolectric tests for DRT trip booking: the trip map item, the booking view model's payment,
 * booking and cancel flows, and the main content as composed. offer() registers an area on an
 * AppBackendStandIn server and asks the real DrtRepository for a trip. bookingViewModel builds
 * DemandResponseTransportViewModel around that trip with name-keyed Proxy fakes for the
 * collaborators that don't matter, and lets a test pick the card list, a live card flow and the
 * order source. Tests collect the ui state and view effects in GlobalScope coroutines on Main,
 * cancel them at the end, and move forward by draining the main looper in await.
 */
package no.calvadex.app.feature.travel.drt.trip

import android.content.Context
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import location2.GeoPoint
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.DeviceClock
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.notification.NotificationRepository
import no.calvadex.app.feature.notification.NotificationsUseCase
import no.calvadex.app.feature.purchase.PurchasePaymentMethodUseCase
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportAnalytics
import no.calvadex.app.feature.travel.drt.modal.DemandResponsiveModalType
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.Resource
import no.calvadex.lib.data.common.Text
import no.calvadex.lib.data.drt.DrtRepository
import no.calvadex.lib.data.drt.drtModule
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportTraveller
import no.calvadex.lib.data.place.Place
import no.renbeto.ds.view.dialogs.DialogContent
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.findRoot
import no.calvadex.app.feature.travel.drt.trip.ui.DemandResponsiveTransportMainContent

@RunWith(RobolectricTestRunner::class)
class DemandResponseTransportViewModelTest {
    private val backend = AppBackendStandIn(0).start()
    private val client = StandInGraphqlClient(backend.port, errorcode.ApiErrorCode.INTERNAL_SERVER_ERROR)
    /**
     * The order data module is included so booking tests can take a real OrderDataSource from
     * koin.koin.get(), one that talks to the local server.
     */
    private val koin = koinApplication { modules(module { single<GraphqlClient> { client } }, drtModule, analyticsModule, no.calvadex.lib.data.order.getOrderDataModule()) }

    @After
    fun tearDown() {
        koin.close()
        backend.stop()
    }

    /** An interface whose listed methods answer as given; any other call fails the test. */
    private fun <T> fake(type: Class<T>, vararg answers: Pair<String, Any>): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ ->
            answers.firstOrNull { it.first == method.name }?.second ?: throw UnsupportedOperationException(method.name)
        })

    /**
     * The two places are 0.01° of latitude apart, and both lie inside the area that offer()
     * centres on from.
     */
    private val from = Place("a", "Square", GeoPoint(59.91, 10.75))
    private val to = Place("b", "Park", GeoPoint(59.92, 10.75))

    /**
     * Each call adds one more area to the server before the request, so a test that calls it twice
     * seeds two identical areas.
     */
    private fun offer(): no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel.Trip {
        backend.drtAreas += AppBackendStandIn.DrtArea("Centre", 59.91, 10.75, radius = 5000)
        val adult = DemandResponsiveTransportTraveller("ADULT", Text("drt.ADULT", "Adult", null), null, 1)
        // Requests one adult, count 1, departing an hour from now. The cast fails the test with
        // ClassCastException unless the request succeeds, and data!! fails it if the success
        // carries no trip.
        return runBlocking { (koin.koin.get<DrtRepository>().requestTrip(from, to, OffsetDateTime.now().plusHours(1), false, 1.3, listOf(adult), emptyList()) as Outcome.Success).data!! }
    }

    /**
     * By default there are no cards, cardUpdates emits that one list and ends, and orders is a
     * fake with no answers, so any order call fails the test. Booking tests pass real orders, and
     * one passes a MutableStateFlow to push card changes later.
     */
    private fun bookingViewModel(cards: List<no.calvadex.lib.data.payment.model.Card> = emptyList(), orders: no.calvadex.lib.data.order.OrderDataSource = fake(no.calvadex.lib.data.order.OrderDataSource::class.java), cardUpdates: kotlinx.coroutines.flow.Flow<Resource<List<no.calvadex.lib.data.payment.model.Card>>> = flowOf(Resource.Success(cards))): DemandResponseTransportViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val repository = koin.koin.get<DrtRepository>()
        val offer = offer()
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        // One flag fake is shared by the payment use case, the notification repository and the
        // view model, so every flag reads false.
        val flags = fake(no.calvadex.lib.data.flags.FeatureFlagRepository::class.java, "isEnabled" to false)
        return DemandResponseTransportViewModel(
            offer, from, to, repository, BottomSheetState(),
            PurchasePaymentMethodUseCase(
                fake(no.calvadex.lib.data.payment.CardsDataSource::class.java, "observeCards" to cardUpdates),
                fake(no.calvadex.lib.data.payment.CyrazoDataSource::class.java, "observeEnabled" to flowOf(false)),
                flags,
            ),
            resources, orders, DemandResponsiveTransportModelMapper(resources, DeviceClock()), DeviceClock(),
            DemandResponsiveTransportAnalytics(koin.koin.get()),
            fake(no.calvadex.app.common.location.AppLocationManager::class.java, "isGpsEnabled" to true, "hasLocationPermission" to true),
            MapState(),
            NotificationsUseCase(NotificationRepository(fake(no.calvadex.lib.data.notifications.NotificationsSource::class.java), fake(no.calvadex.lib.data.notification.entity.NotificationDao::class.java), fake(no.calvadex.app.feature.notification.NotificationCallback::class.java), flags, fake(no.calvadex.lib.data.user.prefs.UserPrefs::class.java), context), context),
            flags, fake(no.calvadex.lib.data.user.prefs.UserPrefs::class.java), fake(no.calvadex.lib.util.deviceinfo.DeviceInfo::class.java, "isSupported" to true),
        )
    }

    @Test
    fun anOfferedTripIsDrawnOnTheMapAlongItsTransitLeg() {
        // A Style is built directly, and each group type binds its sources into it, so the map's
        // output can be read back without rendering.
        val style = com.mapbox.maps.Style()
        app.map.tripmap.DrtTripMapItem(offer()).groupTypes().forEach { it.bind(style, ApplicationProvider.getApplicationContext()) }

        val source = style.getSource(no.calvadex.app.feature.map.item.MapboxDemandResponsiveTripFactory.transitPathSourceId) as GeoJsonSource
        val line = source.data!!.features()!!.single().geometry() as com.mapbox.geojson.LineString
        // GeoJSON stores longitude first, so the expected line runs from the pickup (10.75, 59.91)
        // to the destination (10.75, 59.92).
        assertEquals(listOf(10.75 to 59.91, 10.75 to 59.92), line.coordinates().map { it.longitude() to it.latitude() })
    }

    @Test
    fun aBookingsPaymentSectionShowsThePreferredCard() {
        val card = no.calvadex.lib.data.payment.model.Card("c1", "411111******1234", "Travel card", "12/99", "visa")
        val viewModel = bookingViewModel(listOf(card))
        // Keeps one subscriber on the ui state flow while the test reads value, then cancels it,
        // since GlobalScope does not end with the test.
        val collecting = GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main) { viewModel.getUiStateFlow().collect {} }
        await { viewModel.getUiStateFlow().value.paymentState?.paymentMethod != null }

        val method = viewModel.getUiStateFlow().value.paymentState!!.paymentMethod!!
        assertEquals("Travel card", method.name)
        // The masked number "411111******1234" is shown as four dots and its last four digits, and
        // the brand string "visa" maps to VISA.
        assertEquals("•••• 1234", method.description)
        assertEquals(no.renbeto.ds.view.cells.CellConstants.PaymentMethod.VISA, method.type)
        collecting.cancel()
    }

    @Test
    fun bookingAnOfferOpensTheStandInsPaymentPageAndTheUnpaidPaymentEndsTheBooking() {
        val card = no.calvadex.lib.data.payment.model.Card("c1", "411111******1234", "Travel card", "12/99", "visa")
        // A real OrderDataSource from Koin sends the booking to the local server, not to a fake
        // with no answers.
        val viewModel = bookingViewModel(listOf(card), koin.koin.get())
        val effects = mutableListOf<TripAction>()
        // The child coroutine collects the state while the parent collects effects; cancelling the
        // parent stops both.
        val collecting = GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main) {
            launch { viewModel.getUiStateFlow().collect {} }
            viewModel.getViewEffectsFlow().collect { effects += it }
        }
        // The book button is clicked only once a last used payment method is known, because
        // booking waits for one.
        await { viewModel.getUiStateFlow().value.lastUsedPaymentMethod != null }

        viewModel.getUiStateFlow().value.stickyFooterButton!!.onClick()
        await { effects.isNotEmpty() }
        val payment = (effects.single() as TripAction.RequireAeraPayment).aeraConfirmationDetails
        assertEquals("http://localhost:${backend.port}/payment/${payment.orderId}", payment.paymentUrl)

        // The payment page (billing) takes no payment: the booking shows the cancelled message and stops loading.
        val messages = viewModel.getUiStateFlow().value.messages
        viewModel.onAeraPaymentResult(no.calvadex.app.feature.payment.aera.AeraResult.Cancelled)
        await { viewModel.getUiStateFlow().value.messages.size > messages.size }
        assertEquals(messages.size + 1, viewModel.getUiStateFlow().value.messages.size)
        // The book button must have left its Loading state.
        assertTrue(viewModel.getUiStateFlow().value.stickyFooterButton!!.state != no.renbeto.ds.view.buttons.LoadingState.Loading)
        collecting.cancel()
    }

    @Test
    fun anotherCardChosenWhileTheBookingIsPaidLeavesTheBookButtonLoading() {
        val card = no.calvadex.lib.data.payment.model.Card("c1", "411111******1234", "Travel card", "12/99", "visa")
        val cards = kotlinx.coroutines.flow.MutableStateFlow<Resource<List<no.calvadex.lib.data.payment.model.Card>>>(Resource.Success(listOf(card)))
        // The card flow is a MutableStateFlow, so a new card list can be pushed after booking has
        // started.
        val viewModel = bookingViewModel(orders = koin.koin.get(), cardUpdates = cards)
        val effects = mutableListOf<TripAction>()
        val collecting = GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main) {
            launch { viewModel.getUiStateFlow().collect {} }
            viewModel.getViewEffectsFlow().collect { effects += it }
        }
        await { viewModel.getUiStateFlow().value.lastUsedPaymentMethod != null }
        viewModel.getUiStateFlow().value.stickyFooterButton!!.onClick()
        await { effects.isNotEmpty() }

        // The preferred card changes to c2 while the payment is pending. After 20 rounds of a 10
        // ms sleep and a drain, the button is expected to still be Loading.
        cards.value = Resource.Success(listOf(card.copy(id = "c2", maskedPan = "555555******4444")))
        repeat(20) { Thread.sleep(10); idle() }
        assertEquals(no.renbeto.ds.view.buttons.LoadingState.Loading, viewModel.getUiStateFlow().value.stickyFooterButton!!.state)
        collecting.cancel()
    }

    @Test
    fun anOfferedTripIsCancelledFromItsDialogAndASecondCancelOffersARetry() {
        // Used only to look up the retry dialog title that the last assertion expects.
        val resources = AndroidResources(ApplicationProvider.getApplicationContext<Context>(), BffStringResources(lazyOf(FileBackedStringsCache(ApplicationProvider.getApplicationContext(), GlobalScope)), ApplicationProvider.getApplicationContext()))
        val viewModel = bookingViewModel()
        val effects = mutableListOf<TripAction>()
        val collecting = GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main) { viewModel.getViewEffectsFlow().collect { effects += it } }
        // No ui state collector is started here; one drain of the looper lets the view model's
        // start-up work run.
        idle()

        // Booking waits for a payment method, and none is set up.
        val state = viewModel.getUiStateFlow().value
        state.stickyFooterButton!!.onClick()
        // With no cards, clicking book leaves the button in Default, not Loading.
        assertEquals(no.renbeto.ds.view.buttons.LoadingState.Default, viewModel.getUiStateFlow().value.stickyFooterButton!!.state)

        state.cancelBookingClicked!!()
        (viewModel.getUiStateFlow().value.dialogState as DialogContent.Action).onClickConfirmButton()
        await { effects.isNotEmpty() }
        // Exactly one effect, CancellationConfirmed, and the dialog is cleared afterwards.
        assertEquals(listOf<TripAction>(TripAction.ShowModal(DemandResponsiveModalType.CancellationConfirmed)), effects)
        assertNull(viewModel.getUiStateFlow().value.dialogState)

        // The stand-in has cancelled it, so cancelling again fails and offers to retry.
        viewModel.getUiStateFlow().value.cancelBookingClicked!!()
        (viewModel.getUiStateFlow().value.dialogState as DialogContent.Action).onClickConfirmButton()
        val retry = resources.getString(no.calvadex.app.AppResources.StringIds.drt_retry_dialog_title)
        // Waits until the dialog shown is the retry dialog, found by its title.
        await { (viewModel.getUiStateFlow().value.dialogState as? DialogContent.Action)?.title == retry }
        assertEquals(retry, (viewModel.getUiStateFlow().value.dialogState as DialogContent.Action).title)
        collecting.cancel()
    }

    @Test
    fun anOfferedTripsContentShowsItsTimesAndPriceAndItsLinkAsksToCancel() {
        val viewModel = bookingViewModel()
        val controller = org.robolectric.Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup()
        // The content is driven by collectAsState, so the composition itself keeps the ui state
        // flow collected while the test runs.
        controller.get().setContent {
            no.renbeto.ds.themes.TetTheme {
                val state by viewModel.getUiStateFlow().collectAsState()
                DemandResponsiveTransportMainContent(state, {}, viewModel::onChangePriceVisibility)
            }
        }
        await { viewModel.getUiStateFlow().value.paymentState != null }
        val root = { findRoot(controller.get().window.decorView)!!.semanticsOwner.rootSemanticsNode }
        val state = viewModel.getUiStateFlow().value
        val pickupTitle = ApplicationProvider.getApplicationContext<Context>().getString(no.calvadex.app.R.string.drt_pickup_time_title)
        // Finds the first node, in pre-order, whose own text includes the pickup title, and then
        // expects the pickup time somewhere inside that node's subtree.
        val card = find(root()) { pickupTitle in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }!!
        assertTrue(state.updatableState.offerTimes!!.pickupTime in texts(card))
        // The price only has to appear somewhere in the whole tree.
        assertTrue(state.paymentState!!.price in texts(root()))

        // The link below the summary is the trip's cancel action: it asks to confirm.
        val link = ApplicationProvider.getApplicationContext<Context>().getString(no.calvadex.app.R.string.drt_link_text)
        // The search is pre-order, so this clicks the outermost clickable node whose subtree
        // contains the link text.
        find(root()) { SemanticsActions.OnClick in it.config && link in texts(it) }!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertTrue(viewModel.getUiStateFlow().value.dialogState is DialogContent.Action)
        controller.pause().stop().destroy()
        idle()
    }

    /**
     * Pre-order search: an enclosing match is returned before a nested one.
     */
    private fun find(node: SemanticsNode, matches: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (matches(node)) node else node.children.firstNotNullOfOrNull { find(it, matches) }

    /**
     * Collects this node's Text values and then, depth-first, those of all its descendants.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /**
     * Runs every main-looper task due now without moving the clock, so delayed tasks stay pending.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Sleeps in real time so the HTTP work can finish, then drains the looper; it gives up after
     * 10 seconds and leaves the failure to the next assertion.
     */
    private fun await(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            idle()
        }
    }
}
