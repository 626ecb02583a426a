/*
 * Collects the view model's view state and button state as Compose state and hands both to the
 * footer content, so the footer recomposes whenever either flow emits.
 */
package no.calvadex.app.feature.fentetix.evehicle.main.ui.sheetsv2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import no.calvadex.app.feature.fentetix.evehicle.main.EVehicleViewModel

@Composable
fun EVehicleFooterSheet(
  viewModel: EVehicleViewModel,
) {
  val viewState by viewModel.getViewState().collectAsState()
  val buttonState by viewModel.getButtonState().collectAsState()

  // The click and animation handlers come from the current view state, so a new view state
  // emission also replaces them.
  EVehicleFooterContent(
    viewState = viewState,
    primaryButtonState = buttonState,
    onPrimaryButtonClick = viewState.onPrimaryButtonClick,
    onAnimationFinish = viewState.onAnimationFinish,
    onGoToActiveRentalClick = viewState.onGoToActiveRental,
  )
}
