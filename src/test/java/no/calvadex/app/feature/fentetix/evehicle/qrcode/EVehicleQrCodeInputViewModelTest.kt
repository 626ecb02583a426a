/*
 * Exercises the typed-code screen's view model against an AppBackendStandIn whose fleet holds one
 * BOLT e-bicycle, using real repositories, resources and an in-memory database. Each test drives
 * the view model only through the callbacks on its current ui state, waiting after every step,
 * because state changes arrive asynchronously and each new state carries fresh callbacks. Emitted
 * events are gathered from construction onwards by a collector that lives until tearDown. The
 * three cases cover a code that matches, a code that does not, and a code sent with no vendor
 * chosen.
 */
package no.calvadex.app.feature.fentetix.evehicle.qrcode

import android.content.Context
import android.os.Looper
import androidx.compose.ui.text.input.TextFieldValue
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import no.calvadex.app.R
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.feature.fentetix.evehicle.EVehicleFeatureFlagUseCase
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.database.AppDatabase
import no.calvadex.lib.data.evehicle.EVehicleRepositoryImpl
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.filter.MobilityFilterRepositoryImpl
import no.calvadex.lib.data.fentetix.services.FenteTixServicesRepository
import no.calvadex.lib.data.user.prefs.SharedPrefsUserPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.MicroMobilityServicesService
import travel.remote.ApolloTravelApi

@RunWith(RobolectricTestRunner::class)
class EVehicleQrCodeInputViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The single vehicle is the only match any test can reach: id "v-18", code "BB07", vendor
     * BOLT.
     */
    private val backend = AppBackendStandIn(0).start().apply { fleet += AppBackendStandIn.Vehicle("v-18", "BB07", "BOLT", type = "EBICYCLE") }
    /**
     * allowMainThreadQueries lets DAO calls that happen on the test's thread pass Room's
     * main-thread check instead of throwing.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * One FenteTixServicesRepository is shared by the use case, its feature flag and the filter
     * repository, so all of them read the same backend services.
     */
    private val viewModel = run {
        val services = FenteTixServicesRepository(MicroMobilityServicesService(StandInGraphqlClient(backend.port)))
        EVehicleQrCodeInputViewModel(
            EVehicleRepositoryImpl(ApolloTravelApi(StandInGraphqlClient(backend.port))),
            AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)),
            BottomSheetState(),
            EVehicleQrCodeInputUseCase(services, SharedPrefsUserPreferences(context, Json), EVehicleFeatureFlagUseCase(services)),
            MobilityFilterRepositoryImpl(db.getFilterDao(), services),
        )
    }
    private val events = mutableListOf<EVehicleQrCodeInputEvent>()
    /**
     * The collector is launched Unconfined during construction, before any test submits, so every
     * event is appended as soon as it is emitted and none is missed.
     */
    private val collector = GlobalScope.launch(Dispatchers.Unconfined) { viewModel.events.collect { events += it } }

    @After
    fun tearDown() {
        // The collector is cancelled first, because a GlobalScope coroutine would otherwise
        // outlive the test and keep collecting after the database and backend are gone.
        collector.cancel()
        db.close()
        backend.stop()
    }

    // the view model works on the IO dispatcher and the network; the filters' refresh starts on the main looper
    private fun waitFor(condition: () -> Boolean) {
        // The deadline is 5 seconds of wall time; each round sleeps briefly and then runs whatever
        // has been posted to Robolectric's main looper, which does not run on its own.
        val until = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The final assert turns a timeout into a test failure, because the loop itself exits
        // quietly once the deadline passes.
        assertTrue(condition())
    }

    private fun submit(code: String) {
        // the vendors on offer come from the stand-in's services, stored as the mobility filters
        waitFor { viewModel.uiState.value.selectableVendors == listOf(Vendor.Bolt) }
        // The callback is read from the current state value each time, never kept from an earlier
        // one.
        viewModel.uiState.value.onDropdownMenuItemClick(Vendor.Bolt)
        waitFor { viewModel.uiState.value.selectedVendor == Vendor.Bolt }
        viewModel.uiState.value.onCodeInputChange(TextFieldValue(code))
        waitFor { viewModel.uiState.value.codeTextFieldValue.text == code }
        viewModel.uiState.value.onSubmitClick()
    }

    @Test
    fun aTypedCodeLeadsToItsVehicle() {
        // The code is typed in lower case while the fleet stores "BB07", and the test still
        // expects that vehicle, so the match ignores letter case.
        submit("bb07")
        waitFor { events.isNotEmpty() }
        // single() also fails if more than one event was emitted, not only if none was.
        val vehicle = (events.single() as EVehicleQrCodeInputEvent.Success).eVehicle
        assertEquals("v-18" to Vendor.Bolt, vehicle.id to vehicle.vendor)
    }

    @Test
    fun anUnreadableCodeIsRefused() {
        // "ZZ99" is not in the fleet, so the input field's error flag is the thing to wait for,
        // since no event is expected.
        submit("ZZ99")
        waitFor { viewModel.uiState.value.showInputFieldError }
        assertEquals(context.getString(R.string.evehicle_invalid_code_error), viewModel.uiState.value.errorText)
        assertTrue(events.isEmpty())
    }

    @Test
    fun aCodeWithoutAVendorAsksForTheVendor() {
        // Only a non-empty vendor list is awaited and no vendor is picked, which leaves
        // selectedVendor unset when the code is sent.
        waitFor { viewModel.uiState.value.selectableVendors.isNotEmpty() }
        viewModel.uiState.value.onCodeInputChange(TextFieldValue("bb07"))
        waitFor { viewModel.uiState.value.codeTextFieldValue.text == "bb07" }
        viewModel.uiState.value.onSubmitClick()
        waitFor { viewModel.uiState.value.hasErrorText() }
        assertEquals(context.getString(R.string.evehicle_select_vendor_error), viewModel.uiState.value.errorText)
        assertTrue(events.isEmpty())
    }
}
