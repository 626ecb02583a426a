package no.calvadex.app.feature.fentetix.pelbetec.ui.main.sheetsv2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.PelbeTecStationViewState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.buttons.SecondaryButton

/**
 * The station sheet's footer, written from [PelbeTecInfoSheet]'s call: the way back to the running rental when the
 * state offers it, else, where renting is allowed, the primary button in the state's text, enablement and loading state.
 */
@Composable
fun PelbeTecStationFooter(
    uiModel: PelbeTecStationViewState,
    onPrimaryButtonAnimationFinish: () -> Unit,
    onPrimaryButtonEnsureApp: () -> Unit,
    goToActiveRental: () -> Unit,
) {
    Column(Modifier.padding(horizontal = dimensionResource(R.dimen.sheet_horizontal_padding))) {
        if (uiModel.actionButton.showGoToActiveRentalButton) {
            SecondaryButton(
                text = stringResource(R.string.activeRentalAction),
                onClick = goToActiveRental,
                modifier = Modifier.fillMaxWidth(),
            )
        } else if (uiModel.allowRenting) {
            PrimaryButton(
                text = uiModel.actionButton.primaryButtonText,
                onClick = onPrimaryButtonEnsureApp,
                modifier = Modifier.fillMaxWidth(),
                enabled = uiModel.actionButton.isEnabled,
                loadingState = uiModel.actionButton.primaryButtonState,
                onAnimationEnd = onPrimaryButtonAnimationFinish,
            )
        }
    }
}
