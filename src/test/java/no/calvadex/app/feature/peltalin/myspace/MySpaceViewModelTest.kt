package no.calvadex.app.feature.peltalin.myspace

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.departure.HomeEvent
import app.departure.MySpaceItem
import app.feature.flows.DeparturesFeatureFlow
import appbackend.AppBackendStandIn
import java.time.LocalDate
import java.time.ZoneId
import java.util.TimeZone
import location2.GeoPoint
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.bottomsheet2.SheetState
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.component.view.NearbyStopItem
import no.calvadex.app.feature.departures.main.ui.DeparturePlace
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.PlaceDetails
import no.calvadex.lib.data.travel.model.FeedbackOption
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MySpaceViewModelTest {
    private val backend = AppBackendStandIn().start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Order matters. The keystore and WorkManager reset come before the first
     * getApplicationContext call, which under lazy loading creates the application and its Koin
     * graph; only after that can the view model be resolved.
     */
    private fun mySpace(): MySpaceViewModel {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        ApplicationProvider.getApplicationContext<MainApplication>()
        return GlobalContext.get().get<MySpaceViewModel>()
    }

    /**
     * Returns the first matching item, or null if none appears within ten seconds; each pass
     * sleeps 20 ms and idles the main looper.
     */
    private fun awaitItem(viewModel: MySpaceViewModel, match: (MySpaceItem) -> Boolean): MySpaceItem? {
        val until = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value.items.none(match) && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return viewModel.uiState.value.items.firstOrNull(match)
    }

    @Test
    fun mySpaceFromHomeModuleGathersTheDeviationFeedbackTheBackendAsksFor() {
        backend.deviationFeedbackOptions["Delayed"] = "My bus was late"
        val viewModel = mySpace()

        val feedback = awaitItem(viewModel) { it is MySpaceItem.MySpaceDelaysFeedbackItem }
        // The safe cast gives null if no feedback item arrived, so the assertion fails on null
        // rather than on a cast error.
        assertEquals(listOf(FeedbackOption("Delayed", "My bus was late")), (feedback as? MySpaceItem.MySpaceDelaysFeedbackItem)?.feedbackOptions)
    }

    @Test
    fun submittingTheDelaysFeedbackLeavesTheThankYouInItsPlace() {
        backend.deviationFeedbackOptions["Delayed"] = "My bus was late"
        val viewModel = mySpace()
        // Waits until the feedback item is shown before sending the event.
        awaitItem(viewModel) { it is MySpaceItem.MySpaceDelaysFeedbackItem }

        viewModel.handleAdapterEvent(HomeEvent.DelaysFeedbackSubmitted)

        assertEquals(MySpaceItem.MySpaceThankYouForFeedback, awaitItem(viewModel) { it == MySpaceItem.MySpaceThankYouForFeedback })
        assertEquals(null, viewModel.uiState.value.items.firstOrNull { it is MySpaceItem.MySpaceDelaysFeedbackItem })
    }

    @Test
    fun closingTheDelaysFeedbackRemovesItWithoutAThankYou() {
        backend.deviationFeedbackOptions["Delayed"] = "My bus was late"
        val viewModel = mySpace()
        awaitItem(viewModel) { it is MySpaceItem.MySpaceDelaysFeedbackItem }

        viewModel.handleAdapterEvent(HomeEvent.DelaysFeedbackClosed)

        val until = System.currentTimeMillis() + 10_000
        // Removal needs its own wait loop, because awaitItem waits for an item to appear, not to
        // go away.
        while (viewModel.uiState.value.items.any { it is MySpaceItem.MySpaceDelaysFeedbackItem } && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Checks both that the feedback item is gone and that no thank-you took its place.
        assertEquals(emptyList<MySpaceItem>(), viewModel.uiState.value.items.filter { it is MySpaceItem.MySpaceDelaysFeedbackItem || it == MySpaceItem.MySpaceThankYouForFeedback })
    }

    @Test
    fun aTappedNearbyStopOpensItsDeparturesOverMySpaceAndIsSelectedOnTheMap() {
        // No feedback options are set here, because this test only follows the nearby-stop path.
        val viewModel = mySpace()
        val stop = PlaceDetails.StopPlace(Place("NSR:StopPlace:1", "Jernbanetorget", GeoPoint(59.911, 10.750)), emptyList())

        viewModel.handleAdapterEvent(HomeEvent.NearbyPlaceClicked(NearbyStopItem(stop, "Jernbanetorget", "", "", "", 120f)))

        // The last entry is the top of the sheet stack. The casts fail the test unless it is a
        // feature sheet showing departures for a searched place.
        val top = GlobalContext.get().get<BottomSheetState>().entries.value.last().bottomSheet as SheetState.FeatureSheet
        val departures = (top.featureFlowV2 as DeparturesFeatureFlow).departurePlace as DeparturePlace.SearchedDeparturePlace
        assertEquals(stop.place, departures.place)
        // The map selection is matched by the stop place's id.
        assertEquals(stop.place.id, GlobalContext.get().get<MapState>().selectedItem.value?.id)
    }

    @Test
    fun theGreetingFollowsTheLocalHourOfTheDay() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // All three clock methods read this value, so setting it before each greeting read moves
        // the whole clock.
        var millis = 0L
        // Replaces the Clock2 binding in the app's graph. It is loaded before the view model is
        // resolved so that the view model gets this clock.
        loadKoinModules(module { single<Clock2> { object : Clock2 {
            override fun getElapsedRealtime() = millis
            override fun getCurrentTimeMillis() = millis
            override fun getLocalTimeMillis() = millis
        } } })
        val viewModel = GlobalContext.get().get<MySpaceViewModel>()

        // The default zone is swapped only for the readings and restored afterwards, so the local
        // hours are fixed whatever zone the machine uses.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Auckland"))
        // Each hour becomes half past that hour today in the swapped zone; for example 4 gives
        // 04:30 and 5 gives 05:30, so each pair sits either side of a boundary.
        val greetings = listOf(4, 5, 9, 10, 17, 18).map { hour ->
            millis = LocalDate.now().atTime(hour, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            viewModel.greeting
        }
        TimeZone.setDefault(zone)

        val (morning, afternoon, evening) = listOf(R.string.good_morning, R.string.good_afternoon, R.string.good_evening).map(app::getString)
        // Expected readings: 04:30 gives evening, 05:30 and 09:30 morning, 10:30 and 17:30
        // afternoon, and 18:30 evening. The switches therefore fall between 4:30 and 5:30, 9:30
        // and 10:30, and 17:30 and 18:30.
        assertEquals(listOf(evening, morning, morning, afternoon, afternoon, evening), greetings)
    }
}
