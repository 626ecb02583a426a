/*
 * Collects the view model's view state and message state, shows the message as the rental
 * duration, and routes the close button to the view model's dismissSheet.
 */
package no.calvadex.app.feature.fentetix.evehicle.main.ui.sheetsv2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import no.calvadex.app.feature.fentetix.evehicle.main.EVehicleViewModel

@Composable
fun EVehiclePeekSheet(
  viewModel: EVehicleViewModel,
) {
  val viewState by viewModel.getViewState().collectAsState()
  val statusText by viewModel.getMessageState().collectAsState()

  EVehiclePeekContent(
    viewState = viewState,
    rentalDuration = statusText,
    onCloseButtonClick = viewModel::dismissSheet,
  )
}
