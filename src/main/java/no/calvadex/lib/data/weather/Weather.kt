package no.calvadex.lib.data.weather

/**
 * Class representing weather information
 *
 * @property symbol The weather symbol
 * @property temperature The current temperature
 */
data class Weather(
    val symbol: WeatherCondition,
    val temperature: Int,
    val text: String,
    var contentDescription: String? = null,
)
