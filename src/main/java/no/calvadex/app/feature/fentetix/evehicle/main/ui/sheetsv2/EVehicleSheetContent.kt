package no.calvadex.app.feature.fentetix.evehicle.main.ui.sheetsv2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.compose.bottomsheet.BottomSheetIconHeader
import app.compose.bottomsheet.BottomSheetInformationCard
import no.calvadex.app.R
import no.calvadex.app.feature.fentetix.evehicle.main.EVehicleViewState
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.PelbeTecMessages
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.text.TetText

/**
 * The e-vehicle sheet's peek, written from [EVehiclePeekSheet]'s call: the vehicle's header with its close button,
 * the status text when there is one, then the view state's messages one under the other.
 */
@Composable
fun EVehiclePeekSheetContent(
    viewState: EVehicleViewState,
    statusText: String,
    onDismiss: () -> Unit,
) {
    Column(Modifier.padding(horizontal = dimensionResource(R.dimen.sheet_horizontal_padding))) {
        Spacer(Modifier.height(dimensionResource(R.dimen.spacingU2)))
        BottomSheetIconHeader(
            iconRes = viewState.header.topIcon,
            title = viewState.header.title,
            subtitle = viewState.header.subTitle,
            onClose = onDismiss,
        )
        if (statusText.isNotEmpty()) {
            TetText(text = statusText)
        }
        Spacer(Modifier.height(dimensionResource(R.dimen.spacingU2)))
        with(viewState.messages) {
            PelbeTecMessages(
                message1 = showAutomaticScooterRentalEndingMessage,
                message2 = serviceClosedMessage,
                message3 = depositMessage,
                message4 = ageVerificationMessage,
                message5 = zoneType,
                message6 = isRentable,
                message7 = errorMessage,
                message8 = temporarilyClosedMessage,
                message9 = null,
            )
        }
    }
}

/**
 * The e-vehicle sheet's footer, written from [EVehicleFooterSheet]'s call: the price and range tiles, then the
 * primary button in [buttonState], or the way back to the running rental when the view state asks for it.
 */
@Composable
fun EVehicleFooterSheetContent(
    viewState: EVehicleViewState,
    buttonState: LoadingState,
    onPrimaryClick: () -> Unit,
    onPriceClick: () -> Unit,
    onRangeClick: () -> Unit,
) {
    val vehicleInfo = viewState.vehicleInfo
    Column(
        Modifier.padding(horizontal = dimensionResource(R.dimen.sheet_horizontal_padding)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacingU2)),
    ) {
        Row(
            Modifier.height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacingU2)),
        ) {
            BottomSheetInformationCard(
                modifier = Modifier.weight(1f),
                title = stringResource(R.string.price),
                primaryText = vehicleInfo.calculatedPrice.ifEmpty { vehicleInfo.unlockPrice },
                description = vehicleInfo.pricePerUnit,
                onClick = onPriceClick,
            )
            BottomSheetInformationCard(
                modifier = Modifier.weight(1f),
                title = stringResource(R.string.battery),
                primaryText = vehicleInfo.rangeOrPowerValue().toString(),
                description = vehicleInfo.rangeOrPowerUnit(),
                progressValue = vehicleInfo.powerLevelFraction(),
                onClick = onRangeClick,
            )
        }
        if (viewState.actionButtons.showGoToActiveRentalButton) {
            SecondaryButton(
                text = stringResource(R.string.activeRentalAction),
                onClick = viewState.onGoToActiveRental,
                modifier = Modifier.fillMaxWidth(),
            )
        } else if (viewState.actionButtons.showActionButtons) {
            PrimaryButton(
                text = viewState.actionButtons.primaryButtonText,
                onClick = onPrimaryClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = viewState.actionButtons.isPrimaryButtonEnabled,
                loadingState = buttonState,
                onAnimationEnd = viewState.onAnimationFinish,
            )
        }
    }
}
