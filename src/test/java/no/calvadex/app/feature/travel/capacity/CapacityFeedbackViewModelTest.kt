/*
 * Checks the rows of the capacity feedback view model. The capacity given in the params decides
 * which row starts checked, and tapping another row moves the single check and the selected
 * capacity. Strings come from the app's resource stack in the Robolectric context. The analytics
 * client comes from a Koin application that the test builds and closes.
 */
package no.calvadex.app.feature.travel.capacity

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.feature.flows.CapacityFeedbackParams
import app.feature.flows.JourneyType
import kotlinx.coroutines.GlobalScope
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.data.vehicle.CapacityStatus
import no.calvadex.lib.data.vehicle.VehicleStatus
import no.renbeto.ds.view.cells.ItemStyle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CapacityFeedbackViewModelTest {
    /**
     * A private Koin application built for each test instance, not started globally, and closed
     * after the test so its singles don't carry over.
     */
    private val koin = koinApplication { modules(analyticsModule, app.modules.module) }

    @After
    fun close() = koin.close()

    @Test
    fun predictedStandingRoomIsCheckedAsOvercapacityAndATappedRowTakesTheCheck() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val params = CapacityFeedbackParams(
            JourneyType.Trip, CapacityStatus.STANDING_ROOM_ONLY, VehicleStatus.OK, null, "31", "Central", null, null,
        )
        val viewModel = CapacityFeedbackViewModel(
            params,
            AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)),
            koin.koin.get<AnalyticsClient>(),
        )
        // Reads the check mark of each row in order; a row whose trailing element is not a Check
        // makes the cast throw.
        fun checks() = viewModel.state.value.items.map { (it.trailing as ItemStyle.Trailing.Check).checked }
        // Three rows, and STANDING_ROOM_ONLY from the params checks only the third one. That row
        // is expected to show the overcapacity description text.
        assertEquals(listOf(false, false, true), checks())
        assertEquals("Occupancy overcapacity description", viewModel.state.value.items[2].text)

        // The !! requires the row to have a click handler. Tapping the second row clears the third
        // row's check and sets the selected capacity to FEW_SEATS_AVAILABLE.
        viewModel.state.value.items[1].onClick!!()
        assertEquals(listOf(false, true, false), checks())
        assertEquals(CapacityStatus.FEW_SEATS_AVAILABLE, viewModel.state.value.selectedCapacity)
    }
}
