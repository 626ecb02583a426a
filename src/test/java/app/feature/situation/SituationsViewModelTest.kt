/*
 * Builds SituationsViewModel from a saved-state handle that carries one situation as JSON plus an
 * analytics source. It also uses real Android string resources, an analytics client from a
 * standalone Koin app and a fixed DeviceInfo. It checks the situation list and the valid-to text:
 * formatTimestamp must say the time is unknown for null and must render 14:05 as 02:05 PM.
 */
package app.feature.situation

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDateTime
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.feature.situation.SituationAnalyticsSource
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.data.situation.Situation
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SituationsViewModelTest {
    /**
     * Fixed answers: available, not supported, enabled, and a refresh that does nothing. With
     * these, formatTimestamp gives 12-hour time.
     */
    private object TwelveHourClock : DeviceInfo {
        override fun isAvailable() = true
        override fun isSupported() = false
        override fun observeEnabled() = flowOf(true)
        override suspend fun refresh() = Unit
    }

    @Test
    fun theRoutesSituationsAreShownAndTheValidToTextFollowsTheDeviceClockOrSaysItIsUnknown() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val situations = listOf(Situation.createSimple("Works", "S1", "Closed"))
        // The handle's keys are the route's argument names, and the situations go in as a JSON
        // list string.
        val viewModel = SituationsViewModel(
            SavedStateHandle(
                mapOf(
                    "situations" to Json.encodeToString(ListSerializer(Situation.serializer()), situations),
                    "analyticsSource" to SituationAnalyticsSource.HOME_SCREEN,
                ),
            ),
            AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)),
            koinApplication { modules(analyticsModule, app.modules.module) }.koin.get<AnalyticsClient>(),
            TwelveHourClock,
        )
        assertEquals(listOf("S1"), viewModel.state.value.situations.map { it.id })

        assertEquals("Situation valid to unknown", viewModel.formatTimestamp(null))
        val validTo = viewModel.formatTimestamp(LocalDateTime.of(2026, 3, 2, 14, 5))
        // Only the ends are pinned. The date text between the prefix and the time is not checked,
        // but 14:05 must come out as 02:05 PM followed by the year.
        assertEquals(true, validTo.startsWith("Situation valid to ") && validTo.endsWith(" 02:05 PM 2026"))
    }
}
