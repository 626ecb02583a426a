/*
 * Checks that a tempo chosen in one TempoViewModel is saved through SharedPrefsUserPreferences, so
 * a second view model built over the same preferences starts with that tempo selected. A Koin
 * application holding only analyticsModule supplies two of the constructor's dependencies, and
 * tearDown closes it after each test.
 */
package app.travel.tempo

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.option.Tempo
import kotlinx.coroutines.GlobalScope
import kotlinx.serialization.json.Json
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.feature.travel.details.accessibility.AccessibilitySource
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.data.user.prefs.SharedPrefsUserPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TempoViewModelTest {
    private val koin = koinApplication { modules(analyticsModule) }

    @After
    fun tearDown() = koin.close()

    @Test
    fun theChosenWalkingPaceIsStoredAndReadBack() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val prefs = SharedPrefsUserPreferences(context, Json)
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        // viewModel builds a new instance on each call. The second call at the last assertion
        // therefore reads state restored from the stored preferences, not state left in memory by
        // selectTempo.
        fun viewModel() = TempoViewModel(
            SavedStateHandle(mapOf("source" to AccessibilitySource.Profile)), koin.koin.get(), prefs, koin.koin.get(), resources,
        )

        viewModel().selectTempo(Tempo.FAST)

        // Tempo.FAST is expected to be stored as a walking speed of exactly 7.5f.
        assertEquals(7.5f, prefs.getPreferredWalkingSpeed())
        assertEquals(Tempo.FAST, viewModel().state.value.selectedTempo)
    }
}
