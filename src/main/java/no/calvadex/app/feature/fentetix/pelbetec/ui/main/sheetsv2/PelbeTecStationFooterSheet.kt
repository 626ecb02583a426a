/*
 * Collects the station view model's state and hands it to the footer content, so the sheet
 * recomposes whenever that state changes.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main.sheetsv2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.PelbeTecStationViewModel

@Composable
fun PelbeTecInfoSheet(viewModel: PelbeTecStationViewModel) {
    val state by viewModel.viewState.collectAsState()
    // The callbacks are taken from the same state snapshot that is being rendered, not from the
    // view model directly.
    PelbeTecStationFooterContent(
        viewState = state,
        onPrimaryButtonAnimationFinish = state.onPrimaryButtonAnimationFinish,
        onPrimaryButtonClick = state.onPrimaryButtonClick,
        onGoToActiveRentalClick = state.onGoToActiveRental
    )
}
