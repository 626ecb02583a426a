/*
 * Builds the ticket tab's scrolling body from a TicketScreenViewState, plus message state and reis
 * discount text that arrive as separate parameters. Everything sits in one Column in a fixed
 * top-to-bottom order. The big ticket tiles, purchase buttons and quick purchase list are always
 * drawn, and every other section appears only when its nullable state is set or its flag is true.
 * User actions leave through the callback parameters, except the user notice cell, which opens
 * UserNoticeActivity itself through startUserNotice. A dialog, when present, is drawn after the
 * Column, and two previews render the screen with a default view state and empty callbacks.
 */
package no.calvadex.app.feature.tickettab.main

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import no.renbeto.ds.view.TetBanner
import expiredtickets.ExpiredTicketsLayount
import no.calvadex.app.R
import no.calvadex.app.feature.tickettab.main.quickpurchase.QuickPurchaseList
import no.calvadex.app.feature.usernotice.UserNoticeActivity
import no.calvadex.lib.data.ticketV2.model.TicketOffer
import no.renbeto.ds.common.extensions.withTopAppBarScroll
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.card.TetCardWithContent
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.cells.Cell
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.Message
import section.SectionTitle
import preview.ThemePreviews
import reis.TicketScreenReisDiscount
import brivolix.SmallTicketMoreThanOneTicketItem
import app.ticketpurchase.TicketButtonsItem
import app.ticket.topitem.TicketScreenItems

/**
 * TicketScreenContent.
 * Defines the Ticket Screen
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongParameterList")
@Composable
internal fun TicketScreenContent(
    viewState: TicketScreenViewState,
    ticketSmallClicked: () -> Unit,
    messageState: TicketMessageState?,
    ticketExpiredClicked: () -> Unit,
    onPurchaseClicked: () -> Unit,
    reisDiscountText: String?,
    onReisTileClicked: () -> Unit,
    onLoginClicked: () -> Unit,
    onAlroTixFeedbackClicked: () -> Unit,
    modifier: Modifier = Modifier,
    onTicketPurchased: (() -> Unit)? = null,
    onSeeAllQuickPurchasesClicked: () -> Unit,
    onOpenUserNotice: () -> Unit,
    onTicketFeedBackClicked: () -> Unit,
    onOldPurchaseFlow: (TicketOffer) -> Unit,
    onNewPurchaseFlow: () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior
) {
    // Keep withTopAppBarScroll ahead of verticalScroll. Modifiers apply outside-in, so it wraps the
    // scrolling area whose scrolling drives scrollBehavior and the top bar.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .withTopAppBarScroll(scrollBehavior)
            .verticalScroll(rememberScrollState())
    ) {
        // Always drawn, even when there are no tickets. The vertical padding is applied first and
        // the horizontal padding second. ticketTileBigMainActionState is passed as the loading
        // state for the tiles.
        TicketScreenItems(
            ticketItems = viewState.ticketTileBigState,
            modifier = Modifier
                .padding(
                    top = dimensionResource(R.dimen.content_padding_vertical),
                    bottom = dimensionResource(R.dimen.content_padding_vertical)
                )
                .padding(horizontal = dimensionResource(R.dimen.content_padding_horizontal)),
            loadingState = viewState.ticketTileBigMainActionState
        )
        if (messageState != null) {
            // The message shows a forward action only when onClick is non-null. A message whose
            // onClick is null gets MessageAction.None, and its null onAction is passed straight
            // through.
            Message(
                text = messageState.messageText,
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.content_padding_horizontal),
                    vertical = dimensionResource(R.dimen.content_padding_vertical)
                ),
                type = messageState.messageType,
                action = if (messageState.onClick != null) MessageAction.Forward else MessageAction.None,
                onAction = messageState.onClick
            )
        }
        // The repeated viewState.ticketItemsSmallState reads inside rely on the smart cast from this
        // null check. Routing them through a getter or a var would break it.
        if (viewState.ticketItemsSmallState != null) {
            // Only the ticket count text comes from the small state. This item has horizontal
            // padding only, so the space above and below it comes from the vertical padding of its
            // neighbours.
            SmallTicketMoreThanOneTicketItem(
                text = viewState.ticketItemsSmallState.numberOfTickets,
                enabled = true, // showDiscountIcon (isDiscounted): neither the built item nor BrivoLixState has a discount flag
                onClick = ticketSmallClicked,
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.content_padding_horizontal))
            )
        }
        // Shown only when expiredText is non-null. The same smart cast lets the text be passed as
        // a non-null String. expiredTextBold controls the weight of that text independently of
        // whether it is shown.
        if (viewState.expiredText != null) {
            ExpiredTicketsLayount(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.content_padding_horizontal),
                    vertical = dimensionResource(R.dimen.content_padding_vertical)
                ),
                onClick = ticketExpiredClicked,
                text = viewState.expiredText,
                bold = viewState.expiredTextBold
            )
        }
        // Always drawn. onTicketPurchased defaults to null, so onAdditionalTicketClicked receives
        // null unless the caller supplies a handler.
        TicketButtonsItem(
            hasManageTickets = viewState.hasTickets,
            onPurchaseTicketClicked = onPurchaseClicked,
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.content_padding_horizontal),
                vertical = dimensionResource(R.dimen.content_padding_vertical)
            ),
            onAdditionalTicketClicked = onTicketPurchased
        )
        // The purchase feedback card is shown only when the view state flag is true. Taps go to
        // onTicketFeedBackClicked.
        if (viewState.showTicketPurchaseFeedbackTile) {
            TetCardWithContent(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.content_padding_horizontal),
                    vertical = dimensionResource(R.dimen.content_padding_vertical)
                ),
                title = stringResource(R.string.ticket_feedback_card_title),
                description = stringResource(R.string.ticket_feedback_card_description),
                startIconValue = R.drawable.ic_ticket_feedback,
                onClick = onTicketFeedBackClicked,
            )
        }
        // The list reports a nullable offer to its old-flow callback. The wrapper drops null: a
        // null offer calls nothing, and a non-null offer is forwarded to onOldPurchaseFlow. The
        // list gets vertical padding only.
        QuickPurchaseList(
            onSeeAllClicked = onSeeAllQuickPurchasesClicked,
            onOldPurchaseFlow = { it?.let(onOldPurchaseFlow) },
            onNewPurchaseFlow = onNewPurchaseFlow,
            modifier = Modifier.padding(vertical = dimensionResource(R.dimen.content_padding_vertical))
        )
        if (viewState.showLoginPrompt) {
            // clickable comes before padding in the modifier chain, so the tappable area includes
            // the padded margin around the banner text.
            TetBanner(
                text = stringResource(R.string.ticket_login_banner),
                modifier = Modifier.clickable { onLoginClicked() }.padding(
                    horizontal = dimensionResource(R.dimen.content_padding_horizontal),
                    vertical = dimensionResource(R.dimen.content_padding_vertical)
                )
            )
        }
        if (viewState.showAlroTixFeedbackCard) {
            // Unlike the purchase feedback card above, this card has no description. It uses a
            // 72.dp start icon and a trailing navigation button.
            TetCardWithContent(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.content_padding_horizontal),
                    vertical = dimensionResource(R.dimen.content_padding_vertical)
                ),
                title = stringResource(R.string.recurring_sale_feedback_card_title),
                startIconValue = R.drawable.ic_recurring_sale_feedback,
                startIconSize = 72.dp,
                onClick = onAlroTixFeedbackClicked,
                trailing = ItemStyle.Trailing.TrailingNavButton,
            )
        }
        // Pushes the user notice and reis sections to the bottom of the screen
        if (reisDiscountText != null || viewState.userNoticeState != null) {
            Spacer(modifier = Modifier.weight(1f))
        }
        if (viewState.userNoticeState != null) {
            // The context is read here, during composition, because the onClick lambda runs later,
            // outside composition, where LocalContext cannot be read. The lambda captures this
            // value instead.
            val context = LocalContext.current
            // The new tag shows until the notice has been previewed, because showNewTag is the
            // negation of hasBeenPreviewed.
            Cell(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.content_padding_horizontal),
                    vertical = dimensionResource(R.dimen.content_padding_vertical)
                ),
                text = viewState.userNoticeState.userNotice.previewText,
                trailing = ItemStyle.Trailing.TrailingNavButton,
                showNewTag = !viewState.userNoticeState.userNotice.hasBeenPreviewed,
                onClick = { startUserNotice(context, viewState.userNoticeState) }
            )
        }
        // The reis section is drawn only when the caller passes discount text. Its title and tile
        // share one padded inner Column, so the padding applies to both as a unit.
        if (reisDiscountText != null) {
            Column(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.content_padding_horizontal),
                    vertical = dimensionResource(R.dimen.content_padding_vertical)
                )
            ) {
                // Top padding is zero so the heading sits flush against the inner Column's own
                // vertical padding.
                SectionTitle(
                    text = stringResource(R.string.reis_discount_title),
                    modifier = Modifier.padding(top = 0.dp),
                    isHeading = true
                )
                // Taps on the tile go to onReisTileClicked.
                TicketScreenReisDiscount(reisDiscountText, onReisTileClicked)
            }
        }
        // A fixed gap at the end of the scroll content. Its height uses the horizontal content
        // padding dimension.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_padding_horizontal)))
    }
    // The dialog is emitted outside the scrolling Column, so scrolling does not move it. It is
    // shown whenever viewState.dialog is non-null, and when that field becomes null it leaves
    // composition.
    viewState.dialog?.let {
        TetDialog(state = it)
    }
}

/**
 * takes in context and opens the user notice screen
 * @param context
 */
private fun startUserNotice(
    context: Context,
    userNoticeState: UserNoticeState
) {
    // Builds the intent from the notice carried in the state and starts the activity with the
    // context captured during composition.
    context.startActivity(
        UserNoticeActivity.createIntent(context, userNoticeState.userNotice)
    )
}

/**
 * TicketScreenContentPreview
 * displays a preview of the TicketScreen content
 */
@OptIn(ExperimentalMaterial3Api::class)
@ThemePreviews
@Composable
private fun TicketScreenContentPreview() {
    // The preview wraps the content in TetTheme so the design system colours and typography apply.
    TetTheme {
        // Uses a default TicketScreenViewState with null messageState and reisDiscountText, so
        // only the always-drawn sections and whatever the default state enables appear. The pinned
        // scroll behavior comes from a freshly remembered top app bar state.
        TicketScreenContent(
            viewState = TicketScreenViewState(),
            ticketSmallClicked = {},
            messageState = null,
            ticketExpiredClicked = {},
            onPurchaseClicked = {},
            reisDiscountText = null,
            onReisTileClicked = {},
            onLoginClicked = {},
            onAlroTixFeedbackClicked = {},
            onSeeAllQuickPurchasesClicked = {},
            onOpenUserNotice = {},
            onTicketFeedBackClicked = {},
            onOldPurchaseFlow = {},
            onNewPurchaseFlow = {},
            scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
        )
    }
}

/**
 * TicketScreenPreview
 * displays a preview of the TicketScreen
 */
@OptIn(ExperimentalMaterial3Api::class)
@ThemePreviews
@Composable
private fun TicketScreenPreview() {
    TetTheme {
        // Passes the same arguments as TicketScreenContentPreview, so both previews render
        // identical content under the ThemePreviews configurations.
        TicketScreenContent(
            viewState = TicketScreenViewState(),
            ticketSmallClicked = {},
            messageState = null,
            ticketExpiredClicked = {},
            onPurchaseClicked = {},
            reisDiscountText = null,
            onReisTileClicked = {},
            onLoginClicked = {},
            onAlroTixFeedbackClicked = {},
            onSeeAllQuickPurchasesClicked = {},
            onOpenUserNotice = {},
            onTicketFeedBackClicked = {},
            onOldPurchaseFlow = {},
            onNewPurchaseFlow = {},
            scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
        )
    }
}
