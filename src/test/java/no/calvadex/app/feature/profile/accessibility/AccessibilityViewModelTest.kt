package no.calvadex.app.feature.profile.accessibility

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.QuayAssessment
import kotlinx.coroutines.runBlocking
import no.calvadex.app.MainApplication
import no.calvadex.lib.data.accessibility.AccessibilityFilterItem
import no.calvadex.lib.data.accessibility.FileBackedAccessibilityPreferencesCache
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccessibilityViewModelTest {
    // the app's backend, where graphql_base_url points
    private val backend = AppBackendStandIn().start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
        // Clears the static WorkManager delegate, so a later test does not see an instance left by
        // this one.
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Polls up to 100 times, idling the main looper and sleeping 50 ms whenever the condition is
     * still false. It returns quietly after about five seconds and leaves any failure to the
     * following steps.
     */
    private fun waitFor(done: () -> Boolean) = repeat(100) {
        if (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun anAssessmentSwitchedOffIsStoredAndReadBackBesideTheOthersOfItsCategory() {
        // Two assessments in the same step-free category on quay Q:1. Both must come back in the
        // stored list, with ramp first.
        backend.quayAssessments += QuayAssessment("Q:1", "step-free", "Step-free access", "ramp", "Ramp", listOf("North end"), java.time.LocalDate.of(2026, 3, 2))
        backend.quayAssessments += QuayAssessment("Q:1", "step-free", "Step-free access", "lift", "Lift", emptyList(), java.time.LocalDate.of(2026, 3, 1))
        // The fake keystore is installed before the lazily loaded application is first fetched
        // below, so the application's setup finds it.
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // the profile's accessibility screen gets it so, its categories read through the accessibility repository
        val viewModel = GlobalContext.get().get<AccessibilityViewModel>()
        // Finds the lift assessment across all categories. It is null until the categories have
        // loaded.
        fun lift() = viewModel.getUiState().value.quayAccessibilityPreferenceCategories.flatMap { it.platformAssessments }.find { it.id == "lift" }
        waitFor { lift() != null }
        // Switches lift off within step-free. The next wait holds until the UI state shows it
        // disabled.
        viewModel.toggleDataPoint("lift", "step-free", false)
        waitFor { lift()?.isEnabled == false }

        // A fresh cache on the same context, with its second argument taken from Koin, reads back
        // what was written to the file rather than the view model's own state.
        val stored = FileBackedAccessibilityPreferencesCache(app, GlobalContext.get().get())
        runBlocking { stored.loadPreferences() }
        // The two items differ only in their last value: true for ramp, and false for the toggled
        // lift.
        assertEquals(
            listOf(AccessibilityFilterItem("ramp", "step-free", false, true), AccessibilityFilterItem("lift", "step-free", false, false)),
            stored.preferencesFlow.value,
        )
    }
}
