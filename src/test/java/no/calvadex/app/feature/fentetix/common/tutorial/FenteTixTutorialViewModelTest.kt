/*
 * Drives the tutorial view model for a city bike station from a local Koin application. The test
 * pages through by calling the view model directly, then checks tutorial mode, the seen flag in
 * prefs, the dialog state and the exact order of view effects. Effects are collected on an
 * unconfined coroutine started before any call, so each emission is recorded as it happens. The
 * calls must come in this order: continue, jump to the last page as the pager would report it,
 * continue past it, wait for the notification dialog, then continue once more.
 */
package no.calvadex.app.feature.fentetix.common.tutorial

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.fentetix.RentalVehicle
import app.pelbetec.PelbeTecStation
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import location2.GeoPoint
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.app.feature.notification.NotificationRepository
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.notifications.NotificationsRepository
import no.calvadex.lib.data.user.prefs.SharedPrefsUserPreferences
import no.calvadex.lib.data.user.prefs.UserPrefs
import notificationsapi.NotificationsService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FenteTixTutorialViewModelTest {
    private inline fun <reified T> proxy(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error(m.name) } as T

    private val backend = AppBackendStandIn(0).start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The same prefs object is bound in Koin, so the test can read the seen flag the view model
     * writes.
     */
    private val prefs = SharedPrefsUserPreferences(context, Json)
    private val koin = koinApplication {
        modules(analyticsModule, app.fentetix.module.module, module {
            single<ResourceProvider> { AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)) }
            single<UserPrefs> { prefs }
            // The three proxies fail if the notification repository reaches those collaborators.
            single { NotificationRepository(NotificationsRepository(NotificationsService(StandInGraphqlClient(backend.port))), proxy(), proxy(), proxy(), prefs, context) }
        })
    }

    @After
    fun tearDown() {
        koin.close()
        backend.stop()
    }

    @Test
    fun aFirstCityBikeRideGoesThroughTheTutorialOnceThenAsksForNotificationsAndStartsTheRental() {
        val station = PelbeTecStation("s-1", Vendor.OsloBysykkel, "Harbour", GeoPoint(59.91, 10.73), 10, 3, 7, "", 0f, 15f, 60, 15, 60)
        // parametersOf passes the station and the flow source to the view model's definition.
        val viewModel = koin.koin.get<FenteTixTutorialViewModel> { parametersOf(RentalVehicle.PelbeTecStation(station), RentalFlowSource.Map) }
        val effects = mutableListOf<TutorialAction>()
        // Dispatchers.Unconfined runs the collector in whichever thread emits, so effects land in
        // the list in emission order without looper draining.
        GlobalScope.launch(Dispatchers.Unconfined) { viewModel.getViewEffects().collect { effects += it } }
        assertTrue(viewModel.getUiState().value.inTutorialMode)
        // These two checks show a first ride opens in tutorial mode with three pages.
        assertEquals(3, viewModel.getUiState().value.tutorialInstructions.size)

        viewModel.onContinueClicked()
        // Reports the last of the three pages, index 2, as the pager would after scrolling, so the
        // next continue goes past the end.
        viewModel.setCurrentStep(2)
        viewModel.onContinueClicked()
        // Past the last page: the tutorial is marked seen and the notification question follows.
        repeat(200) {
            if (viewModel.getUiState().value.dialogState == null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        assertFalse(viewModel.getUiState().value.inTutorialMode)
        assertTrue(prefs.getSeenPelbeTecTutorial())
        assertNotNull(viewModel.getUiState().value.dialogState)

        // With the dialog up, continuing is what yields the rental start effect.
        viewModel.onContinueClicked()
        shadowOf(Looper.getMainLooper()).idle()
        // Matches the whole list in order: one page scroll, a pager reset to 0 after the last
        // page, then the rental start; any extra or missing effect fails.
        assertEquals(listOf(TutorialAction.ScrollToNextPage, TutorialAction.ResetPagerState(0), TutorialAction.StartPelbeTecRental), effects)
    }
}
