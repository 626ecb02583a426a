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
import annotations.PreviewDefault

@Composable
fun EVehicleContentV2(
    viewState: EVehicleViewState,
    onHelpCellClick: () -> Unit,
    onPaymentMethodButtonClick: () -> Unit,
    onPriceTileClick: () -> Unit,
    onRangeTileClick: () -> Unit,
) {
    // Only horizontal padding is applied; vertical spacing comes from the column arrangement and
    // the trailing spacer.
    Box(
        modifier =
        Modifier.padding(
            horizontal = dimensionResource(AppResources.Dimens.spacingMedium),
            vertical = 0.dp,
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(dimensionResource(AppResources.Dimens.spacingMedium)),
            horizontalAlignment = Alignment.Start,
        ) {
            // The dialog is composed whenever dialogContent is non-null, so clearing that field is
            // what dismisses it.
            viewState.dialogContent?.let { TetDialog(it) }
            Row(
                modifier = Modifier.height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(AppResources.Dimens.spacingMedium)),
                verticalAlignment = Alignment.Top,
            ) {
                BottomSheetInformationCard(
                    modifier = Modifier.weight(1f),
                    title = stringResource(AppResources.StringIds.battery),
                    acronym = AppResources.Drawables.iconResId,
                    value = viewState.tiles.rangeValue.toString(),
                    description = viewState.tiles.rangeUnit,
                    tileState = viewState.tiles.rangeTileType,
                    progressIndicator = viewState.tiles.rangeProgress,
                    isLoading = viewState.isBusy,
                    onCardClick = onRangeTileClick,
                )
                BottomSheetInformationCard(
                    modifier = Modifier.weight(1f),
                    title = stringResource(AppResources.StringIds.price),
                    acronym = AppResources.Drawables.valueResId,
                    value = if (viewState.isActiveRental) viewState.tiles.activeRentalPrice else viewState.tiles.priceValue,
                    description = stringResource(AppResources.StringIds.stringIdSubtitle),
                    subtitle = if (viewState.isActiveRental) {
                        if (viewState.tiles.hasPriceSubtitle) viewState.tiles.priceSubtitle else null
                    } else {
                        viewState.tiles.priceSubtitle
                    },
                    isLoading = viewState.isBusy,
                    onCardClick = onPriceTileClick,
                )
            }
            // The payment row fades and expands in and out instead of jumping, so the content
            // below slides smoothly.
            AnimatedVisibility(
                visible = viewState.paymentState.isPaymentVisible,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically(),
            ) {
                // Only PaymentSuccess carries a payment method; every other result leaves this
                // null.
                val selectedPaymentMethod = (viewState.paymentState.paymentResult as? PaymentResultState.PaymentSuccess)?.paymentMethod
                // The row shows its loading state for Idle and Error results; only Success (or any
                // other result type) clears it.
                val isLoading = viewState.paymentState.paymentResult is PaymentResultState.PaymentIdle ||
                    viewState.paymentState.paymentResult is PaymentResultState.PaymentError
                // A null message renders as empty text rather than hiding the row; visibility is
                // controlled only by isPaymentVisible.
                val text = viewState.paymentState.paymentMessage ?: ""
                val subtitle = viewState.paymentState.paymentSubtitle
                // With no selected method the row renders as the ADD payment type.
                val type = selectedPaymentMethod?.toPaymentMethodType() ?: CellConstants.PaymentMethod.ADD
                val arrow = CellConstants.CellAction.EDIT
                TetList(
                    items =
                    listOf(
                        ListItem.PaymentItem(
                            text = text,
                            subtitle = subtitle,
                            isLoading = isLoading,
                            paymentType = type,
                            trailingContent = arrow,
                            onClick = { onPaymentMethodButtonClick() },
                        ),
                    ),
                )
            }
            // The help cell is offered only while a rental is active.
            AnimatedVisibility(
                visible = viewState.isActiveRental,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically(),
            ) {
                FenteTixHelpCell(onCellClick = onHelpCellClick)
            }
            // Extra bottom space keeps the last item clear of the footer.
            Spacer(modifier = Modifier.height(dimensionResource(AppResources.Dimens.spacingLarge)))
        }
    }
}

@Composable
fun EVehicleFooterContent(
    viewState: EVehicleViewState,
    primaryButtonState: LoadingState,
    onPrimaryButtonClick: () -> Unit,
    onAnimationFinish: () -> Unit,
    onGoToActiveRentalClick: () -> Unit,
) {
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
        // When showFooter is false the column stays empty, so neither button nor bottom spacer is
        // drawn.
        if (viewState.footer.showFooter) {
            // The secondary button replaces the primary one; the two are never shown together.
            if (viewState.footer.showSecondaryButton) {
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
                PrimaryButton(
                    text = viewState.footer.primaryButtonText,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { if (primaryButtonState == LoadingState.Default) onPrimaryButtonClick() },
                    loadingState = primaryButtonState,
                    onAnimationFinished = { onAnimationFinish() },
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(AppResources.Dimens.spacingMedium)))
        }
    }
}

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
        // An empty rentalDuration falls back to headerText even during an active rental.
        BottomSheetIconHeader(
            title = viewState.header.headerTitle,
            subtitle = viewState.header.headerSubtitle,
            // The running rental time replaces the header text while a rental is active
            timer = if (viewState.isActiveRental && rentalDuration.isNotEmpty()) rentalDuration else viewState.header.headerText,
            isLoading = viewState.isBusy,
            onCloseClick = onCloseButtonClick,
        )
        Spacer(modifier = Modifier.height(dimensionResource(AppResources.Dimens.spacingMedium)))
        Messages(viewState.messages)
    }
}

@Composable
private fun Messages(messages: EVehicleViewState.MessagesState) {
    AnimatedVisibilityMessage(
        modifier =
        Modifier
            .padding(bottom = dimensionResource(AppResources.Dimens.spacingMedium)),
        isVisible = messages.primaryMessage != null,
        text = messages.primaryMessage?.text.orEmpty(),
        type = messages.primaryMessage?.messageType ?: MessageType.WARNING,
        action1 = messages.primaryMessage?.actionPrimary ?: MessageAction.None,
        onClick1 = messages.primaryMessage?.onClick,
    )
    AnimatedVisibilityMessage(
        modifier =
        Modifier
            .padding(bottom = dimensionResource(AppResources.Dimens.spacingMedium)),
        isVisible = messages.infoMessage != null,
        text = messages.infoMessage?.text.orEmpty(),
        type = messages.infoMessage?.messageType ?: MessageType.INFO,
        action1 = messages.infoMessage?.actionPrimary ?: MessageAction.None,
        onClick1 = messages.infoMessage?.onClick,
    )

    AnimatedVisibilityMessage(
        modifier =
        Modifier
            .padding(bottom = dimensionResource(AppResources.Dimens.spacingMedium)),
        isVisible = messages.secondaryMessage != null,
        text = messages.secondaryMessage?.text.orEmpty(),
        type = messages.secondaryMessage?.messageType ?: MessageType.INFO,
        action1 = messages.secondaryMessage?.actionPrimary ?: MessageAction.None,
        onClick1 = messages.secondaryMessage?.onClick,
    )
    AnimatedVisibilityMessage(
        modifier =
        Modifier
            .padding(bottom = dimensionResource(AppResources.Dimens.spacingMedium)),
        isVisible = messages.dangerMessage != null,
        text = messages.dangerMessage?.text.orEmpty(),
        type = messages.dangerMessage?.messageType ?: MessageType.DANGER,
        action1 = messages.dangerMessage?.actionPrimary ?: MessageAction.None,
        onClick1 = messages.dangerMessage?.onClick,
    )

    AnimatedVisibilityMessage(
        modifier =
        Modifier
            .padding(bottom = dimensionResource(AppResources.Dimens.spacingMedium)),
        isVisible = messages.friendlyMessage != null,
        text = messages.friendlyMessage?.text.orEmpty(),
        type = messages.friendlyMessage?.messageType ?: MessageType.FRIENDLY,
        action1 = messages.friendlyMessage?.actionPrimary ?: MessageAction.None,
        onClick1 = messages.friendlyMessage?.onClick,
    )

    // Unlike the other slots, visibility comes from isCriticalVisible rather than a null check, so
    // the message can be visible with empty text if the flag is set and criticalMessage is null.
    AnimatedVisibilityMessage(
        modifier =
        Modifier
            .padding(bottom = dimensionResource(AppResources.Dimens.spacingMedium)),
        isVisible = messages.isCriticalVisible,
        text = messages.criticalMessage?.text.orEmpty(),
        type = messages.criticalMessage?.messageType ?: MessageType.DANGER_CRITICAL,
        action1 = messages.criticalMessage?.actionPrimary ?: MessageAction.None,
        onClick1 = messages.criticalMessage?.onClick,
    )

    AnimatedVisibilityMessage(
        modifier =
        Modifier
            .padding(bottom = dimensionResource(AppResources.Dimens.spacingMedium)),
        isVisible = messages.dangerAltMessage != null,
        text = messages.dangerAltMessage?.text.orEmpty(),
        type = messages.dangerAltMessage?.messageType ?: MessageType.DANGER,
        action1 = messages.dangerAltMessage?.actionPrimary ?: MessageAction.None,
        onClick1 = messages.dangerAltMessage?.onClick,
    )

    AnimatedVisibilityMessage(
        modifier =
        Modifier
            .padding(bottom = dimensionResource(AppResources.Dimens.spacingMedium)),
        isVisible = messages.infoAltMessage != null,
        text = messages.infoAltMessage?.text.orEmpty(),
        type = messages.infoAltMessage?.messageType ?: MessageType.INFO,
        action1 = messages.infoAltMessage?.actionPrimary ?: MessageAction.None,
        onClick1 = messages.infoAltMessage?.onClick,
    )
}

/**
 * Stacks peek, content and footer as they appear in the sheet, using sample view states from
 * VehicleItemSource.
 */
@PreviewDefault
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
            // A fixed non-empty duration makes the timer replace the header text for any sample
            // that is an active rental.
            EVehiclePeekContent(viewState = viewState, rentalDuration = "00:34", onCloseButtonClick = {})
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
