/*
 * Shows the peek state of the departures bottom sheet using the view model's current state.
 * Situation clicks open the situations screen through the root navigator, and a transport mode
 * change asks the view model to fetch again.
 */
package no.calvadex.app.feature.departures.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import no.calvadex.app.feature.home.LocalRootNavigator
import no.calvadex.app.feature.home.RootRoute
import no.calvadex.app.feature.situation.SituationAnalyticsSource
import no.calvadex.lib.data.situation.Situation

/**
 * Content displayed in the peek state of the departures bottom sheet.
 */
@Composable
public fun DeparturesPeekSheet(viewModel: DeparturesViewModel): Unit {
    // Read once in composable scope and captured by the click lambda, since composition locals
    // can't be read inside the callback.
    val navigationController = LocalRootNavigator.current

    // Each new state emission causes recomposition, and the delegate reads the latest value.
    val state by viewModel.getState().collectAsState()

    // Clicked situations are encoded to a JSON string so they travel as a route argument, tagged
    // with the stop details analytics source.
    DeparturesPeekContent(
        departurePlace = state.departurePlace.place.name,
        situationsPayload = state.stopPlaceSituations,
        loadableTransportModes = state.loadableTransportModes,
        selectedTransportMode = state.selectedTransportModeType,
        onSituationClick = { situations ->
            val encodedSituations = Json.encodeToString(
                ListSerializer(Situation.serializer()),
                situations,
            )
            val filteredSituationExtra = SituationAnalyticsSource.STOP_DETAILS
            navigationController.navigate(RootRoute.Situations(encodedSituations, filteredSituationExtra))
        },
        onClose = viewModel::onClose,
        onUpdateSelectedTransportMode = { mode -> viewModel.fetchJobs(mode) },
    )
}
