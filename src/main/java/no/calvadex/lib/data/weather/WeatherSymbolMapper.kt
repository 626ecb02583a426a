/*
 * Maps the API's WeatherSymbol to the app's WeatherCondition.
 */
package no.calvadex.lib.data.weather

import no.calvadex.lib.api.operations.type.WeatherSymbol

fun WeatherSymbol.toWeatherSymbol(): WeatherCondition =
    when (this) {
        // Five symbols map one to one; any other value falls to else and becomes Sunny.
        WeatherSymbol.CLOUDY -> WeatherCondition.Cloudy
        WeatherSymbol.RAINY -> WeatherCondition.Rainy
        WeatherSymbol.PARTLYCLOUDY -> WeatherCondition.PartlyClouded
        WeatherSymbol.STORMY -> WeatherCondition.Stormy
        WeatherSymbol.SNOWY -> WeatherCondition.Snowy
        else -> WeatherCondition.Sunny
    }
