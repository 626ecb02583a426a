/*
 * Hosts the zone step of ticket purchase, linking the view model to the stateless content and to
 * the search activity. UI state is collected from the view model and passed down on each
 * recomposition, and user actions in the content call view model methods directly. One-shot events
 * either launch the search activity or hand a message to the caller, while a separate events
 * stream drives onNext. A search result reaches the view model only when it succeeded and carries
 * a tag.
 */
package no.calvadex.app.feature.tickettab.purchase.zone

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.search.results.SearchActivityContract
import no.calvadex.app.feature.search.results.list.SearchResult
import no.calvadex.app.feature.tickettab.purchase.LaunchedTicketPurchaseNavigationEffect
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.zone.ZoneV2
import org.koin.androidx.compose.koinViewModel

@Composable
fun TicketPurchaseZoneScreen(
    onNext: () -> Unit,
    onClose: () -> Unit,
    onBack: () -> Unit,
    onShowZoneMessage: (String) -> Unit,
    viewModel: TicketPurchaseZoneViewModel = koinViewModel(),
) {
    // The launcher is remembered across recompositions, so the ShowSearch handler below can launch
    // it at any time; its result goes through onSearchActivityResult.
    val searchActivityLauncher =
        rememberLauncherForActivityResult(contract = SearchActivityContract()) { result ->
            onSearchActivityResult(viewModel, result)
        }
    val events = viewModel.events
    val viewEffectFlow = viewModel.event
    // Reading .value here makes this composable recompose whenever the collected state changes.
    val state = readState(viewModel.getUiState().collectAsStateWithLifecycle())

    LaunchedTicketPurchaseNavigationEffect(events, onNext)

    // The when covers both event subclasses; ZoneInformation is passed to the caller instead of
    // being shown here.
    LaunchSharedFlowEffect(viewEffectFlow) { viewEffect ->
        when (viewEffect) {
            is TicketPurchaseZoneEvent.ShowSearch -> searchActivityLauncher.launch(viewEffect.searchParameters)

            is TicketPurchaseZoneEvent.ZoneInformation -> onShowZoneMessage(viewEffect.message)
        }
    }

    TicketPurchaseZoneContent(
        viewState = state,
        onBack = onBack,
        onClose = onClose,
        onSearch = viewModel::navigateToSearch,
        onRemoveVia = viewModel::resetZoneSelection,
        onNext = viewModel::purchaseTicket,
        onZoneMessageClick = { message -> showZoneMessage(viewModel) { message } },
        onQuickZoneToSelection = { zoneSelected -> selectZone(viewModel, zoneSelected) },
    )
}

private fun selectZone(
    viewModel: TicketPurchaseZoneViewModel,
    zoneSelected: ZoneV2,
) = viewModel.onZoneSelected(zoneSelected)

private fun readState(state: State<TicketPurchaseZoneViewState>) = state.value

private fun showZoneMessage(
    viewModel: TicketPurchaseZoneViewModel,
    message: () -> String,
) = viewModel.showMessage(message())

private fun onSearchActivityResult(
    viewModel: TicketPurchaseZoneViewModel,
    result: Outcome<SearchResult>,
) {
    if (result is Outcome.Success) {
        // Only a result carrying a tag value is forwarded to the view model
        val tagValue = result.data.tag
        // Any outcome other than Success, and a success whose tag is null, produce no call to the
        // view model.
        if (tagValue != null) {
            viewModel.onSearchResult(
                searchResult = result.data.selectionItem,
                searchTag = tagValue,
            )
        }
    }
}
