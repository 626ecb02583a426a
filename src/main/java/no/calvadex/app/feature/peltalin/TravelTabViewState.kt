/*
 * Immutable screen state for the travel tab, copied field by field on each change.
 */
package no.calvadex.app.feature.peltalin

import no.calvadex.app.feature.home.HomeScreenActivityConnectionErrorState
import no.calvadex.lib.data.weather.WeatherCondition

data class TravelTabViewState(
    val snackState: HomeScreenActivityConnectionErrorState = HomeScreenActivityConnectionErrorState(),
    val showWeatherBadge: Boolean = true,
    val showWeatherConfetti: Boolean = false,
    val weatherSymbol: WeatherCondition? = null,
)
