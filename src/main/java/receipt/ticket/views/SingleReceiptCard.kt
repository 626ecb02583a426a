/*
 * Renders one receipt as a Jetpack Compose card. SingleReceiptContentCard reads a Receipt and
 * turns its dates, payment method and amounts into display strings. It passes them to the private
 * SingleTicketReceipt, which lays out the header, detail rows and discounts, and the card ends
 * with a divider and the organization footer. Status and type steer the output: an UNPAID receipt
 * shows "-" for its date and payment fields, and a Return receipt gets its own rows and takes its
 * time from its paid date. A preview composable renders one sample receipt from the preview
 * provider.
 */
package receipt.ticket.views

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.formatAmount
import no.calvadex.app.common.extensions.formatDateTimeWithSeconds
import no.calvadex.app.common.extensions.formatLongDateTime
import no.calvadex.app.common.extensions.formatPercent
import no.calvadex.app.common.extensions.getCurrencyString
import no.calvadex.app.feature.profile.tickethistory.receipt.getDisplayName
import no.calvadex.app.feature.profile.tickethistory.receipt.getTitle
import no.calvadex.app.feature.profile.tickethistory.receipt.getTitleResId
import no.calvadex.app.feature.profile.tickethistory.receipt.ticket.ReceiptOrganizationFooter
import no.calvadex.app.feature.profile.tickethistory.receipt.ticket.TicketReceiptPreviewProvider
import no.calvadex.lib.data.receipt.model.Receipt
import no.calvadex.lib.data.receipt.model.ReceiptDeliveryDiscount
import no.calvadex.lib.data.receipt.model.ReceiptStatus
import no.calvadex.lib.data.receipt.model.ReceiptType
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.TitledContentRow
import no.renbeto.ds.view.text.TetText

/**
 * Card for one receipt. The price summary comes from the first delivery, so deliveries must hold
 * at least one entry. Description is optional and comes from that same first
 * entry when present.
 */
@Composable
fun SingleReceiptContentCard(
    receipt: Receipt,
    showYear: Boolean = true,
) {
    // Every value below is computed inside the card's content lambda, so it is recomputed whenever
    // that lambda recomposes. LocalContext.current is read there for the currency formatting.
    TetCard(
        modifier = Modifier
            .padding(vertical = dimensionResource(id = AppResources.dimen.row_spacing))
            .fillMaxWidth(),
        content = {
            val orderDateTime =
                when (receipt.type) {
                    // For a Return the shown time is when it was paid, falling back to orderDate
                    // when paidDate is null, so a time is always available. Every other type uses
                    // orderDate.
                    ReceiptType.Return -> receipt.paidDate ?: receipt.orderDate
                    else -> receipt.orderDate
                }
            val orderDate =
                if (receipt.status != ReceiptStatus.UNPAID) {
                    // The same UNPAID check guards the date, the payment method and the long date
                    // text, so an unpaid receipt shows "-" in all three and no date is formatted.
                    // For paid receipts, paymentCard is preferred and paymentMethod is used only
                    // when paymentCard is null.
                    orderDateTime.formatDateTimeWithSeconds()
                } else {
                    "-"
                }
            val paymentMethod =
                if (receipt.status != ReceiptStatus.UNPAID) receipt.paymentCard ?: receipt.paymentMethod else "-"
            val dateTime =
                if (receipt.status != ReceiptStatus.UNPAID) orderDateTime.formatLongDateTime(showYear) else "-"
            val ezId = receipt.displayId
            val deliveryInfo = receipt.deliveries.firstOrNull()
            val priceSummary = receipt.deliveries.first().paymentDetails
            val moneySpent =
                receipt.paymentDetails.getCurrencyString(
                    context = LocalContext.current,
                )
            val totalPrice =
                priceSummary.getCurrencyString(
                    context = LocalContext.current,
                )
            val vat = priceSummary.unitPriceInVatAmount.formatPercent()

            Column {
                // The header price, and for returns the total and refunded rows, come from the
                // receipt-level paymentDetails. Total price, VAT and discounts come from the first
                // delivery's paymentDetails. showYear only affects orderDateTime, the long form
                // used as the date row's content description; the visible date always uses the
                // seconds format.
                SingleTicketReceipt(
                    title = receipt.getTitle(),
                    titleResId = receipt.getTitleResId(),
                    displayName = receipt.getDisplayName(),
                    price = moneySpent,
                    date = orderDate,
                    paymentMethod = paymentMethod,
                    displayId = ezId,
                    totalPrice = totalPrice,
                    deliveryName = null,
                    vatPercent = vat,
                    type = receipt.type,
                    orderDateTime = dateTime,
                    deliveryDescription = deliveryInfo?.description,
                    discounts = priceSummary.discounts,
                )

                // The Spacer serves as a divider. Padding is applied before height and background,
                // so the spacing sits outside and only the 1dp inner strip is filled with the
                // border colour.
                Spacer(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = dimensionResource(id = AppResources.dimen.section_spacing))
                            .height(1.dp)
                            .background(TetTheme.colors.stroke.border),
                )
                // The footer takes no receipt data and is placed below the divider for every
                // receipt.
                ReceiptOrganizationFooter()
            }
        },
    )
}

/**
 * The preview takes the first value from the provider and asserts its receipt is non-null with !!.
 * If that value has no receipt, the preview throws instead of rendering. The true argument fills
 * showYear positionally.
 */
@Preview(fontScale = 1f, showBackground = true)
@Composable
private fun SingleReceiptDefaultPreview() {
    TetTheme {
        Column {
            SingleReceiptContentCard(receipt = TicketReceiptPreviewProvider().values.first().receipt!!, true)
        }
    }
}

/**
 * Lays out the receipt body from preformatted strings, without access to the Receipt itself. The
 * order is: a header with icon and price, the display name, type-specific rows, total price and
 * VAT rows shared by all types, then one row per discount. A Return shows total, purchase date,
 * refund payment method, ID and refunded amount. Any other type shows payment method, creation
 * date, ID, then the optional ticket and stored-in rows. Nullable values such as paymentMethod and
 * displayId are handed to TitledContentRow as they are.
 */
@Composable
private fun SingleTicketReceipt(
    title: String,
    @DrawableRes titleResId: Int,
    displayName: String,
    price: String,
    date: String,
    paymentMethod: String?,
    displayId: String?,
    totalPrice: String,
    deliveryName: String?,
    vatPercent: String,
    type: ReceiptType,
    orderDateTime: String?,
    deliveryDescription: String?,
    discounts: List<ReceiptDeliveryDiscount> = emptyList(),
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The header pairs the title and its drawable with the receipt-level price. Its bottom
        // section spacing separates it from the display name and the rows below.
        ReceiptTitleWithPrice(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = AppResources.dimen.section_spacing)),
            receiptTitle = title,
            price = price,
            iconRes = titleResId,
        )
        TetText(
            text = displayName,
            modifier = Modifier.fillMaxWidth(),
            style = TetTheme.typography.body,
            color = TetTheme.colors.text.primary,
        )
        // Only ReceiptType.Return is tested here; every other type takes the else branch.
        if (type == ReceiptType.Return) {
            // In the Return branch the same price string fills both this total row and the
            // refunded amount row further down.
            TitledContentRow(
                modifier = Modifier.padding(top = dimensionResource(id = AppResources.dimen.row_spacing)),
                title = stringResource(id = AppResources.string.profile___receipt_screen___total),
                value = price,
            )
            // The visible value is the seconds-format date, while the long date text is passed as
            // contentDescription. The else branch does the same for its created row.
            TitledContentRow(
                modifier = Modifier.padding(top = dimensionResource(id = AppResources.dimen.row_spacing)),
                title = stringResource(id = AppResources.string.profile___receipt_screen___purchased),
                value = date,
                contentDescription = orderDateTime,
            )
            TitledContentRow(
                modifier = Modifier.padding(top = dimensionResource(id = AppResources.dimen.row_spacing)),
                title = stringResource(id = AppResources.string.profile___receipt_screen___return_paid_by),
                value = paymentMethod,
            )
            // Only the ID row, and the stored-in row in the else branch, set isSelectable; every
            // other row leaves it at TitledContentRow's default.
            TitledContentRow(
                modifier = Modifier.padding(top = dimensionResource(id = AppResources.dimen.row_spacing)),
                title = stringResource(id = AppResources.string.profile___receipt_screen___ez_id),
                value = displayId,
                isSelectable = true,
            )
            TitledContentRow(
                modifier = Modifier.padding(top = dimensionResource(id = AppResources.dimen.row_spacing)),
                title = stringResource(id = AppResources.string.profile___receipt_screen___refunded_amount),
                value = price,
            )
        } else {
            TitledContentRow(
                modifier = Modifier.padding(top = dimensionResource(id = AppResources.dimen.row_spacing)),
                title = stringResource(id = AppResources.string.profile___receipt_screen___paid_by),
                value = paymentMethod,
            )
            TitledContentRow(
                modifier = Modifier.padding(top = dimensionResource(id = AppResources.dimen.row_spacing)),
                title = stringResource(id = AppResources.string.profile___receipt_screen___created),
                value = date,
                contentDescription = orderDateTime,
            )
            TitledContentRow(
                modifier = Modifier.padding(top = dimensionResource(id = AppResources.dimen.row_spacing)),
                title = stringResource(id = AppResources.string.profile___receipt_screen___ez_id),
                value = displayId,
                isSelectable = true,
            )
            // Optional rows are left out entirely when the first delivery has no description,
            // rather than shown empty.
            deliveryDescription?.let {
                TitledContentRow(
                    modifier = Modifier.padding(top = dimensionResource(id = AppResources.dimen.row_spacing)),
                    title = stringResource(id = AppResources.string.profile___receipt_screen___ticket),
                    value = it,
                )
            }
            // The storage location is copyable, just like the ID row (no built delivery field has a
            // stored-in name, so this row is not shown).
            deliveryName?.let {
                TitledContentRow(
                    modifier = Modifier.padding(top = dimensionResource(id = AppResources.dimen.row_spacing)),
                    title = stringResource(id = AppResources.string.profile___receipt_screen___stored_in),
                    value = it,
                    isSelectable = true,
                )
            }
        }
        // These two rows sit after the branch, so they follow the type-specific rows for every
        // receipt type.
        TitledContentRow(
            modifier = Modifier.padding(top = dimensionResource(id = AppResources.dimen.row_spacing)),
            title = stringResource(id = AppResources.string.profile___receipt_screen___total_price),
            value = totalPrice,
        )
        TitledContentRow(
            modifier = Modifier.padding(top = dimensionResource(id = AppResources.dimen.row_spacing)),
            title = stringResource(id = AppResources.string.profile___receipt_screen___vat),
            value = vatPercent,
        )

        // With the default empty list no discount rows are drawn. Calling stringResource inside
        // the loop is allowed because forEach is inline and runs in the composable scope.
        discounts.forEach { discount ->
            val title = stringResource(id = AppResources.string.profile___receipt_screen___discount)
            // When percentage is set, the title is the discount label followed by the description
            // and the formatted percentage with a % sign, all in parentheses. When percentage is
            // null, only the description goes in the parentheses.
            val discountTitle =
                discount.percentage?.let { percentage ->
                    "$title (${discount.description} ${formatAmount(percentage)}%)"
                } ?: "$title (${discount.description})"
            // The amount is formatted by formatAmount and inserted into the minus_amount string
            // resource. The row value then gets "- " prepended to that result.
            val discountAmount = stringResource(
                id = AppResources.string.profile___receipt_screen___minus_amount,
                formatAmount(discount.amount),
            )
            TitledContentRow(
                modifier = Modifier.padding(top = dimensionResource(id = AppResources.dimen.row_spacing)),
                title = discountTitle,
                value = "- $discountAmount",
            )
        }
    }
}
