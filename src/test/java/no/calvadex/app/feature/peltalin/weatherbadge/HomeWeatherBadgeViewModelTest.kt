package no.calvadex.app.feature.peltalin.weatherbadge

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import geo.stops.StopGraphQlRepository
import kotlinx.coroutines.flow.flowOf
import no.calvadex.app.common.location.AndroidLocationManager
import no.calvadex.app.common.time.Clock2
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.weather.WeatherCondition
import no.calvadex.lib.data.weather.WeatherRepository
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeWeatherBadgeViewModelTest {
    /**
     * Reports the device capability as available, supported and enabled, so the test runs with the
     * feature switched on.
     */
    private object Online : DeviceInfo {
        override fun isAvailable() = true
        override fun isSupported() = true
        override fun observeEnabled() = flowOf(true)
        override suspend fun refresh() = Unit
    }

    /**
     * Fixed times, so any time-based logic in the view model sees the same values on every run.
     */
    private object Clock : Clock2 {
        override fun getElapsedRealtime() = 0L
        override fun getCurrentTimeMillis() = 1_000_000L
        override fun getLocalTimeMillis() = 1_000_000L
    }

    @Test
    fun theBadgeLoadsUntilTheDeviceKnowsWhereItIsThenShowsTheWeatherThere() {
        val backend = AppBackendStandIn(0).start()
        // The 7.4 degrees are expected back as 7, and RAINY as WeatherCondition.Rainy.
        backend.weather += AppBackendStandIn.WeatherReport(59.91, 10.75, 7.4, "RAINY", "Rain")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Without the granted permission and an enabled GPS provider, the location manager would
        // give no fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val weather = WeatherRepository(StopGraphQlRepository(StandInGraphqlClient(backend.port)))
        val viewModel = HomeWeatherBadgeViewModel(weather, AndroidLocationManager(app), Clock, Online)
        assertEquals(true, viewModel.weatherState.value.isLoading)

        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 59.9; longitude = 10.7 })
        // Polls at most 100 times with 50 ms sleeps, about five seconds in all, and stops working
        // once loading ends. The assertion below fails if loading never ends.
        repeat(100) {
            if (viewModel.weatherState.value.isLoading) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
        val state = viewModel.weatherState.value
        // Compares all four fields in one list, so a failure shows every value at once.
        assertEquals(listOf(false, WeatherCondition.Rainy, 7, "Rain"), listOf(state.isLoading, state.symbol, state.temperature, state.text))
        backend.stop()
    }
}
