/*
 * Shows a circular weather badge only after the view model has finished loading and the caller
 * passes visible as true; otherwise nothing is composed. The outer Surface carries one spoken
 * description built from the localized symbol and the temperature. The inner badge is hidden from
 * accessibility so the same values are not read twice. State comes from a Koin-provided view model
 * and is passed down as a State, so the content reads the current symbol when it composes.
 */
package no.calvadex.app.feature.peltalin.weatherbadge

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.weather.WeatherBadge
import no.calvadex.app.common.extensions.getWeatherIconRes
import no.calvadex.app.common.extensions.getWeatherPillImageTint
import no.calvadex.app.common.extensions.toLocalizedString
import no.renbeto.ds.themes.TetTheme
import org.koin.androidx.compose.koinViewModel

@Composable
fun HomeWeatherBadge(visible: Boolean) {
    val viewModel = koinViewModel<HomeWeatherBadgeViewModel>()
    val state = viewModel.weatherState.collectAsState()

    // While isLoading is true, symbol and temperature still hold defaults or stale values, so the
    // badge is left out entirely instead of showing them.
    if (!state.value.isLoading && visible) {
        val temperature = state.value.temperature.toString()
        val context = LocalContext.current
        val weatherSymbol = state.value.symbol.toLocalizedString(context)

        // Spoken description: weather symbol followed by the temperature
        val accessibilityContent = "$weatherSymbol, $temperature °"

        Surface(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(4.dp)
                    .semantics(mergeDescendants = false) {
                        contentDescription = accessibilityContent
                    },
            shape = CircleShape,
            tonalElevation = 4.dp,
        ) {
            WeatherBadgeContent(temperature, state)
        }
    }
}

@Composable
private fun WeatherBadgeContent(
    temperature: String,
    state: State<HomeWeatherBadgeViewState>,
) {
    // Hiding the visual badge means a screen reader announces only the Surface description, for
    // example "<symbol>, 12 °", and not "12°" from the badge text as well.
    val contentModifier =
        Modifier.semantics(mergeDescendants = false) {
            hideFromAccessibility()
        }
    // The degree sign is added without a space here, while the spoken form puts a space before it.
    WeatherBadge(
        modifier = contentModifier,
        temperature = "$temperature°",
        backgroundColor = TetTheme.colors.badge.background,
        textColor = TetTheme.colors.badge.text,
        maxLines = 1,
        icon = state.value.symbol.getWeatherIconRes(),
        secondaryColor = state.value.symbol.getWeatherPillImageTint(),
    )
}

@Preview
@Composable
private fun HomeWeatherBadgePreview() {
    TetTheme {
        // Passing true makes the badge appear once the view model state leaves loading.
        HomeWeatherBadge(true)
    }
}
