/*
 * Maps a weather condition and a temperature to what a weather pill shows: label, icon, icon tint,
 * text colour and background tint. The Composable helpers read theme colours or system dark mode,
 * so they must run in composition.
 */
package no.calvadex.app.common.extensions

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import no.calvadex.app.R
import no.calvadex.lib.data.weather.WeatherCondition
import no.renbeto.ds.themes.TetTheme

/**
 * The when has no else, so a new condition fails to compile until it is mapped.
 */
fun WeatherCondition.toLocalizedString(context: Context): String {
    val weatherString = when (this) {
        WeatherCondition.Sunny -> context.getString(R.string.weather_sunny_text)
        WeatherCondition.PartlyClouded -> context.getString(R.string.weather_partly_clouded_text)
        WeatherCondition.Cloudy -> context.getString(R.string.weather_cloudy_text)
        WeatherCondition.Stormy -> context.getString(R.string.weather_stormy_text)
        WeatherCondition.Rainy -> context.getString(R.string.weather_rain_text)
        WeatherCondition.Snowy -> context.getString(R.string.weather_snow_text)
    }

    // Prefixes the condition text with the pill label and a colon.
    return "${context.getString(R.string.weather_pill_text)}: $weatherString"
}

@Composable
fun getContainerTint(temperature: Int): Color =
    when {
        // A temperature of 14 fails all three checks and falls to else (mild); 15 gives warm and 7
        // gives cold.
        temperature > 14 -> TetTheme.colors.accent.warm
        temperature in 8..13 -> TetTheme.colors.accent.mild
        temperature < 8 -> TetTheme.colors.accent.cold
        else -> TetTheme.colors.accent.mild
    }

@Composable
fun getPillTextColor(): Color =
    if (isSystemInDarkTheme()) {
        TetTheme.colors.text.onDark
    } else {
        TetTheme.colors.text.onLight
    }

@DrawableRes
fun WeatherCondition.getWeatherIconRes() =
    when (this) {
        WeatherCondition.Sunny -> R.drawable.ic_weather_sunny
        WeatherCondition.PartlyClouded -> R.drawable.ic_weather_partly_clouded
        WeatherCondition.Cloudy -> R.drawable.ic_weather_cloudy
        WeatherCondition.Stormy -> R.drawable.ic_weather_stormy
        WeatherCondition.Rainy -> R.drawable.ic_weather_rainy
        WeatherCondition.Snowy -> R.drawable.ic_weather_snowy
    }

@Composable
fun WeatherCondition.getWeatherPillImageTint(): Color =
    when (this) {
        WeatherCondition.Sunny -> TetTheme.colors.accent.sun
        // Rainy and Snowy share one colour resource; Cloudy, PartlyClouded and Stormy get neutral.
        WeatherCondition.Rainy, WeatherCondition.Snowy -> colorResource(
            R.color.weather_pill_rain_snow_tint
        )
        else -> TetTheme.colors.accent.neutral
    }

/**
 * Returns a colour resource id rather than a Color, so the caller resolves it.
 */
fun WeatherCondition.getWeatherTextRes(sunGradient: Boolean): Int =
    when (this) {
        WeatherCondition.Sunny -> R.color.weather_text_sunny
        WeatherCondition.Rainy, WeatherCondition.Snowy -> R.color.weather_text_rain_snow
        else -> R.color.weather_text_default
    }
