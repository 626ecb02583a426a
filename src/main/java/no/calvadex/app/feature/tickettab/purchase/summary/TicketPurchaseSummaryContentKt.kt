/*
 * Draws the ticket purchase summary screen from a TicketPurchaseSummaryViewState and a button
 * state handed in by the caller, and sends every user action back out through the callbacks. Below
 * a top app bar the content is split in two. A weighted, scrollable column holds the summary
 * details, an optional start-time row, the payment methods, the terms link or error footer, and an
 * optional message. A fixed bottom column holds the price row and the purchase button, so they
 * stay in view. quickExitTransition shortens how long the terms link takes to leave, and the
 * preview renders the screen with a default view state.
 */
package no.calvadex.app.feature.tickettab.purchase.summary

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.R
import no.calvadex.app.component.composable.AnimatedStateButton2
import no.calvadex.app.component.composable.AnimatedStateButton2State
import no.calvadex.app.component.composable.AnimatedVisibilityFooter
import no.calvadex.app.feature.ticket.purchase.newpurchase.TicketPurchaseTermsLink
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageStyles
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarComponents
import ticketsummary.SummaryDetails
import ticketsummary.ticketPurchaseSummaryAdditionDetails
import app.ticket.summary.TicketPurchaseSummaryPriceRow

/**
 * Exit animation for the terms link when the error footer takes its place. Only the exit is
 * customised, so the link's enter uses the default transition of AnimatedVisibility.
 */
@Composable
private fun quickExitTransition(): ExitTransition {
    // Both parts use tween(50), a 50 ms animation, and + runs them together, so the whole exit
    // lasts 50 ms, not 100.
    return fadeOut(tween(50)) + shrinkVertically(tween(50))
}

/**
 * Holds no purchase logic of its own: each callback is tied to exactly one control. onBack is
 * navigate-up, onFinish is the close icon, onTermsClicked is the terms link, onChangeStartTime is
 * the start-time row and onPurchase is the purchase button. purchaseState is passed unchanged to
 * the button, so the caller alone decides when it shows loading or another state.
 */
@Composable
fun TicketPurchaseSummaryContent(
    viewState: TicketPurchaseSummaryViewState,
    backgroundColor: Color,
    purchaseState: AnimatedStateButton2State,
    onTermsClicked: () -> Unit,
    onFinish: () -> Unit,
    onBack: () -> Unit,
    onChangeStartTime: () -> Unit,
    onPurchase: () -> Unit,
) {
    // backgroundColor is painted on this Box, which wraps the top-bar column. Because that column
    // uses fillMaxSize, the background covers the whole space the screen is given.
    Box(
        modifier = Modifier.background(backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        // The content lambda ignores its parameter. Inside it, weight(1f) on the first column lets
        // the unweighted bottom column be measured at its own height first. The scroll column then
        // gets whatever height remains, so price and button stay pinned however long the summary
        // grows.
        ColumnWithTopAppBar(
            modifier = Modifier.fillMaxSize(),
            title = stringResource(R.string.ticket_purchase_summary_title),
            onNavigateUp = onBack,
            actions = { TopAppBarComponents.DefaultCloseIcon(onFinish) },
            color = Color.Unspecified,
            content = { _ ->
                // Scrollable part: summary, start time, payment options and messages
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // This inner column carries the horizontal padding for the summary, start
                    // time, payments and the terms/error area. The terms link shows while
                    // hasErrorText is false and the warning footer while it is true, so the two
                    // swap rather than stack. A null errorText becomes an empty footer text.
                    Column(
                        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.summary_content_spacing)),
                        content = {
                            val summary = viewState.summaryInfo
                            val time = viewState.timeInfo
                            if (summary.additionTitle == null || summary.additionDescription == null) {
                                // Chosen when either addition value is null. A summary with only a
                                // title, or only a description, therefore shows no addition at
                                // all.
                                SummaryDetails(
                                    summary.productName,
                                    summary.travellers,
                                    summary.zones,
                                )
                            } else {
                                // Used only when both addition values are non-null, which lets
                                // them pass as non-null here.
                                ticketPurchaseSummaryAdditionDetails(
                                    summary.productName,
                                    summary.additionTitle,
                                    summary.additionDescription,
                                    summary.travellers,
                                    summary.zones,
                                )
                            }
                            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.summary_content_spacing)))
                            if (time.allowedToChangeStartTime) {
                                // Shown only when the start time can be changed. isLoading
                                // puts the row into its loading look, and taps are forwarded to
                                // onChangeStartTime.
                                val listItem = ListItem.NormalItem(
                                    text = time.startDateTimeTitle,
                                    secondaryText = time.startDateTimeDescription,
                                    leading = ItemStyle.Leading.LeadingIcon(R.drawable.ic_change_start_time),
                                    trailing = ItemStyle.Trailing.Link,
                                    isLoading = time.isLoading,
                                    onClick = { onChangeStartTime() },
                                )
                                // Wraps the single start-time row in a one-item list for TetList,
                                // which takes a list of items like the payment methods below.
                                TetList(
                                    items = listOf<ListItem.NormalItem>(listItem),
                                )
                                // This spacer sits inside the check. When the row is hidden, the
                                // payment list follows the summary's spacer directly, with no
                                // doubled gap.
                                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.summary_content_spacing)))
                            }
                            TetList(
                                items = viewState.paymentMethods,
                                showBorder = viewState.hasPaymentError,
                            )
                            AnimatedVisibility(
                                visible = !viewState.hasErrorText,
                                modifier = Modifier.padding(top = dimensionResource(R.dimen.summary_content_spacing)),
                                exit = quickExitTransition(),
                                content = {
                                    TicketPurchaseTermsLink(onClick = onTermsClicked)
                                },
                            )
                            AnimatedVisibilityFooter(
                                modifier = Modifier.padding(top = dimensionResource(R.dimen.summary_content_spacing)),
                                visible = viewState.hasErrorText,
                                message = viewState.errorText ?: "",
                                type = MessageStyles.MessageVariant.Warning,
                            )
                        },
                    )
                    // The message sits outside the padded inner column, so it gets its own
                    // horizontal padding below. The null check also smart-casts messageText,
                    // letting it pass as non-null text.
                    if (viewState.messageText != null) {
                        // Placed inside the check, so no empty gap is left when there is no
                        // message.
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.summary_content_spacing)))
                        // messageType picks the message style independently of the error footer's
                        // fixed Warning variant. A warning footer and a message can therefore show
                        // at the same time.
                        Message(
                            text = viewState.messageText,
                            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.summary_content_spacing)),
                            type = viewState.messageType,
                        )
                    }
                }
                // Fixed bottom part: price and purchase button
                Column(
                    modifier = Modifier,
                    content = {
                        TicketPurchaseSummaryPriceRow(
                            viewState.priceInfo.isLoading,
                            viewState.priceInfo.totalPrice,
                            viewState.priceInfo.originalPrice,
                            Modifier.padding(horizontal = dimensionResource(R.dimen.summary_content_spacing)),
                        )
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.summary_content_spacing)))
                        AnimatedStateButton2(
                            onClick = { onPurchase() },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = dimensionResource(R.dimen.summary_content_spacing)),
                            buttonState = purchaseState,
                            loadingIcon = viewState.buttonLoadingIcon,
                            content = {
                                Icon(
                                    painter = painterResource(R.drawable.ic_purchase),
                                    contentDescription = null,
                                )
                            },
                        )
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.summary_bottom_spacing)))
                    },
                )
            },
        )
    }
}

/**
 * Tooling-only preview, private so it is not reachable from other code. It exercises the layout
 * with whatever defaults TicketPurchaseSummaryViewState() provides.
 */
@Preview
@Composable
private fun TicketPurchaseSummaryContentPreview() {
    // The preview draws the default view state. The button uses LoadingState.Default, and all
    // callbacks do nothing.
    val viewState = TicketPurchaseSummaryViewState()
    // The background colour and the button state are built inside the theme's content lambda,
    // where TetTheme.colors is read. The screen is then drawn under that same theme.
    TetTheme(content = {
        val backgroundColor = TetTheme.colors.background.primary
        val buttonState = AnimatedStateButton2State(LoadingState.Default)
        TicketPurchaseSummaryContent(
            viewState = viewState,
            backgroundColor = backgroundColor,
            purchaseState = buttonState,
            onTermsClicked = {},
            onFinish = {},
            onBack = {},
            onChangeStartTime = {},
            onPurchase = {},
        )
    })
}
