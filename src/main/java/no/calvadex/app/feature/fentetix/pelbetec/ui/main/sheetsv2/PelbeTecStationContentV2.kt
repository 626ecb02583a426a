/*
 * Draws a station bottom sheet from one PelbeTecStationViewState: a body composable, a footer
 * composable and a preview that stacks both under the peek header. The body shows an optional
 * dialog, a row of information cards (bike count and an optional price tile) and an animated
 * payment-method row. The footer shows either a button to the active rental or the primary rent
 * button. No state is held here; every click is passed up through the lambda parameters.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main.sheetsv2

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import app.compose.bottomsheet.BottomSheetInformationCard
import no.calvadex.app.R
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.PelbeTecPeekContent
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.PelbeTecStationViewState
import no.calvadex.app.feature.fentetix.common.usecases.PaymentResultState
import no.calvadex.app.feature.payment.ui.toPaymentMethodType
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.cells.CellConstants
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import app.renritor.PelbeTecPreviewProvider
import preview.ThemePreviews

@Composable
fun PelbeTecStationContentV2(
    viewState: PelbeTecStationViewState,
    onPriceTileClick: () -> Unit,
    onPaymentMethodButtonClick: () -> Unit,
) {
    // The dialog is shown whenever dialogState is non-null, so the caller dismisses it by clearing
    // that field.
    viewState.dialogState?.let { TetDialog(it) }
    Box(Modifier.padding(horizontal = dimensionResource(R.dimen.spacing_medium))) {
        Column(
            Modifier.height(IntrinsicSize.Max),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_medium)),
        ) {
            // IntrinsicSize.Max makes the row as tall as its tallest card, so the side-by-side
            // cards get equal height.
            Row(
                Modifier.height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_medium)),
            ) {
                // The label text, a space, then totalAvailable; with totalAvailable 12 the text
                // ends in " 12".
                val description = "${stringResource(R.string.station_count_label)} ${viewState.station.totalAvailable}"
                // The loading look follows isRentalActive, not isLoading, so both cards look busy
                // while a rental is running.
                BottomSheetInformationCard(
                    modifier = Modifier.weight(1f),
                    title = stringResource(R.string.station_count_title),
                    primaryText = viewState.station.availableCityBikes.toString(),
                    description = description,
                    loading = viewState.isRentalActive,
                )
                // When the price tile is hidden, the count card is the only weighted child and
                // takes the full row width.
                if (viewState.station.showPriceTile) {
                    // A null rental cost leaves the primary text blank rather than hiding the
                    // tile.
                    BottomSheetInformationCard(
                        modifier = Modifier.weight(1f),
                        title = stringResource(R.string.price_tile_title),
                        iconRes = R.drawable.ic_price,
                        primaryText = viewState.station.initialRentalCostString ?: "",
                        // Empty argument fills the format placeholder of the description.
                        description = stringResource(R.string.price_tile_description, ""),
                        loading = viewState.isRentalActive,
                        onClick = onPriceTileClick,
                    )
                }
            }
            // AnimatedVisibility drops this content after the exit animation, so the values below
            // are read only while the row is visible.
            AnimatedVisibility(
                visible = viewState.payment.showPaymentMethodButton,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically(),
            ) {
                // Only a Success state yields a payment method; any other state gives null here.
                val paymentMethod =
                    (viewState.payment.paymentMethodState as? PaymentResultState.Success)?.paymentMethod
                // The card's name; the built payment item has no fare deduction and no error flag.
                val message = viewState.payment.paymentType ?: ""
                // Without a payment method the row shows the ADD type, so the same row both adds a
                // card and edits an existing one.
                val buttonState =
                    paymentMethod?.toPaymentMethodType() ?: CellConstants.PaymentMethod.ADD
                // A one-item list is used so the payment row gets the list's cell styling.
                TetList(
                    items = listOf(
                        ListItem.PaymentItem(
                            text = message,
                            type = buttonState,
                            action = CellConstants.CellAction.EDIT,
                            onClick = { onPaymentMethodButtonClick() },
                        ),
                    ),
                )
            }
            // Extra bottom space below the last card or payment row.
            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_large)))
        }
    }
}

@Composable
fun PelbeTecStationFooterContent(
    viewState: PelbeTecStationViewState,
    onPrimaryButtonAnimationFinish: () -> Unit,
    onPrimaryButtonClick: () -> Unit,
    onGoToActiveRentalClick: () -> Unit,
) {
    // The surface background keeps the footer opaque over the sheet content behind it.
    Column(
        Modifier
            .background(TetTheme.colors.background.surface)
            .padding(horizontal = dimensionResource(R.dimen.spacing_medium)),
    ) {
        // While a rental is running, the primary button is replaced by a button that goes to the
        // active rental. The else branch never runs at the same time.
        if (viewState.actionButton.showGoToActiveRentalButton) {
            SecondaryButton(
                text = stringResource(R.string.go_to_active_rental),
                onClick = onGoToActiveRentalClick,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_medium)))
        } else {
            // When renting is not allowed or data is still loading, no button is drawn and the
            // footer is left empty.
            if (viewState.allowRenting && viewState.isLoading.not()) {
                // The button is hidden rather than disabled while loading, and disabled rather
                // than hidden when the state turns it off or a rental is active.
                PrimaryButton(
                    text = viewState.actionButton.primaryButtonText,
                    onClick = onPrimaryButtonClick,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = viewState.actionButton.isEnabled && !viewState.isRentalActive,
                    onAnimationEnd = onPrimaryButtonAnimationFinish,
                )
                // The spacer is drawn only with the button, so an empty footer takes no height.
                Spacer(Modifier.height(dimensionResource(R.dimen.spacing_medium)))
            }
        }
    }
}

/**
 * Renders every state from PelbeTecPreviewProvider under each theme variant that ThemePreviews
 * declares.
 */
@ThemePreviews
@Composable
private fun DefaultPreview(
    @PreviewParameter(PelbeTecPreviewProvider::class)
    viewState: PelbeTecStationViewState,
) {
    TetTheme {
        Column {
            // The six optional messages are handed over in this fixed order, from service closed
            // to temporarily closed.
            PelbeTecPeekContent(
                headerTitle = viewState.header.title,
                subtitle = viewState.header.address,
                iconRes = R.drawable.ic_city_bike,
                firstMessage = viewState.messages.serviceClosedMessage,
                secondMessage = viewState.messages.ageVerificationMessage,
                thirdMessage = viewState.messages.errorMessage,
                fourthMessage = viewState.messages.unknownRentalCostMessage,
                fifthMessage = viewState.messages.noBikesAvailableMessage,
                sixthMessage = viewState.messages.temporarilyClosedMessage,
                onCloseButtonClick = {},
            )
            // Empty lambdas, because previews need layout only and no click handling.
            PelbeTecStationContentV2(
                viewState = viewState,
                onPriceTileClick = {},
                onPaymentMethodButtonClick = {},
            )
            // The footer is stacked last, as it sits below the sheet body.
            PelbeTecStationFooterContent(
                viewState = viewState,
                onPrimaryButtonAnimationFinish = {},
                onPrimaryButtonClick = {},
                onGoToActiveRentalClick = {},
            )
        }
    }
}
