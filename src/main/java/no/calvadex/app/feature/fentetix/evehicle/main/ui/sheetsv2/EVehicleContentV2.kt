/*
 * Renders the peek header, main body and footer of an electric-vehicle rental bottom sheet from
 * one EVehicleViewState, and passes every user action back up as a callback. EVehiclePeekContent
 * draws the header and a stack of optional messages. EVehicleContentV2 draws the battery and price
 * tiles, the payment-method row and the help cell. EVehicleFooterContent draws either the primary
 * action button or a secondary button. None of these holds state of its own, so any change on
 * screen comes from a new viewState, and nullable fields and flags in it decide which tiles, rows
 * and messages appear.
 */
package no.calvadex.app.feature.fentetix.evehicle.main.ui.sheetsv2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import no.calvadex.app.AppResources
import no.calvadex.app.feature.fentetix.common.usecases.PaymentResultState
import no.calvadex.app.feature.fentetix.evehicle.main.EVehicleViewState
import no.calvadex.app.feature.payment.ui.toPaymentMethodType
import no.calvadex.app.component.composable.AnimatedVisibilityMessage
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.cells.CellConstants
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType
import fentetix.vehicles.VehicleItemSource
import app.compose.bottomsheet.BottomSheetInformationCard
import app.compose.bottomsheet.BottomSheetIconHeader
import fentetix.composables.FenteTixHelpCell
import preview.PreviewMarker

/**
 * Draws the sheet's main body: an optional dialog, a two-tile row, the payment row and help cell
 * that animate in and out, and a trailing spacer. isRentalActiveOrPaused is read several times and
 * switches both the price tile's content and the help cell's visibility.
 */
@Composable
fun EVehicleContentV2(
    viewState: EVehicleViewState,
    onHelpCellClick: () -> Unit,
    onPaymentMethodButtonClick: () -> Unit,
    onPriceTileClick: () -> Unit,
    onRangeTileClick: () -> Unit,
) {
    // Only horizontal padding is applied here; the vertical edges are left at zero.
    Box(
        modifier =
        Modifier.padding(
            horizontal = dimensionResource(AppResources.Dimens.spacingMedium),
            vertical = 0.dp,
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        // spacedBy puts a medium gap between the body's children instead of separate spacers.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(dimensionResource(AppResources.Dimens.spacingMedium)),
            horizontalAlignment = Alignment.Start,
        ) {
            // The dialog is composed whenever dialogState is non-null, so clearing that field is
            // what dismisses it.
            viewState.dialogState?.let { TetDialog(it) }
            // IntrinsicSize.Max gives the row the height of its taller tile, so both cards,
            // weighted equally at half the width each, share one height bound.
            Row(
                modifier = Modifier.height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(AppResources.Dimens.spacingMedium)),
                verticalAlignment = Alignment.Top,
            ) {
                // The battery tile takes its number, unit, color and fill fraction from
                // vehicleInfo helpers, shows loading while viewState.isLoading is true, and calls
                // onRangeTileClick when tapped.
                BottomSheetInformationCard(
                    modifier = Modifier.weight(1f),
                    title = stringResource(AppResources.StringIds.battery),
                    iconRes = AppResources.Drawables.iconResId,
                    primaryText = viewState.vehicleInfo.rangeOrPowerValue().toString(),
                    description = viewState.vehicleInfo.rangeOrPowerUnit(),
                    progress = viewState.vehicleInfo.rangeColor(),
                    progressValue = viewState.vehicleInfo.powerLevelFraction(),
                    loading = viewState.isLoading,
                    onClick = onRangeTileClick,
                )
                // During an active or paused rental the tile shows calculatedPrice; otherwise it
                // shows unlockPrice.
                BottomSheetInformationCard(
                    modifier = Modifier.weight(1f),
                    title = stringResource(AppResources.StringIds.price),
                    iconRes = AppResources.Drawables.valueResId,
                    primaryText = if (viewState.isRentalActiveOrPaused()) viewState.vehicleInfo.calculatedPrice else viewState.vehicleInfo.unlockPrice,
                    description = stringResource(AppResources.StringIds.stringIdSubtitle),
                    value = if (viewState.isRentalActiveOrPaused()) {
                        // In an active or paused rental an empty pricePerUnit becomes null, so the
                        // card gets no value. For example, "" becomes null, while a non-empty
                        // string passes through unchanged.
                        if (viewState.vehicleInfo.pricePerUnit.isNotEmpty()) viewState.vehicleInfo.pricePerUnit else null
                    } else {
                        // Outside an active or paused rental, pricePerUnit is passed as it is,
                        // even when empty.
                        viewState.vehicleInfo.pricePerUnit
                    },
                    loading = viewState.isLoading,
                    onClick = onPriceTileClick,
                )
            }
            // The payment row appears only while paymentMethod.showPaymentMethodButton is true,
            // fading and expanding in and out.
            AnimatedVisibility(
                visible = viewState.paymentMethod.showPaymentMethodButton,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically(),
            ) {
                // A selected method exists only for a Success result; every other state yields
                // null.
                val selectedPaymentMethod = (viewState.paymentMethod.paymentMethodState as? PaymentResultState.Success)?.paymentMethod
                // The row shows its loading state only for Idle results; any other result type
                // clears it.
                val isLoading = viewState.paymentMethod.paymentMethodState is PaymentResultState.PaymentIdle
                // A null message renders as empty text rather than hiding the row; visibility is
                // controlled only by showPaymentMethodButton.
                val text = viewState.paymentMethod.paymentType ?: ""
                val subtitle = viewState.paymentMethod.paymentDetails
                // With no selected method the row uses the ADD type. For example, a PaymentIdle
                // state maps to ADD, while a Success maps its method through toPaymentMethodType.
                val type = selectedPaymentMethod?.toPaymentMethodType() ?: CellConstants.PaymentMethod.ADD
                val arrow = CellConstants.CellAction.EDIT
                // The list always holds exactly one payment item, and its click forwards to
                // onPaymentMethodButtonClick.
                TetList(
                    items =
                    listOf(
                        ListItem.PaymentItem(
                            text = text,
                            secondaryText = subtitle,
                            isLoading = isLoading,
                            type = type,
                            action = arrow,
                            onClick = { onPaymentMethodButtonClick() },
                        ),
                    ),
                )
            }
            // The help cell appears only during an active or paused rental.
            AnimatedVisibility(
                visible = viewState.isRentalActiveOrPaused(),
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically(),
            ) {
                FenteTixHelpCell(onClick = onHelpCellClick)
            }
            // The large trailing spacer keeps room below the last visible item.
            Spacer(modifier = Modifier.height(dimensionResource(AppResources.Dimens.spacingLarge)))
        }
    }
}

/**
 * Draws the sheet footer on the primary background color. Two flags pick the content: nothing when
 * showActionButtons is false, the secondary button when showGoToActiveRentalButton is true, and
 * the primary button otherwise. primaryButtonState comes from the caller and controls both the
 * button's look and whether its clicks go through.
 */
@Composable
fun EVehicleFooterContent(
    viewState: EVehicleViewState,
    primaryButtonState: LoadingState,
    onPrimaryButtonClick: () -> Unit,
    onAnimationFinish: () -> Unit,
    onGoToActiveRentalClick: () -> Unit,
) {
    // background is applied before padding, so the color also fills the padded edges.
    Column(
        modifier =
        Modifier
            .background(TetTheme.colors.background.primary)
            .padding(
                horizontal = dimensionResource(AppResources.Dimens.spacingMedium),
                vertical = 0.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When showActionButtons is false the column stays empty, so neither button nor bottom spacer is
        // drawn.
        if (viewState.actionButtons.showActionButtons) {
            // When this flag is true the primary button is not drawn at all; only the secondary
            // button appears, with a small gap above it.
            if (viewState.actionButtons.showGoToActiveRentalButton) {
                Box(
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(TetTheme.colors.background.primary)
                        .padding(top = dimensionResource(AppResources.Dimens.spacingSmall)),
                    contentAlignment = Alignment.TopStart,
                ) {
                    SecondaryButton(
                        text = stringResource(AppResources.StringIds.activeRentalAction),
                        onClick = onGoToActiveRentalClick,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            } else {
                // Clicks reach onPrimaryButtonClick only while primaryButtonState is Default, so
                // taps in any loading or finished state are dropped. onAnimationEnd forwards to
                // onAnimationFinish, so the caller can react when the button's animation ends.
                PrimaryButton(
                    text = viewState.actionButtons.primaryButtonText,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { if (primaryButtonState == LoadingState.Default) onPrimaryButtonClick() },
                    loadingState = primaryButtonState,
                    onAnimationEnd = { onAnimationFinish() },
                )
            }
            // This bottom spacer follows either button, but it is only drawn when action buttons
            // are shown.
            Spacer(modifier = Modifier.height(dimensionResource(AppResources.Dimens.spacingMedium)))
        }
    }
}

/**
 * Draws the peek part of the sheet: a spacer, an icon header built from viewState.header, another
 * spacer, then the message stack. The header shows loading from viewState.isLoading, and its close
 * action calls onCloseButtonClick.
 */
@Composable
fun EVehiclePeekContent(
    viewState: EVehicleViewState,
    rentalDuration: String,
    onCloseButtonClick: () -> Unit,
) {
    Column(
        modifier =
        Modifier.padding(
            horizontal = dimensionResource(AppResources.Dimens.spacingMedium),
            vertical = 0.dp,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(AppResources.Dimens.spacingMedium)))
        // BottomSheetIconHeader has no timer: rentalDuration is not shown.
        BottomSheetIconHeader(
            iconRes = viewState.header.topIcon,
            title = viewState.header.title,
            subtitle = viewState.header.subTitle,
            isLoading = viewState.isLoading,
            onClose = onCloseButtonClick,
        )
        Spacer(modifier = Modifier.height(dimensionResource(AppResources.Dimens.spacingMedium)))
        // Each message adds its own bottom padding, so no spacer follows the stack.
        Messages(viewState.messages)
    }
}

/**
 * Draws eight message slots in a fixed order, and several can be visible at once. Each slot is
 * visible when its field is non-null, except the error slot, which uses a flag. When a field is
 * null, the slot falls back to empty text, a default type and MessageAction.None, so the slot
 * still has values to draw while it animates out.
 */
@Composable
private fun Messages(messages: EVehicleViewState.MessagesViewState) {
    // The service-closed message defaults to the WARNING type.
    AnimatedVisibilityMessage(
        modifier =
        Modifier
            .padding(bottom = dimensionResource(AppResources.Dimens.spacingMedium)),
        visible = messages.serviceClosedMessage != null,
        message = messages.serviceClosedMessage?.text.orEmpty(),
        type = messages.serviceClosedMessage?.messageType ?: MessageType.WARNING,
        messageAction = messages.serviceClosedMessage?.action ?: MessageAction.None,
        onAction = messages.serviceClosedMessage?.onClick,
    )
    // The deposit message defaults to the INFO type.
    AnimatedVisibilityMessage(
        modifier =
        Modifier
            .padding(bottom = dimensionResource(AppResources.Dimens.spacingMedium)),
        visible = messages.depositMessage != null,
        message = messages.depositMessage?.text.orEmpty(),
        type = messages.depositMessage?.messageType ?: MessageType.INFO,
        messageAction = messages.depositMessage?.action ?: MessageAction.None,
        onAction = messages.depositMessage?.onClick,
    )

    // The temporarily-closed message defaults to the INFO type.
    AnimatedVisibilityMessage(
        modifier =
        Modifier
            .padding(bottom = dimensionResource(AppResources.Dimens.spacingMedium)),
        visible = messages.temporarilyClosedMessage != null,
        message = messages.temporarilyClosedMessage?.text.orEmpty(),
        type = messages.temporarilyClosedMessage?.messageType ?: MessageType.INFO,
        messageAction = messages.temporarilyClosedMessage?.action ?: MessageAction.None,
        onAction = messages.temporarilyClosedMessage?.onClick,
    )
    // isRentable holds a message rather than a Boolean; it is shown whenever it is non-null and
    // defaults to the DANGER type.
    AnimatedVisibilityMessage(
        modifier =
        Modifier
            .padding(bottom = dimensionResource(AppResources.Dimens.spacingMedium)),
        visible = messages.isRentable != null,
        message = messages.isRentable?.text.orEmpty(),
        type = messages.isRentable?.messageType ?: MessageType.DANGER,
        messageAction = messages.isRentable?.action ?: MessageAction.None,
        onAction = messages.isRentable?.onClick,
    )

    // The automatic rental-ending message defaults to the FRIENDLY type.
    AnimatedVisibilityMessage(
        modifier =
        Modifier
            .padding(bottom = dimensionResource(AppResources.Dimens.spacingMedium)),
        visible = messages.showAutomaticScooterRentalEndingMessage != null,
        message = messages.showAutomaticScooterRentalEndingMessage?.text.orEmpty(),
        type = messages.showAutomaticScooterRentalEndingMessage?.messageType ?: MessageType.FRIENDLY,
        messageAction = messages.showAutomaticScooterRentalEndingMessage?.action ?: MessageAction.None,
        onAction = messages.showAutomaticScooterRentalEndingMessage?.onClick,
    )

    // Unlike the other slots, visibility comes from showErrorMessageOnly rather than a null check:
    // the error shows only while no isRentable message does.
    AnimatedVisibilityMessage(
        modifier =
        Modifier
            .padding(bottom = dimensionResource(AppResources.Dimens.spacingMedium)),
        visible = messages.showErrorMessageOnly,
        message = messages.errorMessage?.text.orEmpty(),
        type = messages.errorMessage?.messageType ?: MessageType.DANGER_CRITICAL,
        messageAction = messages.errorMessage?.action ?: MessageAction.None,
        onAction = messages.errorMessage?.onClick,
    )

    // zoneType also holds a message, which is shown whenever it is non-null and defaults to the
    // DANGER type.
    AnimatedVisibilityMessage(
        modifier =
        Modifier
            .padding(bottom = dimensionResource(AppResources.Dimens.spacingMedium)),
        visible = messages.zoneType != null,
        message = messages.zoneType?.text.orEmpty(),
        type = messages.zoneType?.messageType ?: MessageType.DANGER,
        messageAction = messages.zoneType?.action ?: MessageAction.None,
        onAction = messages.zoneType?.onClick,
    )

    // The age-verification message defaults to the INFO type and is the last slot in the stack.
    AnimatedVisibilityMessage(
        modifier =
        Modifier
            .padding(bottom = dimensionResource(AppResources.Dimens.spacingMedium)),
        visible = messages.ageVerificationMessage != null,
        message = messages.ageVerificationMessage?.text.orEmpty(),
        type = messages.ageVerificationMessage?.messageType ?: MessageType.INFO,
        messageAction = messages.ageVerificationMessage?.action ?: MessageAction.None,
        onAction = messages.ageVerificationMessage?.onClick,
    )
}

/**
 * The preview stacks the peek, body and footer in one themed Column, takes sample view states from
 * VehicleItemSource and uses no-op callbacks throughout.
 */
@PreviewMarker
@Composable
private fun DefaultPreview(
    @PreviewParameter(VehicleItemSource::class) viewState: EVehicleViewState,
) {
    TetTheme {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // rentalDuration is not shown (the header has no timer).
            EVehiclePeekContent(viewState = viewState, rentalDuration = "00:34", onCloseButtonClick = {})
            // The body sits between the peek content and the footer, in the same order the sheet
            // shows them.
            EVehicleContentV2(viewState = viewState, onHelpCellClick = {}, onPaymentMethodButtonClick = {}, onRangeTileClick = {}, onPriceTileClick = {})
            EVehicleFooterContent(
                viewState = viewState,
                primaryButtonState = LoadingState.Default,
                onPrimaryButtonClick = {},
                onAnimationFinish = {},
                onGoToActiveRentalClick = {},
            )
        }
    }
}
