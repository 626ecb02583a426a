/*
 * Builds a Compose preview that stacks two single-ticket receipt cards inside a padded column.
 * Both cards share the same ticket, payment and VAT values. The first is a purchase with a long
 * unbroken description and one ReceiptDiscount. The second is a return with a four-character
 * description and no discountLines argument. previewLambda is the only public entry point, and the
 * private composable passes fixed strings to showSingleTicketReceipt.
 */
package receipt.ticket.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.R
import no.calvadex.lib.data.receipt.model.ReceiptDiscount
import no.calvadex.lib.data.receipt.model.ReceiptType

object ReceiptCardSingletons {

	/**
	 * Wraps the private preview in a composable lambda, which is how code outside this object
	 * reaches it.
	 */
	val previewLambda: @Composable () -> Unit = {
		SingleReceiptCardsPreview()
	}

	@Composable
	private fun SingleReceiptCardsPreview() {
		Column(
			modifier = Modifier
				.padding(
					horizontal = dimensionResource(id = R.dimen.num_u2),
					vertical = dimensionResource(id = R.dimen.num_u2)
				)
		) {

			// Purchase case: the long digit string in description and the single discount line
			// give the card its longest content.
			showSingleTicketReceipt(
				receiptTitle = "City ticket",
				iconRes = R.drawable.receipt_ticket_icon,
				ticketName = "30-day ticket, 1 Adult, for zone 1",
				price = "814kr",
				ticketValidFrom = "10.12.21 22:30:56",
				cardType = "Visa 111",
				paymentId = "1234 5678 90",
				vat = "75 kr",
				description = "1234567891011121314151617181920212223242526",
				vatPercentage = "6%",
				receiptType = ReceiptType.Purchase,
				ticketCreated = "10.12.21 22:30:56",
				travelCardId = null,
				discountLines = listOf(
					ReceiptDiscount(
						totalAmount = 240.0,
						description ="Kampanje 30-dagers billettjghvjgf 2023",
						totalVatAmount = 40.0
					),
				)
			)

			// Return case: discountLines is left out here, so this card gets whatever default
			// showSingleTicketReceipt declares for it.
			showSingleTicketReceipt(
				receiptTitle = "City ticket",
				iconRes = R.drawable.receipt_ticket_icon,
				ticketName = "30-day ticket, 1 Adult, for zone 1",
				price = "814kr",
				ticketValidFrom = "10.12.21 22:30:56",
				cardType = "Visa 111",
				paymentId = "1234 5678 90",
				vat = "75 kr",
				description = "1234",
				vatPercentage = "6%",
				receiptType = ReceiptType.Return,
				ticketCreated = "10.12.21 22:30:56",
				travelCardId = null,
			)
		}
	}
}
