/*
 * Keeps weather state for the home badge, filled by a polling loop that starts when the location
 * handler receives its first update and then unregisters itself. On each pass the loop needs a
 * last known location and location permission, GPS and device availability. If any of these is
 * missing, it tries again after 10 seconds. Otherwise it reuses cached weather less than 5 minutes
 * old or fetches fresh data, then waits 5 minutes. A failed fetch sets isLoading back to true,
 * which hides the badge. The loop runs in viewModelScope, so it stops when the view model is
 * cleared.
 */
package no.calvadex.app.feature.peltalin.weatherbadge

import android.animation.ValueAnimator
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.Point
import location2.GeoPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.common.location.LocationUpdateHandler
import no.calvadex.app.common.time.Clock2
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.weather.Weather
import no.calvadex.lib.data.weather.IWeatherRepository
import no.calvadex.lib.util.deviceinfo.DeviceInfo

internal class HomeWeatherBadgeViewModel(
    private val weatherDataSource: IWeatherRepository,
    private val appLocationManager: AppLocationManager,
    private val clock: Clock2,
    private val deviceInfoProvider: DeviceInfo,
) : ViewModel() {
    private val uiState = MutableStateFlow(HomeWeatherBadgeViewState())
    /**
     * Read-only view of uiState, collected by the composable.
     */
    val weatherState: StateFlow<HomeWeatherBadgeViewState>
        get() = uiState

    /**
     * Unregistering after the first update stops later updates from each starting another loop.
     * onCleared also unregisters, which covers the case where no update ever came.
     */
    private val locationConsumer =
        object : LocationUpdateHandler {
            override fun onLocationUpdated(
                location: Array<out Point>,
                callback: (ValueAnimator.() -> Unit)?,
            ) {
                pollWeatherData()
                appLocationManager.unRegisterLocationConsumer(this)
            }
        }

    private var weatherData: Weather? = null
    /**
     * Starting at 0 makes nowMillis minus lastFetchMillis very large, so the first allowed pass
     * always fetches.
     */
    private var lastFetchMillis = 0L
    private var pollIntervalMillis = LONG_DELAY_MILLIS

    init {
        appLocationManager.registerLocationConsumer(locationConsumer)
    }

    private fun pollWeatherData() {
        viewModelScope.launch {
            // isActive turns false once viewModelScope is cancelled on clear, which ends the loop.
            while (isActive) {
                val userPosition = appLocationManager.lastLocation
                if (userPosition != null && isPollingAllowed()) {
                    // Resets to the long interval, so after short retries the loop goes back to a
                    // 5-minute rhythm.
                    pollIntervalMillis = LONG_DELAY_MILLIS
                    val nowMillis = clock.getCurrentTimeMillis()
                    val cachedWeather = weatherData
                    // Example: a fetch at t=0 means a pass at t=200000 reuses the cache. At
                    // t=300000 the difference equals the limit, so a new request is made.
                    if (cachedWeather != null && nowMillis - lastFetchMillis < LONG_DELAY_MILLIS) {
                        uiState.update {
                            it.copy(
                                isLoading = false,
                                symbol = cachedWeather.symbol,
                                temperature = cachedWeather.temperature,
                                text = cachedWeather.text,
                            )
                        }
                    } else {
                        val data = requestWeather(userPosition)
                        // Both fields are set even when the request fails. A null result clears
                        // the cache, so the next allowed pass requests again.
                        weatherData = data
                        lastFetchMillis = nowMillis
                        if (data != null) {
                            uiState.update {
                                it.copy(
                                    isLoading = false,
                                    symbol = data.symbol,
                                    temperature = data.temperature,
                                    text = data.text,
                                )
                            }
                        } else {
                            // Only isLoading changes here. The old symbol and temperature stay in
                            // state but are not shown.
                            uiState.update {
                                it.copy(
                                    isLoading = true,
                                )
                            }
                        }
                    }
                } else {
                    // No location or polling not allowed: the state is left unchanged and the
                    // check repeats after 10 seconds.
                    pollIntervalMillis = SHORT_DELAY_MILLIS
                }
                delay(pollIntervalMillis)
            }
        }
    }

    /**
     * All three checks must pass. Any one failing sends the loop to the short retry.
     */
    private fun isPollingAllowed(): Boolean = appLocationManager.hasLocationPermission() && appLocationManager.isGpsEnabled() && deviceInfoProvider.isAvailable()

    override fun onCleared() {
        super.onCleared()

        appLocationManager.unRegisterLocationConsumer(locationConsumer)
    }

    private suspend fun requestWeather(userPosition: GeoPoint): Weather? {
        val outcome = weatherDataSource
            .getWeather(
                point = userPosition,
            )
        // Any outcome other than Success becomes null, which the loop treats as a failed fetch.
        return if (outcome is Outcome.Success) outcome.data as Weather? else null
    }

    private companion object {
        /**
         * 300000 ms is 5 minutes: both the poll interval and the maximum cache age. 10000 ms is
         * the 10-second retry.
         */
        const val LONG_DELAY_MILLIS = 300_000L
        const val SHORT_DELAY_MILLIS = 10_000L
    }
}
