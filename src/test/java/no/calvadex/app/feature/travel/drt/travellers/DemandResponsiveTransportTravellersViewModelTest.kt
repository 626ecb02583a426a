/*
 * Robolectric tests for DemandResponsiveTransportTravellersViewModel, which is built directly,
 * with a DrtRepository and analytics taken from a local, non-global Koin application backed by an
 * AppBackendStandIn server. The first test prices trips from the traveller count: 40 per traveller
 * gives 40, then 80 after one increase, and at zero travellers findTripClicked reports
 * mustChooseTraveller. The second test sends a destination outside the only area and expects one
 * NoTripFound modal event, with offer loading ended. Each test seeds the server before building
 * the view model, because the view model starts loading when it is created. await polls while
 * draining the main looper.
 */
package no.calvadex.app.feature.travel.drt.travellers

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import location2.GeoPoint
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportAnalytics
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportSearchParameters
import no.calvadex.app.feature.travel.drt.modal.DemandResponsiveModalType
import no.calvadex.app.feature.travel.drt.travellers.DemandResponsiveTransportTravellersViewState.TravellersInputError
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.drt.drtModule
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DemandResponsiveTransportTravellersViewModelTest {
    private val backend = AppBackendStandIn(0).start()
    private val client = StandInGraphqlClient(backend.port, errorcode.ApiErrorCode.INTERNAL_SERVER_ERROR)
    /**
     * koinApplication is not global, so koin.koin.get() resolves the view model's arguments by
     * type without touching global Koin state, and tearDown closes it.
     */
    private val koin = koinApplication { modules(module { single<GraphqlClient> { client } }, drtModule, analyticsModule) }

    @After
    fun tearDown() {
        koin.close()
        backend.stop()
    }

    @Test
    fun theTravellerCountSentGivesThePriceAndNoTravellerIsRefused() {
        // The area is centred on the pickup point, and the destination lies 0.01° of latitude
        // north of it; pricePerTraveller 40.0 drives the expected totals below.
        backend.drtAreas += AppBackendStandIn.DrtArea("Centre", 59.91, 10.75, radius = 5000, pricePerTraveller = 40.0)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val search = DemandResponsiveTransportSearchParameters(Place("a", "Square", GeoPoint(59.91, 10.75)), Place("b", "Park", GeoPoint(59.92, 10.75)), LocalDateTime.now().plusHours(1), false)
        // Neither the walking speed nor the position is read before an offer is requested.
        fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ -> throw UnsupportedOperationException(method.name) })
        val viewModel = DemandResponsiveTransportTravellersViewModel(
            SavedStateHandle(mapOf("searchParameters" to search, "skipEligibilityCheck" to true)),
            koin.koin.get(),
            AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)),
            BottomSheetState(),
            unused(UserPrefs::class.java),
            DemandResponsiveTransportAnalytics(koin.koin.get()),
            unused(AppLocationManager::class.java),
        )
        // Expects exactly one traveller row, a NormalItem with a Stepper trailing; single() and
        // the casts throw otherwise. It is read again on every call because each state update
        // replaces the list.
        fun adults() = ((viewModel.uiState.value.travellersState.travellersList.single() as ListItem.NormalItem).trailing as ItemStyle.Trailing.Stepper)

        // Waits for the traveller list, which only appears once the first price has come back from
        // the server.
        await { viewModel.uiState.value.travellersState.travellersList.isNotEmpty() }
        // One adult at 40.0 each gives 40.0, compared within 0.01.
        assertEquals(40.0, viewModel.uiState.value.totalAmount, 0.01)
        // One increase leads to a new price request; after it ends, 2 × 40.0 = 80.0.
        adults().onIncreasedClicked()
        await { !viewModel.uiState.value.isLoadingPrice }
        assertEquals(2, adults().number)
        assertEquals(80.0, viewModel.uiState.value.totalAmount, 0.01)

        // Two decreases take the count from 2 to 0.
        adults().onDecreasedClicked()
        adults().onDecreasedClicked()
        await { !viewModel.uiState.value.isLoadingPrice }
        // With zero travellers, findTripClicked sets an input error instead of asking for an
        // offer.
        viewModel.uiState.value.findTripClicked()
        assertEquals(TravellersInputError.ErrorWithTravellers(AppResources.StringIds.mustChooseTraveller), viewModel.uiState.value.inputError)
    }

    @Test
    fun noTripFoundForTheTravellersEndsTheOfferLoading() {
        // The same area as in the other test, but without a price per traveller.
        backend.drtAreas += AppBackendStandIn.DrtArea("Centre", 59.91, 10.75, radius = 5000)
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The destination lies outside every area, so the request finds no trip.
        val search = DemandResponsiveTransportSearchParameters(Place("a", "Square", GeoPoint(59.91, 10.75)), Place("b", "Harbour", GeoPoint(60.5, 10.75)), LocalDateTime.now().plusHours(1), false)
        // Every method on the proxy returns the same answer whatever it is called with: UserPrefs
        // gives 1.3f to any call, and AppLocationManager gives null.
        fun <T> answering(type: Class<T>, answer: Any?): T = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ -> answer })
        val viewModel = DemandResponsiveTransportTravellersViewModel(
            SavedStateHandle(mapOf("searchParameters" to search, "skipEligibilityCheck" to true)),
            koin.koin.get(),
            AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)),
            BottomSheetState(),
            answering(UserPrefs::class.java, 1.3f),
            DemandResponsiveTransportAnalytics(koin.koin.get()),
            answering(AppLocationManager::class.java, null),
        )
        val events = mutableListOf<TravellersScreenEvent>()
        // Collection starts before findTripClicked so the event cannot be missed. It runs on the
        // main looper that await drains, and it is cancelled at the end because GlobalScope
        // outlives the test.
        val collecting = GlobalScope.launch(Dispatchers.Main) { viewModel.events.collect { events += it } }
        await { viewModel.uiState.value.travellersState.travellersList.isNotEmpty() }

        viewModel.uiState.value.findTripClicked()
        await { events.isNotEmpty() }
        // Exactly one event, and it is the NoTripFound modal.
        assertEquals(listOf<TravellersScreenEvent>(TravellersScreenEvent.ShowModal(DemandResponsiveModalType.NoTripFound)), events)
        assertEquals(false, viewModel.uiState.value.isLoadingOffer)
        collecting.cancel()
    }

    /**
     * Sleeps 10 ms in real time so the HTTP calls can make progress, then runs every main-looper
     * task due now; it gives up after 10 seconds and leaves the failure to the assertion that
     * follows.
     */
    private fun await(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
