/*
 * Shows a padded, full-width list of payment-method rows built from AddPaymentMethodsViewState,
 * and passes each row click to the supplied onViewEvent callback. Two previews render the same
 * content at normal and enlarged font scale. The content holds no state and rebuilds its rows from
 * the passed view state on each recomposition.
 */
package no.calvadex.app.feature.profile.paymentmethods.addpaymentmethod

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.R
import no.renbeto.ds.view.cells.CellConstants
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList

/**
 * Builds one row per visible payment option, with the card row always above the Cyrazo row. If both
 * flags are false the list is empty.
 */
@Composable
fun AddPaymentMethodsContent(viewState: AddPaymentMethodsViewState, onViewEvent: (AddPaymentMethodResult) -> Unit) {
    val padding = dimensionResource(R.dimen.content_padding_horizontal)
    // Horizontal and vertical padding come from separate dimension resources, so the list is inset
    // from the screen edges on all sides.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = padding, vertical = dimensionResource(R.dimen.content_padding_vertical))) {
        // buildList is inline, so the composable stringResource calls inside it are allowed, and
        // the list is rebuilt whenever the view state changes.
        val cellList =
            buildList {
                if (viewState.isAddCardButtonVisible) {
                    // Only the card row gets the loading flag, so a loading spinner can appear on
                    // this row but never on the Cyrazo row.
                    add(
                        ListItem.PaymentItem(
                            text = stringResource(R.string.add_payment_card),
                            showLoadingCellAction = viewState.isLoading,
                            type = CellConstants.PaymentMethod.ADD,
                            onClick = { onViewEvent(AddPaymentMethodResult.Cancelled) },
                        ),
                    )
                }
                if (viewState.isCyrazoButtonVisible) {
                    add(
                        ListItem.PaymentItem(
                            text = stringResource(R.string.add_payment_cyrazo),
                            type = CellConstants.PaymentMethod.CYRAZO,
                            onClick = { onViewEvent(AddPaymentMethodResult.Dismissed) },
                        ),
                    )
                }
            }

        // TetList lays out the rows in the order they were added.
        TetList(items = cellList)
    }
}

/**
 * The previews pass a no-op event handler, so clicks in them do nothing. Cyrazo visibility is left
 * at its default.
 */
@Preview(showBackground = false)
@Composable
private fun AddPaymentMethodsPreview() {
    Column {
        AddPaymentMethodsContent(
            viewState = AddPaymentMethodsViewState(isLoading = false, isAddCardButtonVisible = true),
        ) { }
    }
}

/**
 * A font scale of 3 shows whether the row text still fits when system text is three times larger.
 */
@Preview(fontScale = 3f, showBackground = false)
@Composable
private fun AddPaymentMethodsPreviewLargeFont() {
    Column {
        AddPaymentMethodsContent(
            viewState = AddPaymentMethodsViewState(isLoading = false, isAddCardButtonVisible = true),
        ) { }
    }
}
