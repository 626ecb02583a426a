package no.calvadex.app.feature.peltalin.myspace

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.departure.MySpaceItem
import appbackend.AppBackendStandIn
import no.calvadex.app.MainApplication
import no.calvadex.lib.data.travel.model.FeedbackOption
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
class MySpaceViewModelTest {
    private val backend = AppBackendStandIn().start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun mySpaceFromHomeModuleGathersTheDeviationFeedbackTheBackendAsksFor() {
        backend.deviationFeedbackOptions["Delayed"] = "My bus was late"
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        ApplicationProvider.getApplicationContext<MainApplication>()
        val viewModel = GlobalContext.get().get<MySpaceViewModel>()

        val until = System.currentTimeMillis() + 10_000
        fun feedback() = viewModel.uiState.value.items.filterIsInstance<MySpaceItem.MySpaceDelaysFeedbackItem>()
        while (feedback().isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf(FeedbackOption("Delayed", "My bus was late")), feedback().singleOrNull()?.feedbackOptions)
    }
}
