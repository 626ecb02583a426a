/*
 * Renders a padded, horizontally centred card filled with fixed sample values. It holds an order
 * summary title, one individual receipt entry and the organization footer, stacked in that order.
 * The card is reachable only through a parameterless composable lambda, and none of its content
 * depends on input.
 */
package receipt.ticket.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.R
import no.calvadex.app.feature.profile.tickethistory.receipt.ticket.ReceiptOrganizationFooter
import no.calvadex.lib.data.receipt.model.ReceiptType

object MultipleReceiptsCardComposables {

    val multipleReceiptsCardLambda: @Composable () -> Unit = {
        MultipleReceiptsCard()
    }

    @Composable
    private fun MultipleReceiptsCard(
    ) {
        Column(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.content_padding),
                    vertical = dimensionResource(R.dimen.content_padding)
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The first (modifier) parameter keeps its default value
            showMultipleReceiptsTitle(
                totalPrice = "814Kr",
                purchaseDate = "01.01.20 14:57:56",
                paymentMethod = "Visa 1156",
                orderNumber = "987654321",
                receiptType = ReceiptType.Purchase,
                transactionDate = "01.01.20 14:57:56"
            )
            // The arguments are positional, so their order must match the callee's parameter list
            // exactly. The final argument is a callback reference that does nothing.
            showIndividualReceiptsInsideOrder(
                "30 day tickets",
                "Metroline ticket",
                "834Kr",
                "123-345-345",
                "45Kr",
                R.drawable.ic_ticket,
                false,
                ::doNothing
            )
            ReceiptOrganizationFooter()
        }
    }

    /**
     * Empty function passed as the callback above, so invoking that callback has no effect.
     */
    private fun doNothing() {
    }
}
