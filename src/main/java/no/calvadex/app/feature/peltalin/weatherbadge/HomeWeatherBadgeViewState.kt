/*
 * Holds the weather badge's display state, which starts loading with a cloudy symbol, temperature
 * 1 and empty text.
 */
package no.calvadex.app.feature.peltalin.weatherbadge

import no.calvadex.lib.data.weather.WeatherCondition

data class HomeWeatherBadgeViewState(
    val isLoading: Boolean = true,
    val symbol: WeatherCondition = WeatherCondition.Cloudy,
    val temperature: Int = 1,
    val text: String = "",
)
