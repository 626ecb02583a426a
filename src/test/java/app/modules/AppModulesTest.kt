/*
 * Starts MainApplication under Robolectric and registers the app's modules with its environment
 * config. It then checks that the global Koin graph resolves the transport mode details data
 * source as a TransportModeDetailsRepository and resolves a weather repository.
 */
package app.modules

import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import no.calvadex.app.MainApplication
import no.calvadex.lib.data.transportmodedetails.TransportModeDetailsDataSource
import no.calvadex.lib.data.transportmodedetails.TransportModeDetailsRepository
import no.calvadex.lib.data.weather.IWeatherRepository
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppModulesTest {
    /**
     * Stopping Koin after each test lets the next one start its own global graph.
     */
    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun registersEveryDataModuleIntoTheRunningKoinAndResolvesWhatTheyDefine() {
        // Installed before the lazily loaded application is first touched.
        FakeAndroidKeyStore.install()
        val app = ApplicationProvider.getApplicationContext<MainApplication>()

        // The modules go into the Koin already running in the application, which is read back
        // through GlobalContext.
        AppModules.registerModules(app.environmentConfig)

        val koin = GlobalContext.get()
        assertTrue(koin.get<TransportModeDetailsDataSource>() is TransportModeDetailsRepository)
        assertNotNull(koin.get<IWeatherRepository>())
    }
}
