/*
 * Connects MapSettingsViewModel, obtained from Koin, to the stateless MapSettingsContent.
 * Collecting viewState makes the screen recompose on each new state. viewEffects are handled as
 * one-shot events, with each MapSettingsDestination mapped to a caller-supplied navigation
 * callback.
 */
package no.calvadex.app.feature.filter.mapsettings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import org.koin.androidx.compose.koinViewModel

@Composable
fun MapSettingsScreen(
    onNavigateBack: () -> Unit,
    onNavigateToMobilitySettings: () -> Unit,
) {
    val viewModel: MapSettingsViewModel = koinViewModel()
    val state = viewModel.viewState.collectAsState()

    LaunchSharedFlowEffect(viewModel.viewEffects) { dest ->
        when (dest) {
            // The when is exhaustive over the sealed class, so adding a destination forces a new
            // branch here.
            MapSettingsDestination.NavigateToMobilitySettings -> onNavigateToMobilitySettings()
        }
    }

    MapSettingsContent(
        fenteTixSettings = state.value.fenteTixSettings,
        mapSettings = state.value.mapSettings,
        onNavigateBack = onNavigateBack,
    )
}
