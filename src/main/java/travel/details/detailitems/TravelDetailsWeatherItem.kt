/*
 * Shows a weather summary card on the travel details screen: a badge with an icon and temperature
 * next to a text label, with the card tinted by the temperature. The temperature arrives as a
 * string and is parsed to Int only for the container tint, while the raw string plus a degree sign
 * is what the badge shows. Accessibility is collapsed to one caller-supplied description. Three
 * previews cover a warm, a mild and a below-zero value.
 */
package travel.details.detailitems

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.app.common.extensions.getContainerTint
import no.calvadex.app.common.extensions.getPillTextColor
import no.calvadex.app.common.extensions.getWeatherIconRes
import no.calvadex.app.common.extensions.getWeatherPillImageTint
import app.weather.WeatherBadge
import no.calvadex.lib.data.weather.WeatherCondition
import no.renbeto.ds.themes.TetDesignSystem
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.text.TetText
import screenpreviews.PreviewScreens

/**
 * temperature must parse as an integer: toInt throws NumberFormatException for "22.5" or an empty
 * string, while "-5" parses to -5 for the tint and is displayed as "-5°" in the badge.
 */
@Composable
fun TravelDetailsWeatherItem(
    weatherSymbol: WeatherCondition,
    temperature: String,
    weatherText: String,
    contentDescription: String,
) {
    // focusable together with clearAndSetSemantics makes the whole card one accessibility node
    // whose only announced text is contentDescription; the badge and label semantics below are
    // discarded.
    TetCard(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.travel_details_spacing))
                .focusable()
                .clearAndSetSemantics {
                    this.contentDescription = contentDescription
                },
        containerTint = getContainerTint(temperature.toInt()),
        elevation = 0.dp,
    ) {
        // Each child centres itself vertically through its own align modifier within the Row
        // scope.
        Row {
            // Icon resource and icon tint both derive from weatherSymbol, while getPillTextColor
            // takes no input here, so the amplitude accent colour does not depend on the weather.
            WeatherBadge(
                modifier = Modifier.align(alignment = Alignment.CenterVertically),
                temperature = "${temperature}°",
                accentColor = TetDesignSystem.colors.content.accent,
                amplitudeAccentColor = getPillTextColor(),
                iconRes = weatherSymbol.getWeatherIconRes(),
                imageTint = weatherSymbol.getWeatherPillImageTint(),
            )
            // Fixed 12dp gap between badge and label, independent of the spacing dimension
            // resource.
            Spacer(modifier = Modifier.width(12.dp))
            TetText(
                text = weatherText,
                modifier = Modifier.align(alignment = Alignment.CenterVertically),
            )
        }
    }
}

@PreviewScreens
@Composable
private fun WeatherViewSunnyPreview() {
    TetTheme {
        TravelDetailsWeatherItem(
            weatherSymbol = WeatherCondition.ClearSkyDay,
            temperature = "22",
            weatherText = "Sunny",
            contentDescription = "Sunny, 22 degrees",
        )
    }
}

@PreviewScreens
@Composable
private fun WeatherViewCloudyPreview() {
    TetTheme {
        TravelDetailsWeatherItem(
            weatherSymbol = WeatherCondition.Cloudy,
            temperature = "12",
            weatherText = "Cloudy",
            contentDescription = "Cloudy, 12 degrees",
        )
    }
}

/**
 * Negative value exercises the minus-sign parse for both the container tint and the badge text.
 */
@PreviewScreens
@Composable
private fun WeatherViewSnowyPreview() {
    TetTheme {
        TravelDetailsWeatherItem(
            weatherSymbol = WeatherCondition.Snow,
            temperature = "-5",
            weatherText = "Snow",
            contentDescription = "Snow, minus 5 degrees",
        )
    }
}
