/*
 * Picks a receipt's display name, icon and localized title from a given delivery or delivery type,
 * falling back to the first delivery. Return receipts get their own icon and a prefixed ticket
 * title, while rental and on-demand types get their own icons and titles.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import no.calvadex.app.AppResources
import no.calvadex.lib.data.receipt.model.Receipt
import no.calvadex.lib.data.receipt.model.ReceiptDelivery
import no.calvadex.lib.data.receipt.model.ReceiptDeliveryType
import no.calvadex.lib.data.receipt.model.ReceiptType
import no.calvadex.lib.util.extension.capitalize

/**
 * Without a delivery, deliveries.first() throws on an empty list. A blank or whitespace-only
 * delivery description falls back to the receipt's description.
 */
fun Receipt.getDisplayName(delivery: ReceiptDelivery? = null) =
    (delivery ?: deliveries.first())
        .let {
            if (it.description.isBlank()) {
                description
            } else {
                it.description
            }
        }

@DrawableRes
fun Receipt.getTitleResId(deliveryType: ReceiptDeliveryType? = null): Int {
    // Like getDisplayName, this falls back to the first delivery, so a receipt with no deliveries
    // and no argument throws.
    val type = deliveryType ?: deliveries.first().type
    return when {
        // Checked before the delivery type, so a Return receipt always gets the return icon
        // whatever its delivery.
        this.type == ReceiptType.Return -> AppResources.DrawableIds.icReceiptReturn
        type == ReceiptDeliveryType.RuterTicket -> AppResources.DrawableIds.icReceiptTicket
        type == ReceiptDeliveryType.MobilityRental -> AppResources.DrawableIds.icReceiptMobilityRental
        type == ReceiptDeliveryType.BikeRental -> AppResources.DrawableIds.icReceiptBikeRental
        type == ReceiptDeliveryType.DemandResponsiveTransport -> AppResources.DrawableIds.icReceiptDemandResponsiveTransport
        else -> AppResources.DrawableIds.icReceiptDefault
    }
}

@Composable
fun Receipt.getTitle(
    deliveryType: ReceiptDeliveryType? = null,
): String {
    val type = deliveryType ?: deliveries.first().type
    return when (type) {
        // The resource is lowercased before the capitalize extension is applied, so its own casing
        // is not kept.
        ReceiptDeliveryType.MobilityRental -> stringResource(id = AppResources.StringIds.receiptTitleMobilityRental)
            .lowercase()
            .capitalize()

        ReceiptDeliveryType.BikeRental -> stringResource(id = AppResources.StringIds.receiptTitleBikeRental)

        ReceiptDeliveryType.DemandResponsiveTransport -> stringResource(id = AppResources.StringIds.receiptTitleDemandResponsiveTransport)

        else -> {
            val productText = stringResource(id = AppResources.StringIds.receiptTitleTicket)

            // Only reached for delivery types without their own title, so a Return receipt for a
            // rental gets the rental title without the return prefix.
            if (this.type == ReceiptType.Return) {
                "${stringResource(id = AppResources.StringIds.receiptTitleReturnPrefix)} $productText"
            } else {
                productText
            }
        }
    }
}
