/*
 * Renders the ticket purchase bottom sheet entirely from values passed in by the caller, and turns
 * each tap inside the sheet into a PurchaseEvent through one onClick callback, with a separate
 * onClose for the sheet. The main composable stacks these in a scrolling column: ticket type cell,
 * a pair of large travelers and zones cards, optional messages, activation time, payment method,
 * terms link, price row and buy button. Two flags drive the loading states. isLoading is passed
 * down to the cells and cards and hides the messages, terms and price entirely. isOfferLoading
 * keeps the layout but disables or shimmers the parts that depend on a pending offer.
 * TicketPriceItem chooses between a plain price and a struck-through original with a discounted
 * pill, and merges the row into one spoken description.
 */
package no.calvadex.app.feature.ticket.purchase.newpurchase

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.myspace.list.RowWithSameHeightItem
import preview.ThemePreviews
import no.calvadex.app.R
import no.renbeto.ds.common.extensions.shimmer
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.TetModalBottomSheet
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.cells.Cell
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.cells.PaymentCell
import no.renbeto.ds.view.cells.CellConstants
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.tag.TetNewTag
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.text.TextWithActionLink
import preview.TetPreview

/**
 * Holds no state of its own, so the caller owns everything shown and must supply new values after
 * handling a PurchaseEvent. Nullable texts (subtitles, infoMessage, warningMessage, noticeText,
 * discountedPrice) are hidden only when null; an empty string is still shown, because only null is
 * checked.
 */
@Composable
internal fun TicketPurchaseModalContent(
    isLoading: Boolean,
    isOfferLoading: Boolean,
    hideActivationTime: Boolean,
    ticketTypeText: String,
    ticketTypeIconRes: Int,
    ticketTypeSubtitle: String?,
    travelersText: String,
    travelersSubtitle: String?,
    showTravelersTag: Boolean,
    zonesText: String,
    showZonesTag: Boolean,
    infoMessage: String?,
    warningMessage: String?,
    activationTime: String,
    paymentMethodText: String,
    paymentMethodType: CellConstants.PaymentMethod,
    paymentMethodAction: CellConstants.CellAction,
    hasPaymentMethodError: Boolean,
    noticeText: String?,
    noticeType: MessageType,
    originalPrice: String,
    discountedPrice: String?,
    isPurchaseEnabled: Boolean,
    progressButtonState: LoadingState,
    onClick: (PurchaseEvent) -> Unit,
    onClose: () -> Unit,
) {
    // The sheet carries the title and the close control, and onClose is wired only here. Content
    // padding is spacing_medium on every side.
    TetModalBottomSheet(
        title = stringResource(R.string.ticket_purchase_title),
        containerColor = Color.Transparent,
        contentPadding = PaddingValues(dimensionResource(R.dimen.spacing_medium)),
        onCloseClicked = onClose,
    ) {
        // The column scrolls by itself so a long stack of messages still fits.
        // rememberNestedScrollInteropConnection lets this Compose scroll take part in nested
        // scrolling with a View-based parent.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .nestedScroll(rememberNestedScrollInteropConnection()),
        ) {
            // The cell has no showSubtitle: a null secondary text shows none.
            Cell(
                text = ticketTypeText,
                icon = ticketTypeIconRes,
                isLoading = isLoading,
                showDivider = false,
                trailing = ItemStyle.Trailing.TrailingNavButton,
                itemState = if (isOfferLoading) ItemStyle.ItemState.DISABLED else ItemStyle.ItemState.NORMAL,
                secondaryText = ticketTypeSubtitle,
                onClick = { onClick(PurchaseEvent.TicketTypeClicked) },
            )
            // Each section brings its own leading spacer, so a hidden section leaves no extra gap
            // behind.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_medium)))
            // Travelers and zones share one card composable. The zones card always passes null as
            // subtitle, so only the travelers card can show a secondary line. The modifier
            // received as `it` is forwarded to each card so the row can size them.
            RowWithSameHeightItem(
                firstItem = {
                    TicketLargePurchaseButton(
                        isLoading,
                        showTravelersTag,
                        R.drawable.ic_travelers,
                        travelersText,
                        travelersSubtitle,
                        isOfferLoading,
                        onClick = { onClick(PurchaseEvent.TravelersClicked) },
                        modifier = it,
                    )
                },
                secondItem = {
                    TicketLargePurchaseButton(
                        isLoading,
                        showZonesTag,
                        R.drawable.ic_zones,
                        zonesText,
                        null,
                        isOfferLoading,
                        onClick = { onClick(PurchaseEvent.ZonesClicked) },
                        modifier = it,
                    )
                },
                dividerSize = 126.dp,
            )
            // Hidden while isLoading even when a message is set, as are the terms link, the
            // warning, the notice and the price below.
            if (infoMessage != null && !isLoading) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_medium)))
                Message(text = infoMessage, type = MessageType.INFO)
            }
            // With hideActivationTime true, both the spacer and the cell disappear. Unlike the
            // ticket type cell, this cell gets no itemState, so it stays tappable while
            // isOfferLoading is true.
            if (!hideActivationTime) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_medium)))
                Cell(
                    text = activationTime,
                    icon = R.drawable.ic_activation_time,
                    isLoading = isLoading,
                    showDivider = false,
                    trailing = ItemStyle.Trailing.TrailingNavButton,
                    onClick = { onClick(PurchaseEvent.ActivationTimeClicked) },
                )
            }
            // The payment cell is always present, even while loading, and receives isLoading
            // itself.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_medium)))
            // The payment cell has no isError or showDivider: the error is its ERROR status.
            PaymentCell(
                text = paymentMethodText,
                isLoading = isLoading,
                paymentMethod = paymentMethodType,
                status = if (hasPaymentMethodError) {
                    CellConstants.CellStatus.ERROR
                } else {
                    CellConstants.CellStatus.NORMAL
                },
                action = paymentMethodAction,
                onClick = { onClick(PurchaseEvent.OpenPurchase) },
            )
            // This spacer stays even while loading, so the buy button keeps a gap below the
            // payment cell when the terms, messages and price are all hidden.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_medium)))
            if (!isLoading) {
                TicketPurchaseTermsLink(onClick = { onClick(PurchaseEvent.OpenTerms) })
            }
            if (warningMessage != null && !isLoading) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_medium)))
                Message(text = warningMessage, type = MessageType.WARNING)
            }
            // The caller chooses noticeType, so this message can be of any MessageType, unlike the
            // fixed INFO and WARNING messages above it.
            if (noticeText != null && !isLoading) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_medium)))
                Message(text = noticeText, type = noticeType)
            }
            // Only a small gap separates the price row from what comes before, tighter than
            // between the other sections.
            if (!isLoading) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_small)))
                TicketPriceItem(isOfferLoading, originalPrice, discountedPrice)
            }
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_medium)))
            // enabled comes only from isPurchaseEnabled, and isOfferLoading only feeds the shimmer
            // modifier. The caller must therefore disable purchase itself while an offer is
            // pending, as the offer-loading preview does.
            PrimaryButton(
                text = stringResource(R.string.ticket_purchase_buy),
                onClick = { onClick(PurchaseEvent.PayClicked) },
                modifier = Modifier
                    .fillMaxWidth()
                    .shimmer(isOfferLoading),
                enabled = isPurchaseEnabled,
                loadingState = progressButtonState,
            )
        }
    }
}

/**
 * The full sentence and the linked part come from two separate string resources, with the link
 * part passed as underlinedText. It is public, so other screens can reuse the same terms line.
 */
@Composable
fun TicketPurchaseTermsLink(onClick: () -> Unit) {
    TextWithActionLink(
        text = stringResource(R.string.ticket_purchase_terms_text),
        underlinedText = stringResource(R.string.ticket_purchase_terms_link),
        onClick = onClick,
        textStyle = TetTheme.typography.caption,
        color = TetTheme.colors.content.secondary,
    )
}

/**
 * Both call sites pass the first six arguments by position. Reordering isLoading, showTag,
 * iconRes, title, subtitle or isOfferLoading would silently swap the Booleans at either end, so
 * any change here must also update the callers.
 */
@Composable
private fun TicketLargePurchaseButton(
    isLoading: Boolean,
    showTag: Boolean,
    iconRes: Int,
    title: String,
    subtitle: String?,
    isOfferLoading: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // fillMaxSize takes whatever bounds the row gives the card. While isLoading, the card is
    // marked disabled and given TicketLargePurchaseButtonLoading as its disabledContent.
    TetCard(
        modifier = modifier.fillMaxSize(),
        disabled = isLoading,
        disabledContent = { TicketLargePurchaseButtonLoading() },
        contentPadding = PaddingValues(0.dp),
        onClick = {
            // Clicks are ignored while the card or the offer is loading
            if (!isOfferLoading && !isLoading) {
                onClick()
            }
        },
    ) {
        // The normal content still renders while isOfferLoading; only the change pill inside it
        // shimmers.
        TicketLargePurchaseButtonContent(isOfferLoading, showTag, iconRes, title, subtitle)
    }
}

@Composable
private fun TicketLargePurchaseButtonContent(
    isOfferLoading: Boolean,
    showTag: Boolean,
    iconRes: Int,
    title: String,
    subtitle: String?,
) {
    // fillMaxSize gives the column a bounded height, which the weighted spacer below needs in
    // order to have space to take.
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The description is null because the title text below carries the meaning.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = TetTheme.colors.icon.icon,
            )
            // With showTag true, the new tag sits to the right of the icon after a small gap.
            // Otherwise the row holds the icon alone.
            if (showTag) {
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_small)))
                TetNewTag()
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_small)))
        TetText(
            text = title,
            style = TetTheme.typography.title,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_small)))
        // Takes all leftover height, pushing the optional subtitle and the change pill to the
        // bottom of the card. When both cards share a height, their pills line up even if only one
        // has a subtitle.
        Spacer(modifier = Modifier.weight(1f))
        // A null subtitle removes both the text and its trailing spacer.
        if (subtitle != null) {
            TetText(
                text = subtitle,
                style = TetTheme.typography.caption,
                color = TetTheme.colors.content.secondary,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_small)))
        }
        // A pill-shaped label at least 32dp tall, the same height as the bottom skeleton in the
        // loading layout, so swapping states keeps the bottom in place. It has no click handler of
        // its own; taps reach the surrounding card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 32.dp)
                .background(color = TetTheme.colors.button.background, shape = CircleShape)
                .padding(
                    vertical = dimensionResource(R.dimen.spacing_xsmall),
                    horizontal = dimensionResource(R.dimen.spacing_medium),
                )
                .shimmer(isOfferLoading),
        ) {
            TetText(
                text = stringResource(R.string.ticket_purchase_change),
                modifier = Modifier.align(Alignment.Center),
                style = TetTheme.typography.label,
                color = TetTheme.colors.button.content,
            )
        }
    }
}

/**
 * Mirrors the content layout: a square skeleton_height block for the icon, a 60%-width bar for the
 * title, the same small spacer and weighted spacer, and a full-width 32dp bar in place of the
 * change pill.
 */
@Composable
private fun TicketLargePurchaseButtonLoading() {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AnimatedSkeleton(modifier = Modifier.size(dimensionResource(R.dimen.skeleton_height)))
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_small)))
        AnimatedSkeleton(
            modifier = Modifier
                .fillMaxWidth(0.6f)
                .height(dimensionResource(R.dimen.skeleton_height)),
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_small)))
        Spacer(modifier = Modifier.weight(1f))
        AnimatedSkeleton(
            modifier = Modifier
                .height(32.dp)
                .fillMaxWidth(),
        )
    }
}

/**
 * Three outcomes: a null discountedPrice and an identical string both show the plain price. Any
 * other string strikes through the original and adds the discount pill, unless the offer is
 * loading.
 */
@Composable
fun TicketPriceItem(
    isOfferLoading: Boolean,
    originalPrice: String,
    discountedPrice: String?,
) {
    // Prices are compared as plain strings, so only a null discounted price or an exact text match
    // counts as "no discount".
    // With originalPrice "91,00" and discountedPrice "89,00", isSamePrice is false: 91,00 gets
    // struck through, a pill shows 89,00, and the row is announced with the discounted-price label
    // plus "89,00".
    val isSamePrice = discountedPrice == null || discountedPrice == originalPrice
    // In the other case, a null discountedPrice with originalPrice "91,00" is announced as the
    // plain price label followed by " 91,00". The discounted branch is reached only when
    // discountedPrice is non-null, because isSamePrice is false only then.
    val priceDescription = if (!isSamePrice) {
        stringResource(R.string.ticket_purchase_discounted_price) + " " + discountedPrice
    } else {
        stringResource(R.string.ticket_purchase_price) + " " + originalPrice
    }

    // The row is read as one element; the visible texts are hidden from accessibility
    Row(
        modifier = Modifier.semantics(mergeDescendants = true) { contentDescription = priceDescription },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The static label sits on the left, and the weighted spacer pushes the prices to the
        // right edge.
        TetText(
            text = stringResource(R.string.ticket_purchase_price),
            modifier = Modifier.semantics { hideFromAccessibility() },
        )
        Spacer(modifier = Modifier.weight(1f))
        // While isOfferLoading, a skeleton at 10% of the row width replaces the original price,
        // and the discount pill is dropped by the check below.
        if (!isOfferLoading) {
            TetText(
                text = originalPrice,
                modifier = Modifier.semantics { hideFromAccessibility() },
                style = TetTheme.typography.body,
                textDecoration = if (!isSamePrice) TextDecoration.LineThrough else TextDecoration.None,
            )
        } else {
            AnimatedSkeleton(
                modifier = Modifier
                    .fillMaxWidth(0.1f)
                    .height(dimensionResource(R.dimen.skeleton_height)),
            )
        }
        // isSamePrice being false already implies a non-null discountedPrice. The explicit null
        // check lets it be used as a String for the pill text.
        if (discountedPrice != null && !isSamePrice && !isOfferLoading) {
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_medium)))
            // The discounted price sits in a CircleShape pill filled with the palette's
            // noticeHighlight color.
            Box(
                modifier = Modifier
                    .background(color = TetTheme.colors.palette.noticeHighlight, shape = CircleShape)
                    .padding(
                        vertical = dimensionResource(R.dimen.spacing_small),
                        horizontal = dimensionResource(R.dimen.spacing_medium),
                    ),
            ) {
                TetText(
                    text = discountedPrice,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .semantics { hideFromAccessibility() },
                    style = TetTheme.typography.body,
                )
            }
        }
    }
}

/**
 * Discount case: "91,00" against "89,00" shows the struck-through original and the pill. Every
 * preview takes the first declared constant of each enum parameter, so it renders whichever value
 * comes first.
 */
@ThemePreviews
@Composable
private fun TicketPurchaseModalContentPreview() {
    TetTheme {
        TicketPurchaseModalContent(
            isLoading = false,
            isOfferLoading = false,
            hideActivationTime = false,
            ticketTypeText = "Enkeltbillett",
            ticketTypeIconRes = R.drawable.ic_activation_time,
            ticketTypeSubtitle = null,
            travelersText = "1 voksen",
            travelersSubtitle = null,
            showTravelersTag = false,
            zonesText = "Sone 1",
            showZonesTag = false,
            infoMessage = null,
            warningMessage = null,
            activationTime = "19:23",
            paymentMethodText = "Kort",
            paymentMethodType = CellConstants.PaymentMethod.entries.first(),
            paymentMethodAction = CellConstants.CellAction.entries.first(),
            hasPaymentMethodError = false,
            noticeText = null,
            noticeType = MessageType.entries.first(),
            originalPrice = "91,00",
            discountedPrice = "89,00",
            isPurchaseEnabled = true,
            progressButtonState = LoadingState.entries.first(),
            onClick = {},
            onClose = {},
        )
    }
}

/**
 * Equal strings "91,00" make isSamePrice true, so the price shows without strikethrough or pill.
 */
@TetPreview
@Composable
private fun TicketPurchaseModalNoDiscountPreview() {
    TetTheme {
        TicketPurchaseModalContent(
            isLoading = false,
            isOfferLoading = false,
            hideActivationTime = false,
            ticketTypeText = "Enkeltbillett",
            ticketTypeIconRes = R.drawable.ic_activation_time,
            ticketTypeSubtitle = null,
            travelersText = "1 voksen",
            travelersSubtitle = null,
            showTravelersTag = false,
            zonesText = "Sone 1",
            showZonesTag = false,
            infoMessage = null,
            warningMessage = null,
            activationTime = "19:23",
            paymentMethodText = "Kort",
            paymentMethodType = CellConstants.PaymentMethod.entries.first(),
            paymentMethodAction = CellConstants.CellAction.entries.first(),
            hasPaymentMethodError = false,
            noticeText = null,
            noticeType = MessageType.entries.first(),
            originalPrice = "91,00",
            discountedPrice = "91,00",
            isPurchaseEnabled = true,
            progressButtonState = LoadingState.entries.first(),
            onClick = {},
            onClose = {},
        )
    }
}

/**
 * Full loading: the info, terms and price sections are hidden, purchase is disabled, and
 * discountedPrice is null.
 */
@TetPreview
@Composable
private fun TicketPurchaseModalLoadingPreview() {
    TetTheme {
        TicketPurchaseModalContent(
            isLoading = true,
            isOfferLoading = false,
            hideActivationTime = false,
            ticketTypeText = "Enkeltbillett",
            ticketTypeIconRes = R.drawable.ic_activation_time,
            ticketTypeSubtitle = null,
            travelersText = "1 voksen",
            travelersSubtitle = null,
            showTravelersTag = false,
            zonesText = "Sone 1",
            showZonesTag = false,
            infoMessage = null,
            warningMessage = null,
            activationTime = "19:23",
            paymentMethodText = "Kort",
            paymentMethodType = CellConstants.PaymentMethod.entries.first(),
            paymentMethodAction = CellConstants.CellAction.entries.first(),
            hasPaymentMethodError = false,
            noticeText = null,
            noticeType = MessageType.entries.first(),
            originalPrice = "91,00",
            discountedPrice = null,
            isPurchaseEnabled = false,
            progressButtonState = LoadingState.entries.first(),
            onClick = {},
            onClose = {},
        )
    }
}

/**
 * Offer loading: the layout stays, the card pills and buy button receive the shimmer, a skeleton
 * replaces the original price, and isPurchaseEnabled is false.
 */
@TetPreview
@Composable
private fun TicketPurchaseModalOfferLoadingPreview() {
    TetTheme {
        TicketPurchaseModalContent(
            isLoading = false,
            isOfferLoading = true,
            hideActivationTime = false,
            ticketTypeText = "Enkeltbillett",
            ticketTypeIconRes = R.drawable.ic_activation_time,
            ticketTypeSubtitle = null,
            travelersText = "1 voksen",
            travelersSubtitle = null,
            showTravelersTag = false,
            zonesText = "Sone 1",
            showZonesTag = false,
            infoMessage = null,
            warningMessage = null,
            activationTime = "19:23",
            paymentMethodText = "Kort",
            paymentMethodType = CellConstants.PaymentMethod.entries.first(),
            paymentMethodAction = CellConstants.CellAction.entries.first(),
            hasPaymentMethodError = false,
            noticeText = null,
            noticeType = MessageType.entries.first(),
            originalPrice = "91,00",
            discountedPrice = "91,00",
            isPurchaseEnabled = false,
            progressButtonState = LoadingState.entries.first(),
            onClick = {},
            onClose = {},
        )
    }
}
