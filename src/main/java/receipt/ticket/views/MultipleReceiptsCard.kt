/*
 * Renders a receipt card for an order with several deliveries: a summary block with total price,
 * payment card, date and display id, then one collapsible row per delivery, then an organization
 * footer. MultipleReceiptsContentCard reads the Receipt, formats its values into strings and
 * passes them down to private composables that only lay out text and icons. Which deliveries are
 * open is held as a list of delivery ids in one remembered MutableState owned by the card. Each
 * row reads its open state from that list, and its click calls toggleReceiptId, which writes a new
 * list back and so triggers recomposition.
 */
package receipt.ticket.views

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.formatDateTimeWithSeconds
import no.calvadex.app.common.extensions.formatLongDateTime
import no.calvadex.app.common.extensions.formatPercent
import no.calvadex.app.common.extensions.getCurrencyString
import no.calvadex.app.feature.profile.tickethistory.receipt.getDisplayName
import no.calvadex.app.feature.profile.tickethistory.receipt.getTitle
import no.calvadex.app.feature.profile.tickethistory.receipt.getTitleResId
import no.calvadex.app.feature.profile.tickethistory.receipt.ticket.ReceiptOrganizationFooter
import no.calvadex.app.feature.peltalin.myspace.items.composable.DottedLineShape
import no.calvadex.lib.data.receipt.model.Receipt
import no.calvadex.lib.data.receipt.model.ReceiptType
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.TitledContentRow
import no.renbeto.ds.view.text.TetText

/**
 * The expanded parameter is used only as the argument to formatLongDateTime for the date's time
 * string; it does not decide which delivery rows are open.
 */
@Composable
fun MultipleReceiptsContentCard(
    receipt: Receipt,
    expanded: Boolean = true,
) {
    // The expanded-id state starts with the first delivery open. first() throws
    // NoSuchElementException when deliveries is empty, so this card needs at least one delivery.
    // remember is keyed on the receipt, so a different receipt shown in the same slot starts fresh.
    TetCard(
        modifier =
            Modifier
                .padding(vertical = dimensionResource(AppResources.ResourceIdsF.itemSpacing))
                .fillMaxWidth(),
        content = {
            val expandedReceiptIds = remember(receipt) { mutableStateOf(listOf(receipt.deliveries.first().id)) }

            // Return receipts show their own date when present.
            val date =
                if (receipt.type == ReceiptType.Return) {
                    // A Return uses paidDate and falls back to orderDate when that is null.
                    receipt.paidDate ?: receipt.orderDate
                } else {
                    // Every type other than Return always uses orderDate.
                    receipt.orderDate
                }

            Column {
                // The same date is formatted twice: with seconds for the visible date row, and
                // through formatLongDateTime as the time string that the date row receives as its
                // content description. paymentCard falls back to paymentMethod when the receipt
                // has no card.
                MultipleReceiptsTitle(
                    modifier = Modifier.padding(bottom = dimensionResource(AppResources.ResourceIdsF.sectionSpacing)),
                    price = receipt.paymentDetails.getCurrencyString(LocalContext.current),
                    date = date.formatDateTimeWithSeconds(),
                    paymentCard = receipt.paymentCard ?: receipt.paymentMethod,
                    displayId = receipt.displayId,
                    type = receipt.type,
                    time = date.formatLongDateTime(expanded),
                )

                // A 1 dp solid divider separates the summary from the first delivery; the rows
                // below are separated by dotted lines instead.
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = TetTheme.colors.stroke.divider,
                )

                // Rows keep the order of receipt.deliveries. Open state is looked up by delivery
                // id, so two deliveries sharing an id would open and close together.
                receipt.deliveries.forEach { delivery ->

                    val name = receipt.getDisplayName(delivery)
                    // Title and icon are both chosen from the receipt together with this
                    // delivery's type.
                    val title = receipt.getTitle(deliveryType = delivery.type)
                    val price = delivery.paymentDetails.getCurrencyString(LocalContext.current)
                    val detail = delivery.displayId
                    // VAT amount and VAT percent come from different fields of the delivery's
                    // paymentDetails: unitVatAmount is formatted as currency here, and
                    // unitPriceInVatAmount is formatted as a percent below.
                    val vatPrice = delivery.paymentDetails.unitVatAmount.getCurrencyString(LocalContext.current)
                    val iconRes = receipt.getTitleResId(deliveryType = delivery.type)
                    // Despite the name this is a Boolean: whether this delivery's id is currently
                    // in the open list.
                    val expandedIds = expandedReceiptIds.value.contains(delivery.id)

                    // onClick captures this delivery's id, so tapping a header toggles only that
                    // row and leaves the others as they are.
                    IndividualReceiptsInsideOrder(
                        name = name,
                        title = title,
                        price = price,
                        detail = detail,
                        vatPrice = vatPrice,
                        vatPercent = delivery.paymentDetails.unitPriceInVatAmount.formatPercent(),
                        iconRes = iconRes,
                        expanded = expandedIds,
                        onClick = { expandedReceiptIds.toggleReceiptId(delivery.id) },
                    )

                    // A 1 dp dotted line follows every row, including the last one, so the footer
                    // also sits below a dotted line.
                    Spacer(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(
                                    color = TetTheme.colors.stroke.divider,
                                    shape = DottedLineShape(dimensionResource(AppResources.ResourceIdsF.sectionSpacing)),
                                ),
                    )
                }

                ReceiptOrganizationFooter(
                    modifier = Modifier.padding(top = dimensionResource(AppResources.ResourceIdsF.sectionSpacing)),
                )
            }
        },
    )
}

// Collapses the receipt if it is expanded, expands it otherwise.
private fun MutableState<List<String>>.toggleReceiptId(id: String) {
    // Assigns a new list instead of mutating the current one, so the state holds a changed value
    // and its readers recompose. Example: with ["a"], toggling "b" gives ["a", "b"], and toggling
    // "a" then gives ["b"]; several rows can be open at once.
    this.value =
        if (this.value.contains(id)) {
            // filter drops every copy of the id, so a repeated entry cannot leave the row open
            // after one toggle.
            this.value.filter { it != id }
        } else {
            // Copying before appending leaves the previous list untouched.
            this.value.toMutableList().apply { add(id) }
        }
}

@Composable
@Preview(showBackground = true, fontScale = 1.0F)
private fun MultipleReceiptsContentCardDefaultPreview() {
    // Fixed strings stand in for formatted values, and collapsedIcon serves as the delivery icon
    // so the row can be drawn without a Receipt.
    TetTheme {
        MultipleReceiptsTitle(
            price = "100,00",
            date = "01.01.2025 12:00:00",
            paymentCard = "Card",
            displayId = "123456",
            type = ReceiptType.Purchase,
            time = "12:00",
        )
        IndividualReceiptsInsideOrder(
            name = "Name",
            title = "Title",
            price = "50,00",
            detail = "Detail",
            vatPrice = "5,00",
            vatPercent = "25%",
            iconRes = AppResources.Dimens.collapsedIcon,
            expanded = true,
            onClick = {},
        )
    }
}

/**
 * Draws one delivery. The tappable header is always shown; the name, detail, VAT percent and VAT
 * amount are shown only while expanded is true. It holds no state of its own: open or closed comes
 * from the caller, and taps are reported back through onClick.
 */
@Composable
private fun IndividualReceiptsInsideOrder(
    name: String,
    title: String,
    price: String,
    detail: String,
    vatPrice: String,
    vatPercent: String,
    @DrawableRes iconRes: Int,
    expanded: Boolean,
    onClick: () -> Unit,
) {
    Column {
        // indication = null removes the press ripple, and the remembered MutableInteractionSource
        // keeps one source across recompositions. The whole header, from icon to chevron, is the
        // tap target.
        Box(
            modifier =
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick,
                ),
        ) {
            MultipleReceiptTicketHeader(
                iconRes = iconRes,
                title = title,
                price = price,
                expanded = expanded,
            )
        }

        // A collapsed row shows only its header.
        if (expanded) {
            TetText(
                text = name,
                modifier = Modifier.fillMaxWidth(),
                style = TetTheme.typography.bodySmall,
                color = TetTheme.colors.text.primary,
            )

            TitledContentRow(
                modifier = Modifier.padding(top = dimensionResource(AppResources.ResourceIdsF.itemSpacing)),
                title = stringResource(AppResources.StringIds.receiptDetailTitle),
                value = detail,
            )

            // Vertical padding puts itemSpacing both above and below the VAT percent row,
            // separating it from the rows on either side.
            TitledContentRow(
                modifier = Modifier.padding(vertical = dimensionResource(AppResources.ResourceIdsF.itemSpacing)),
                title = stringResource(AppResources.StringIds.vatTitle),
                value = vatPercent,
            )

            TitledContentRow(
                modifier = Modifier.padding(top = dimensionResource(AppResources.ResourceIdsF.itemSpacing)),
                title = stringResource(AppResources.StringIds.vatAmountTitle),
                value = vatPrice,
            )
        }
    }
}

@Composable
private fun MultipleReceiptTicketHeader(
    @DrawableRes iconRes: Int,
    title: String,
    price: String,
    expanded: Boolean,
) {
    // Left to right: delivery icon, title, price, open or closed chevron, with sectionSpacing
    // above and below.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(AppResources.ResourceIdsF.sectionSpacing)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both icons in this row are fixed at 24 dp and have a null contentDescription, so screen
        // readers skip them.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.requiredWidth(24.dp).requiredHeight(24.dp),
        )

        // weight(1F) gives the title all the width left over after the fixed-size items, which
        // pushes price and chevron to the right edge; wrapContentWidth keeps the text
        // start-aligned inside that space.
        TetText(
            text = title,
            modifier =
                Modifier
                    .wrapContentWidth(Alignment.Start)
                    .weight(1F)
                    .padding(start = dimensionResource(AppResources.ResourceIdsF.itemSpacing)),
            style = TetTheme.typography.body,
        )

        // A minimum width of 60 dp with end alignment makes short prices take the same width, so
        // they stay right-aligned above one another across rows.
        TetText(
            text = price,
            modifier =
                Modifier
                    .defaultMinSize(minWidth = 60.dp)
                    .wrapContentWidth(Alignment.End)
                    .padding(end = dimensionResource(AppResources.ResourceIdsF.itemSpacing)),
            style = TetTheme.typography.body,
        )

        // The chevron drawable follows expanded, so it reflects the state the caller passed in.
        Image(
            painter = painterResource(if (expanded) AppResources.Dimens.expandedIcon else AppResources.Dimens.collapsedIcon),
            contentDescription = null,
            modifier = Modifier.requiredWidth(24.dp).requiredHeight(24.dp),
        )
    }
}

/**
 * Draws the summary block: the total price line, then three labelled rows whose titles depend on
 * the receipt type.
 */
@Composable
private fun MultipleReceiptsTitle(
    modifier: Modifier = Modifier,
    price: String,
    date: String,
    paymentCard: String,
    displayId: String,
    type: ReceiptType,
    time: String,
) {
    Column(
        modifier = modifier,
    ) {
        ReceiptTitleWithPrice(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(AppResources.ResourceIdsF.itemSpacing)),
            receiptTitle = stringResource(AppResources.StringIds.totalPriceTitle),
            price = price,
        )

        // Only Purchase takes the first branch; Return and any other type take the else branch.
        // The branches differ only in the titles of the card and date rows; the display id row is
        // the same in both.
        if (type == ReceiptType.Purchase) {
            TitledContentRow(
                modifier = Modifier.padding(top = dimensionResource(AppResources.ResourceIdsF.itemSpacing)),
                title = stringResource(AppResources.StringIds.purchasePaymentCardTitle),
                value = paymentCard,
            )

            // time is passed as the content description of the date row, while the value shown is
            // the date with seconds.
            TitledContentRow(
                modifier = Modifier.padding(top = dimensionResource(AppResources.ResourceIdsF.itemSpacing)),
                title = stringResource(AppResources.StringIds.purchaseDateTitle),
                value = date,
                contentDescription = time,
            )

            TitledContentRow(
                modifier = Modifier.padding(top = dimensionResource(AppResources.ResourceIdsF.itemSpacing)),
                title = stringResource(AppResources.StringIds.displayIdTitle),
                value = displayId,
            )
        } else {
            TitledContentRow(
                modifier = Modifier.padding(top = dimensionResource(AppResources.ResourceIdsF.itemSpacing)),
                title = stringResource(AppResources.StringIds.returnPaymentCardTitle),
                value = paymentCard,
            )

            TitledContentRow(
                modifier = Modifier.padding(top = dimensionResource(AppResources.ResourceIdsF.itemSpacing)),
                title = stringResource(AppResources.StringIds.returnDateTitle),
                value = date,
                contentDescription = time,
            )

            TitledContentRow(
                modifier = Modifier.padding(top = dimensionResource(AppResources.ResourceIdsF.itemSpacing)),
                title = stringResource(AppResources.StringIds.displayIdTitle),
                value = displayId,
            )
        }
    }
}
