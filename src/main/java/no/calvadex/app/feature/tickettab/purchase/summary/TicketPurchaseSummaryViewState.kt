/*
 * Collects the whole purchase summary screen state: the summary, time and price sections, payment
 * methods, message, error text and dialog. Its defaults describe a loading state. The two derived
 * flags are computed from the fields on each read.
 */
package no.calvadex.app.feature.tickettab.purchase.summary

import no.calvadex.app.component.composable.LoadingStyle
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.messages.MessageType

data class TicketPurchaseSummaryViewState(
    val summaryInfo: TicketPurchaseSummaryInfo = TicketPurchaseSummaryInfo(),
    val timeInfo: TicketPurchaseTimeInfo = TicketPurchaseTimeInfo(),
    val priceInfo: TicketPurchasePriceInfo = TicketPurchasePriceInfo(),
    // Placeholder item shown while the payment methods are loading
    val paymentMethods: List<ListItem.PaymentItem> = listOf(
        ListItem.PaymentItem("", isLoading = true, onClick = {}),
    ),
    val paymentMethodError: PaymentMethod? = null,
    val messageText: String? = null,
    val messageType: MessageType = MessageType.INFO,
    val errorText: String? = null,
    val dialogState: DialogContent? = null,
    val isBuyingAnonymouslyWarningShownInCurrentSession: Boolean = false,
    val buttonLoadingIcon: LoadingStyle = LoadingStyle.Dots,
) {
    // True whenever a payment method is flagged as failing, independent of errorText.
    val hasPaymentError: Boolean
        get() = paymentMethodError != null

    // Treats an empty string like null, so "" yields false.
    val hasErrorText: Boolean
        get() = !errorText.isNullOrEmpty()
}
