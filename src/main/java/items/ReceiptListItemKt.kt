/*
 * Builds receipt list rows as Compose cards. Two public entry points turn a Receipt into display
 * strings and hand them to one shared private card. Each card stacks an icon, title and price row,
 * a 1 dp divider, and a purchase-time row that ends in a navigation arrow. The two entry points
 * differ only in title and icon: the multiple-tickets form counts deliveries and uses a fixed
 * icon, while the single form asks the receipt for both. A tap on either row sends
 * OnClickReceiptListItem, carrying the receipt, to the caller's onViewEvent.
 */
package items

import android.text.format.DateFormat
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import preview.PreviewMarker
import no.calvadex.app.R
import no.calvadex.app.common.extensions.formatDateTimeAtLiteral
import no.calvadex.app.common.extensions.formatLongDateTime
import no.calvadex.app.common.extensions.getCurrencyString
import no.calvadex.app.feature.profile.tickethistory.receipt.getTitle
import no.calvadex.app.feature.profile.tickethistory.receipt.getTitleResId
import no.calvadex.app.feature.profile.tickethistory.receipt.list.ReceiptListAction
import no.calvadex.lib.data.receipt.model.Receipt
import no.renbeto.ds.themes.TetCardDefaults
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.IconSize
import no.renbeto.ds.view.buttons.NavigationButton
import no.renbeto.ds.view.text.TetText

/**
 * Shared layout for both row kinds. It takes ready-made strings, so all formatting and resource
 * lookup stays in the callers and the preview can feed it plain text.
 */
@Composable
private fun ReceiptListItemCard(
    @DrawableRes iconRes: Int,
    price: String,
    title: String,
    purchasedDate: String,
    purchasedTime: String,
    onClick: () -> Unit,
) {
    // Padding comes before clickable in the modifier chain, so the outer contentPadding and
    // itemSpacing margin lies outside the tap area. Elevation is zeroed, so the card relies on its
    // colors rather than a shadow.
    Card(
        modifier =
            Modifier.padding(
                horizontal = dimensionResource(R.dimen.contentPadding),
                vertical = dimensionResource(R.dimen.itemSpacing),
            ).clickable(onClick = onClick),
        shape = RoundedCornerShape(dimensionResource(R.dimen.itemSpacing)),
        colors = TetCardDefaults.cardColors(),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        // The column repeats the same onClick and paints the primary background across the whole
        // inner area of the card.
        Column(
            modifier =
                Modifier
                    .clickable(onClick = onClick)
                    .background(TetTheme.colors.background.primary),
        ) {
            ReceiptOrderTicketDetails(
                modifier = Modifier.padding(dimensionResource(R.dimen.contentPadding)),
                iconRes = iconRes,
                price = price,
                title = title,
            )
            HorizontalDivider(
                modifier =
                    Modifier
                        .fillMaxWidth(),
                thickness = 1.dp,
                color = TetTheme.colors.palette.divider,
            )
            ReceiptOrderTicketValidity(
                modifier = Modifier.padding(dimensionResource(R.dimen.contentPadding)),
                purchasedDate = purchasedDate,
                purchasedTime = purchasedTime,
            )
        }
    }
}

@Composable
fun ReceiptListMultipleTicketsItem(
    receipt: Receipt,
    onViewEvent: (ReceiptListAction) -> Unit,
) {
    val context = LocalContext.current
    // Read from the device setting on each composition and passed to both date formatters, so the
    // labels follow the user's 12 or 24 hour choice.
    val is24HourFormat = DateFormat.is24HourFormat(context)
    val atString = stringResource(id = R.string.atLiteral)
    val purchasedString = stringResource(id = R.string.purchased)
    val icon = R.drawable.multipleTicketsIcon
    val price = receipt.paymentDetails.getCurrencyString(context)
    // The count is deliveries.size, so an empty list shows 0 and two deliveries give the "2
    // tickets" form used in the preview.
    val titleString = stringResource(id = R.string.numberOfTickets, receipt.deliveries.size)
    // The visible label is the purchased text, a single space, and then the order date formatted
    // with the localized at-literal passed in.
    val validityLabelDate =
        purchasedString + " " +
            receipt.orderDate.formatDateTimeAtLiteral(
                is24HourFormat,
                atString,
            )
    // Built the same way but without the at-literal. It is passed as purchasedTime, which is never
    // drawn and only becomes the semantic text of the date label.
    val validityLabelTime =
        purchasedString + " " +
            receipt.orderDate.formatLongDateTime(
                is24HourFormat,
            )

    // The click lambda captures the whole Receipt, not an id, so the handler receives exactly the
    // object that was rendered.
    ReceiptListItemCard(
        iconRes = icon,
        price = price,
        title = titleString,
        purchasedDate = validityLabelDate,
        purchasedTime = validityLabelTime,
        onClick = {
            onViewEvent(
                ReceiptListAction.OnClickReceiptListItem(
                    receipt = receipt,
                ),
            )
        },
    )
}

@Composable
fun ReceiptListSingleReceiptItem(
    receipt: Receipt,
    onViewEvent: (ReceiptListAction) -> Unit,
) {
    val context = LocalContext.current
    val is24HourFormat = DateFormat.is24HourFormat(context)
    val atString = stringResource(id = R.string.atLiteral)
    val purchasedString = stringResource(id = R.string.purchased)
    // Title and icon both come from the receipt itself. The value from getTitleResId is passed as
    // iconRes, which is marked as a drawable, so it has to name a drawable resource.
    val titleString = receipt.getTitle()
    val titleResId = receipt.getTitleResId()
    val price = receipt.paymentDetails.getCurrencyString(context)
    val validityLabelDate =
        purchasedString + " " +
            receipt.orderDate.formatDateTimeAtLiteral(
                is24HourFormat,
                atString,
            )
    val validityLabelTime =
        purchasedString + " " +
            receipt.orderDate.formatLongDateTime(
                is24HourFormat,
            )

    // Same card and click action as the multiple-tickets row; only the icon and title sources
    // differ.
    ReceiptListItemCard(
        iconRes = titleResId,
        price = price,
        title = titleString,
        purchasedDate = validityLabelDate,
        purchasedTime = validityLabelTime,
        onClick = {
            onViewEvent(
                ReceiptListAction.OnClickReceiptListItem(
                    receipt = receipt,
                ),
            )
        },
    )
}

@Composable
private fun ReceiptOrderTicketDetails(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    price: String,
    title: String,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription makes the icon decorative, so accessibility services skip it
        // and the title carries the meaning.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.padding(end = dimensionResource(R.dimen.itemSpacing)),
        )
        // weight(1f) gives the title whatever width is left after the icon and the price are
        // measured. This keeps the price at the end of the row and makes a long title take space
        // from itself rather than from the price.
        TetText(
            text = title,
            modifier = Modifier.padding(end = dimensionResource(R.dimen.itemSpacing)).weight(1f),
            style = TetTheme.typography.bodyLarge,
        )
        TetText(
            text = price,
            style = TetTheme.typography.bodyLarge,
        )
    }
}

@Composable
private fun ReceiptOrderTicketValidity(
    modifier: Modifier = Modifier,
    purchasedDate: String,
    purchasedTime: String,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The same weight keeps the navigation arrow pinned to the end of the row. With
        // mergeDescendants set to false, only this text node receives the replaced semantic text.
        TetText(
            text = purchasedDate,
            modifier =
                Modifier
                    .padding(end = dimensionResource(R.dimen.itemSpacing)).weight(1f)
                    // Accessibility services read the long form of the purchase time instead of the shown text
                    .semantics(mergeDescendants = false) {
                        text = AnnotatedString(text = purchasedTime)
                    },
            style = TetTheme.typography.materialTypography.labelSmall,
            color = TetTheme.colors.colorScheme.onSurfaceVariant,
        )
        NavigationButton(
            size = IconSize.SIZE_24,
        )
    }
}

@PreviewMarker
@Preview(
    showBackground = true,
    fontScale = 1f,
)
@Composable
private fun NewReceiptListOrderItemDefaultPreview() {
    TetTheme {
        // Renders the card with fixed strings and a no-op click, so the layout can be checked
        // without building a Receipt or reading device settings.
        ReceiptListItemCard(
            iconRes = R.drawable.multipleTicketsIcon,
            price = "kr 42,00",
            title = "2 tickets",
            purchasedDate = "Purchased 1 Jan at 12:00",
            purchasedTime = "Purchased 1 January 12:00",
            onClick = {},
        )
    }
}
