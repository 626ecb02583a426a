/*
 * Connects the peek content to live data. It collects the view model's UI state and maps the close
 * and dismiss callbacks to hiding the injected bottom sheet and to asking the view model to show a
 * dialog.
 */
package no.calvadex.app.feature.travel.details.sheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.feature.travel.details.TravelDetailsViewModel
import org.koin.compose.koinInject

@Composable
fun TravelDetailsPeekSheet(viewModel: TravelDetailsViewModel) {
    val bottomSheetState = koinInject<BottomSheetState>()
    val viewState by viewModel.uiState.collectAsState()

    TravelDetailsPeekContent(
        viewState = viewState,
        onCloseClicked = { bottomSheetState.hide() },
        onPassedTripNoticeLayoutDismissed = { viewModel.showDialog() },
    )
}
