/*
 * Shows a selectable list of saved payment methods, or four placeholder loading cells while
 * loading. Each item becomes a row whose checked state comes from resolveCheckedState, which
 * compares the item with the current selection. A tap on a row goes through
 * handlePaymentMethodClick, which builds a PaymentMethod and passes it to the caller's callback. A
 * second list holds the optional add-card and Cyrazo rows, which share one callback and are told
 * apart by a Boolean flag. The caller owns the selection; the composable only reports taps, as the
 * preview shows by keeping the chosen method in remembered state.
 */
package no.calvadex.app.compose.components.paymentmethodlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.isExpired
import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.calvadex.app.feature.profile.paymentmethods.PaymentMethodItem
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.cells.CellConstants.CellAction
import no.renbeto.ds.view.cells.CellConstants.PaymentMethod as PaymentType
import no.renbeto.ds.view.cells.PaymentCell
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.messages.MessageStyles

/**
 * paymentMethod is the current selection, and null leaves every row unchecked; the show and hide
 * flags decide which extra rows, heading and footer appear.
 */
@Composable
fun PaymentMethodsColumn(
    paymentMethod: PaymentMethod?,
    paymentMethodItems: List<PaymentMethodItem>,
    isLoading: Boolean,
    showLoadingCellAction: Boolean,
    showCyrazo: Boolean,
    showAddNewCard: Boolean,
    hideInfo: Boolean,
    onPaymentMethodClick: (paymentMethod: PaymentMethod, isExpired: Boolean) -> Unit,
    onClickAddNewCard: (isCyrazo: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    showHeader: Boolean = true,
) {
    // Bottom padding and the gap between the two lists both come from dimension resources.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(AppResources.ResourceIdsF.paymentListBottomPadding)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(AppResources.ResourceIdsF.paymentListSpacing)),
        horizontalAlignment = Alignment.Start,
    ) {
        // While loading, none of the item lists, heading or note are built; only the skeleton
        // cells further down are shown.
        if (!isLoading) {
            // With no items, the saved-methods list is skipped entirely, and the heading below is
            // also null.
            if (paymentMethodItems.isNotEmpty()) {
                val paymentMethodsList =
                    paymentMethodItems.map { item ->
                        val action = resolveCheckedState(item, paymentMethod)

                        // The remember is keyed on the item and the callback, so each row keeps
                        // the same click lambda across recompositions until one of those changes.
                        val onItemClick =
                            remember(item, onPaymentMethodClick) {
                                { handlePaymentMethodClick(item, onPaymentMethodClick) }
                            }

                        ListItem.PaymentItem(
                            text = item.title,
                            secondaryText = item.secondaryText,
                            expiredText = item.expiredText,
                            type = item.type,
                            action = action,
                            onClick = onItemClick,
                        )
                    }

                // This list has no title or footer; the heading and note are attached to the
                // action-row list below.
                TetList(items = paymentMethodsList)
            }

            // Example: showHeader true with two items gives the heading text, while showHeader
            // true with zero items gives null.
            val listHeading =
                if (showHeader && paymentMethodItems.isNotEmpty()) {
                    stringResource(AppResources.StringIds.paymentMethodsHeading)
                } else {
                    null
                }
            // The note and the footer flag both follow hideInfo, so the footer is either the note
            // in warning style or absent.
            val listNote = if (hideInfo) null else stringResource(AppResources.StringIds.paymentMethodsNote)
            val listFooterEnabled = !hideInfo
            val listFooterVariant = MessageStyles.MessageVariant.Warning

            val listItems = mutableListOf<ListItem.PaymentItem>()

            // Add-card comes before Cyrazo, which fixes their order in the list.
            if (showAddNewCard) {
                // Only the add-card row receives showLoadingCellAction, so a loading indicator can
                // appear on that row alone.
                listItems.add(
                    ListItem.PaymentItem(
                        text = stringResource(AppResources.StringIds.addNewCard),
                        showLoadingCellAction = showLoadingCellAction,
                        action = CellAction.NAVIGATE,
                        onClick = remember(onClickAddNewCard) { { handleAddNewCardClick(onClickAddNewCard) } },
                    ),
                )
            }

            if (showCyrazo) {
                // Cyrazo reuses the add-card callback, passing true where the add-card row passes
                // false.
                listItems.add(
                    ListItem.PaymentItem(
                        text = stringResource(AppResources.StringIds.addCyrazo),
                        type = PaymentType.CYRAZO,
                        action = CellAction.NAVIGATE,
                        onClick = remember(onClickAddNewCard) { { handleCyrazoClick(onClickAddNewCard) } },
                    ),
                )
            }

            // The list can be empty when both showAddNewCard and showCyrazo are false; it is still
            // composed with the heading and footer.
            TetList(
                items = listItems,
                title = listHeading,
                footer = listNote.takeIf { listFooterEnabled },
                variant = listFooterVariant,
            )
        } else {
            // The number of skeleton cells is fixed at four, whatever the number of items, and
            // their taps do nothing.
            PaymentCell("", isLoading = true, onClick = {})
            PaymentCell("", isLoading = true, onClick = {})
            PaymentCell("", isLoading = true, onClick = {})
            PaymentCell("", isLoading = true, onClick = {})
        }
    }
}

/**
 * Maps an item to CHECKED or UNCHECKED; the first matching branch wins, so a null selection
 * returns UNCHECKED before any other test is made.
 */
private fun resolveCheckedState(
    item: PaymentMethodItem,
    paymentMethod: PaymentMethod?,
): CellAction =
    when {
        paymentMethod == null -> CellAction.UNCHECKED
        // Any Cyrazo selection checks every row typed as Cyrazo, regardless of which item it came
        // from.
        item.type == PaymentType.CYRAZO && paymentMethod is PaymentMethod.CyrazoPayment -> CellAction.CHECKED
        // Cards match by id. For example, if the selection is a CardPayment whose card has id 7,
        // only the row whose card also has id 7 is checked.
        paymentMethod is PaymentMethod.CardPayment && paymentMethod.card.id == item.card?.id -> CellAction.CHECKED
        else -> CellAction.UNCHECKED
    }

// Helper function for onPaymentMethodClick
private fun handlePaymentMethodClick(
    item: PaymentMethodItem,
    onPaymentMethodClick: (paymentMethod: PaymentMethod, isExpired: Boolean) -> Unit,
) {
    // Only Mastercard, Visa and Cyrazo rows report a click. A card-typed row with no card, or a row
    // of any other type, does nothing when tapped.
    if (item.type == PaymentType.MASTERCARD || item.type == PaymentType.VISA) {
        item.card?.let { card ->
            val paymentMethod = PaymentMethod.CardPayment(card)
            // The expiry flag is passed along so that the caller decides what an expired card
            // means; the callback still fires for expired cards.
            onPaymentMethodClick(paymentMethod, card.isExpired())
        }
    }
    if (item.type == PaymentType.CYRAZO) {
        // A new CyrazoPayment is created on each tap rather than reused.
        val paymentMethod = PaymentMethod.CyrazoPayment()
        // A Cyrazo row is always reported as not expired.
        onPaymentMethodClick(paymentMethod, false)
    }
}

// Helper function for onClickAddNewCard with Cyrazo
private fun handleCyrazoClick(onClickAddNewCard: (isCyrazo: Boolean) -> Unit) {
    onClickAddNewCard(true)
}

// Helper function for onClickAddNewCard with Add New Card
private fun handleAddNewCardClick(onClickAddNewCard: (isCyrazo: Boolean) -> Unit) {
    onClickAddNewCard(false)
}

@Preview
@Composable
private fun PaymentMethodsColumnPreview() {
    TetTheme {
        // The initial selection is the first mock card, or null when the mock list is empty, in
        // which case nothing starts checked.
        var paymentMethod by remember {
            mutableStateOf<PaymentMethod?>(
                MockPaymentCardDataEntity.paymentCards.firstOrNull()?.let { PaymentMethod.CardPayment(it) },
            )
        }

        PaymentMethodsColumn(
            paymentMethod = paymentMethod,
            paymentMethodItems =
                MockPaymentCardDataEntity.paymentCards.map {
                    // Every mock item is typed MASTERCARD with the Mastercard icon, so taps on
                    // these rows always take the card branch of handlePaymentMethodClick.
                    PaymentMethodItem(
                        card = it,
                        secondaryText = "**** **** **** " + it.maskedPanLastFour,
                        expiredText = stringResource(AppResources.StringIds.cardExpired),
                        title = it.type,
                        icon = AppResources.Dimens.ic_mastercard,
                        type = PaymentType.MASTERCARD,
                    )
                },
            isLoading = false,
            showLoadingCellAction = false,
            showCyrazo = true,
            showAddNewCard = true,
            hideInfo = false,
            onPaymentMethodClick = { selectedPaymentMethod, isExpired ->
                if (!isExpired) {
                    // Expired selections are ignored, so tapping an expired card leaves the
                    // previous row checked.
                    when (selectedPaymentMethod) {
                        is PaymentMethod.CardPayment -> {
                            // Storing a new CardPayment with the same card makes
                            // resolveCheckedState check the row whose card id matches.
                            paymentMethod = PaymentMethod.CardPayment(selectedPaymentMethod.card)
                        }

                        is PaymentMethod.CyrazoPayment -> {
                            paymentMethod = PaymentMethod.CyrazoPayment()
                        }
                    }
                }
            },
            onClickAddNewCard = {},
        )
    }
}
