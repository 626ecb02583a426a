/*
 * Supplies one sample TicketReceiptViewState for Compose previews. The state is logged in, uses a
 * 24-hour clock and is not loading. Its receipt holds one delivered rental line with no discounts,
 * no payment card and no return orders.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt.ticket

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.time.LocalDateTime
import no.calvadex.lib.data.receipt.model.DeliveryKind
import no.calvadex.lib.data.receipt.model.PaymentDetails
import no.calvadex.lib.data.receipt.model.Receipt
import no.calvadex.lib.data.receipt.model.ReceiptDelivery
import no.calvadex.lib.data.receipt.model.ReceiptDeliveryType
import no.calvadex.lib.data.receipt.model.ReceiptStatus
import no.calvadex.lib.data.receipt.model.ReceiptType

class TicketReceiptPreviewProvider : PreviewParameterProvider<TicketReceiptViewState> {
    /**
     * The values are built once, when the provider is constructed. Because LocalDateTime.now() is
     * used, the order and paid dates show the moment the preview was rendered, and they differ
     * between runs. The sequence yields exactly one state, so each annotated preview function gets
     * a single variant.
     */
    override val values: Sequence<TicketReceiptViewState> =
        sequenceOf(
            TicketReceiptViewState(
                receipt = Receipt(
                    id = "94dcf290-3917-440b",
                    type = ReceiptType.Purchase,
                    status = ReceiptStatus.READY,
                    displayId = "171897-044857-4400",
                    orderDate = LocalDateTime.now(),
                    paidDate = LocalDateTime.now(),
                    description = "Reisekjøp",
                    deliveries = listOf(
                        ReceiptDelivery(
                            id = "fab8706f-bdff-47b9",
                            status = "DELIVERED",
                            displayId = "1000070573",
                            vehicleRentalDisplayId = null,
                            description = "Leie av Voi elsparkesykkel",
                            type = ReceiptDeliveryType.MobilityRental,
                            paymentDetails = DeliveryKind(
                                unitPriceInTotalAmount = 20.0,
                                unitVatAmount = 4.0,
                                unitPriceInVatAmount = 25.0,
                                discounts = emptyList()
                            ),
                        )
                    ),
                    paymentDetails = PaymentDetails(
                        totalAmount = 20.0,
                        totalVatAmount = 16.0,
                        totalVatAmountFor25Percent = 4.0
                    ),
                    paymentMethod = "MASTERCARD",
                    paymentCard = null,
                    returnOrders = emptyList(),
                    nextCursor = ""
                ),
                isLoading = false,
                isUserLoggedIn = true,
                isUserClock24Hours = true
            )
        )
}
