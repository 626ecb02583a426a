/*
 * Binds the departure details view model to the peek content. It reads the current UI state,
 * passes its fields straight through, and sends user actions back to the view model or to root
 * navigation. Situation taps leave the sheet through the root navigator, and every other action
 * stays inside the view model.
 */
package no.calvadex.app.feature.departures.details.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import no.calvadex.app.feature.departures.details.DepartureDetailsViewModel
import no.calvadex.app.feature.home.LocalRootNavigator
import no.calvadex.app.feature.home.RootRoute
import no.calvadex.app.feature.situation.SituationAnalyticsSource

@Composable
fun DepartureDetailsPeekSheet(viewModel: DepartureDetailsViewModel) {
    // Recomposes whenever the view model emits a new UI state, so every argument below reflects
    // the latest value.
    val uiState by viewModel.uiStateFlow.collectAsState()

    val navController = LocalRootNavigator.current

    DepartureDetailsPeekContent(
        situationsMap = uiState.situationsByPriority,
        onSituationClicked = { situations ->
            navController.navigate(
                RootRoute.Situations(
                    situations = Json.encodeToString(situations),
                    analyticsSource = SituationAnalyticsSource.STOP_DETAILS,
                ),
            )
        },
        showPassedDepartureNotice = uiState.showPassedDepartureNotice,
        onHidePassedDepartureNotice = { viewModel.disableAutoSelect() },
        onClose = viewModel::release,
        publicCode = uiState.publicCode,
        destination = uiState.destination,
        primaryColor = uiState.lineColor,
        secondaryColor = uiState.textColor,
        headerTextRes = uiState.transportIcon,
        departureTimes = uiState.departureTimes,
        selectedDeparture = uiState.departureTimes.firstOrNull { it.id == uiState.selectedDeparture },
        departureContentDescription = uiState.departureContentDescription.orEmpty(),
        onUpdateSelectedDeparture = { id, operationalDate -> viewModel.selectDeparture(id, operationalDate) },
        onFavoriteClick = uiState.onFavoriteClicked,
        isFavorite = uiState.isFavourite,
    )
}
