/*
 * Shows a filter screen for travel suggestions. The public entry composable gets a view model from
 * Koin, seeded with the incoming transport modes and cancelled-trips flag, and collects its state.
 * It passes that state to a stateless content composable, which stacks four lists above a confirm
 * button. Preference items are refreshed on every resume, and one-off effects from the view model
 * lead to the tempo or transfer-time screen. Confirming records the change and sends the view
 * model's current modes and cancelled-trips flag to the caller.
 */
package no.calvadex.app.feature.travel.suggestions.filter.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.compose.extensions.rememberLifecycleEvent
import no.calvadex.app.feature.travel.suggestions.TransportModes
import no.calvadex.app.feature.travel.suggestions.filter.FilterEffect
import no.calvadex.app.feature.travel.suggestions.filter.TravelSuggestionsFilterViewModel
import no.calvadex.app.feature.travel.suggestions.filter.TravelSuggestionsFilterViewState
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.messages.MessageStyles
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import preview.PreviewMarker

@Composable
private fun TravelSuggestionsFilterContent(
    state: TravelSuggestionsFilterViewState,
    onConfirm: () -> Unit
) {
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(id = R.dimen.spacing))
    ) {
        // The weight of 1 gives this column all the height the button leaves free, so only the
        // lists scroll and the confirm button stays at the bottom.
        Column(modifier = Modifier
            .verticalScroll(scrollState)
            .fillMaxWidth()
            .weight(1f)
        ) {
            TetList(
                title = stringResource(id = R.string.filter_transport_modes_title),
                items = state.transportModeFilterList
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing)))
            // This list has no title; it passes state.errorMessage as its footer with the warning
            // variant.
            TetList(
                footer = state.errorMessage,
                items = state.cancellationsFilterList,
                variant = MessageStyles.MessageVariant.Warning
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing)))
            TetList(
                title = stringResource(id = R.string.filter_settings_title),
                items = state.settingsList
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing)))
            TetList(
                title = stringResource(id = R.string.filter_additional_title),
                items = state.grayIconTransportModeFilterList
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing)))
            Spacer(modifier = Modifier.weight(1f))
        }

        // The button sits outside the scrolling column, so it stays visible however long the lists
        // grow.
        PrimaryButton(text = stringResource(id = R.string.confirm), onClick = onConfirm, modifier = Modifier.fillMaxWidth())
    }
}

@Composable
@PreviewMarker
private fun TravelSuggestionsFilterPreview() {
    // Only the transport-mode list and the error message are filled in here, and each mode is
    // shown checked with a click that does nothing.
    val list = TransportModes.createDefault(includeDemandResponsive = true)

    val state = TravelSuggestionsFilterViewState(
        transportModes = list,
        errorMessage = "Du må velge èn",
        transportModeFilterList = list.publicTransportModes.map { item ->
            ListItem.NormalItem(text = item.name, onClick = { }, trailing = ItemStyle.Trailing.Check(checked = true))
        },
        isIncludeCancelledTripsEnabled = true
    )
    TetTheme {
        TravelSuggestionsFilterContent(state) {

        }
    }
}

@Composable
fun TravelSuggestionsFilterScreen(
    initialTransportModes: TransportModes,
    isIncludeCancelledTripsSelected: Boolean,
    onNavigateBack: () -> Unit,
    onConfirmClicked: (TransportModes, Boolean) -> Unit,
    onGoToTempo: () -> Unit,
    onGoToTransferTime: () -> Unit
) {
    // The two arguments go to the view model's Koin definition in this order. They count only when
    // the instance is first created; a later recomposition with other arguments reuses the
    // existing view model.
    val viewModel = koinViewModel<TravelSuggestionsFilterViewModel> { parametersOf(initialTransportModes, isIncludeCancelledTripsSelected) }
    val viewState = viewModel.uiState.collectAsState()

    val lifecycleEvent = rememberLifecycleEvent()
    // The effect restarts each time the observed lifecycle event changes, but it refreshes only on
    // ON_RESUME. Preference-backed items are then read again whenever the screen returns to the
    // foreground, such as after coming back from the tempo or transfer-time screen.
    LaunchedEffect(lifecycleEvent) {
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            viewModel.refreshPreferenceItems()
        }
    }

    val effect = viewModel.viewEffects
    // Each effect emitted by the view model is handled as it arrives and mapped to the matching
    // navigation callback.
    LaunchSharedFlowEffect(effect) { viewEffect ->
        when (viewEffect) {
            FilterEffect.GoToTempo -> {
                onGoToTempo()
            }
            FilterEffect.GoToTransferTime -> {
                onGoToTransferTime()
            }
        }
    }

    ColumnWithTopAppBar(
        title = stringResource(R.string.travel_suggestions_filter_title),
        onNavigateUp = onNavigateBack
    ) {
        // The confirm lambda reads uiState.value at click time rather than the snapshot held in
        // viewState, so the caller gets the latest selection.
        TravelSuggestionsFilterContent(state = viewState.value) {
            // Tracking runs before the result is handed back, so it happens before the caller acts
            // on the confirmed values.
            viewModel.trackFilterChange()
            onConfirmClicked(viewModel.uiState.value.transportModes, viewModel.uiState.value.isIncludeCancelledTripsEnabled)
        }
    }
}
