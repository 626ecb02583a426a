/*
 * Fetches weather for a point by asking the stop service for nearby stops, then turning the
 * weather attached to that response into a Weather wrapped in an Outcome.
 */
package no.calvadex.lib.data.weather

import location2.GeoPoint
import app.api.models.ApiResponse
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.toErrorResult
import geo.stops.StopRepository

/**
 * Implementation of [IWeatherRepository] that interacts with [StopRepository] for weather fetching
 *
 * @property weatherService The weather service to fetch weather information
 */
class WeatherRepository(val weatherService: StopRepository) : IWeatherRepository {

    override suspend fun getWeather(point: GeoPoint): Outcome<Weather> {
        return when (val response = weatherService.findNearbyStops(point.latitude, point.longitude)) {
            is ApiResponse.ErrorResult -> {
                // An error response becomes a failed Outcome through the shared toErrorResult
                // helper.
                response.toErrorResult()
            }
            is ApiResponse.RetryContext -> {
                // Weather may be absent, and each field falls back on its own, so a null weather
                // gives Sunny, 0 degrees and empty text, with contentDescription left null.
                val weather = response.data.weather
                Outcome.Success(
                    Weather(
                        symbol = weather?.symbol?.toWeatherSymbol() ?: WeatherCondition.Sunny,
                        temperature = weather?.temperature?.toInt() ?: 0,
                        text = weather?.text?.text ?: "",
                    ),
                )
            }
        }
    }
}
