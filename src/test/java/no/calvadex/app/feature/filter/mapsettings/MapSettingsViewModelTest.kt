/*
 * Tests MapSettingsViewModel by flipping its switches and checking where each change is stored.
 * The view model is wired to a mobility filter repository over an in-memory Room database and the
 * backend's micro-mobility services, to shared-preference user settings and to a MapState. The
 * satellite switch must set mapState.style, the live-vehicles switch must clear
 * prefs.vehicleProgressEnabled, and the first fenteTix switch must unselect every stored filter.
 * waitUntil pumps the main looper between steps and fails the test when a condition is never met.
 */
package no.calvadex.app.feature.filter.mapsettings

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.component.map2.MapStyle
import no.calvadex.app.feature.travel.MapSettingsSource
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.database.AppDatabase
import no.calvadex.lib.data.fentetix.filter.MobilityFilterRepositoryImpl
import no.calvadex.lib.data.fentetix.services.FenteTixServicesRepository
import no.calvadex.lib.data.user.prefs.SharedPrefsUserPreferences
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.MicroMobilityServicesService

@RunWith(RobolectricTestRunner::class)
class MapSettingsViewModelTest {
    private val koin = koinApplication { modules(analyticsModule) }
    private val backend = AppBackendStandIn(0).start()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * allowMainThreadQueries lets the test's runBlocking reads run on the test thread, which Room
     * would otherwise reject as main-thread queries.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        koin.close()
        db.close()
        backend.stop()
    }

    /**
     * Throws ClassCastException if the row's trailing element is not a switch.
     */
    private fun switchOf(row: ListItem.NormalItem) = row.trailing as ItemStyle.Trailing.TrailingSwitch

    /**
     * Up to 200 rounds, idling before each check and sleeping 25 ms after a failed one, about five
     * seconds in total. Unlike the waits in the other tests, a timeout throws AssertionError.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }

    @Test
    fun switchesTurnedOffAreStoredAndTheSatelliteStyleReachesTheMap() {
        backend.fleet += AppBackendStandIn.Vehicle("v-1", "AB12", "VOI")
        val filters = MobilityFilterRepositoryImpl(
            db.getFilterDao(),
            FenteTixServicesRepository(MicroMobilityServicesService(StandInGraphqlClient(backend.port))),
        )
        val prefs = SharedPrefsUserPreferences(context, Json)
        val mapState = MapState()
        val viewModel = MapSettingsViewModel(
            SavedStateHandle(mapOf("mapSettingsSource" to MapSettingsSource.MySpace)),
            AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)),
            prefs, koin.koin.get(), mapState, filters,
        )
        // fenteTixSettings[0] throws while the list is empty, and that exception escapes
        // waitUntil, so the rows must already exist when this condition is first checked.
        waitUntil { !viewModel.viewState.value.fenteTixSettings[0].isDestructiveAction }
        // Selecting every filter goes through the repository, not the view model, so the next wait
        // checks that the view model picks up changes from the repository.
        runBlocking { filters.setAllSelected(true) }
        waitUntil { switchOf(viewModel.viewState.value.fenteTixSettings[0]).checked }

        // The first two mapSettings rows are taken as the satellite and live-vehicle rows, in that
        // order.
        val (satellite, liveVehicles) = viewModel.viewState.value.mapSettings
        switchOf(satellite).onCheckedChange(true)
        switchOf(liveVehicles).onCheckedChange(false)
        // The state is read again rather than reused, since it may have been replaced after the
        // earlier switch changes.
        switchOf(viewModel.viewState.value.fenteTixSettings[0]).onCheckedChange(false)
        // first() takes the repository's current filter list, so this waits until the stored
        // filters themselves, not only the view, are all unselected.
        waitUntil { runBlocking { filters.getFilters().first() }.none { it.selected } }

        assertEquals(MapStyle.Satellite, mapState.style.value)
        assertFalse(prefs.vehicleProgressEnabled)
        // This wait doubles as the final assertion, because waitUntil throws if the switch is
        // still checked.
        waitUntil { !switchOf(viewModel.viewState.value.fenteTixSettings[0]).checked }
    }
}
