/*
 * Shows a purchased ticket number with a short explanation and a button that copies it, choosing a
 * landscape or portrait layout from the device orientation. Both layouts put a close action in the
 * top app bar, a scrollable text block from CopyTicketContent, and CopyTicketButton below that
 * block. The caller owns all state: it passes in the ticket number and the button LoadingState,
 * and it receives copy, close and animation-end events through callbacks. The composables here
 * keep only their own scroll state. Landscape puts the illustration beside the text, while
 * portrait stacks it above.
 */
package no.calvadex.app.feature.tickettab.purchase.copyticketnumber

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import no.calvadex.app.R
import no.calvadex.app.common.extensions.insertViewableSpaces
import no.calvadex.app.compose.common.isLandscape
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarComponents
import preview.DevicePreviews
import preview.ThemePreviews

/**
 * Main view in the copy ticket flow.
 *
 * Contains page title, info how to use ticket number
 * and button to copy ticket number.
 *
 * @param ticketNumber Ticket number.
 * @param buttonState The [LoadingState] for the button.
 * @param onButtonAnimationEnd Callback triggered on the end of the button progress animation.
 * @param onCopyTicketNumber Callback triggered on the copy ticket number button click.
 * @param onClose Callback triggered on close flow.
 */
@Composable
fun TicketPurchaseCopyTicketNumberContent(
    ticketNumber: String,
    buttonState: LoadingState,
    onButtonAnimationEnd: (buttonState: LoadingState) -> Unit,
    onCopyTicketNumber: () -> Unit,
    onClose: () -> Unit,
) {
    // The orientation check picks the layout, and all five arguments go through unchanged, so both
    // branches behave the same except for how they are arranged.
    if (isLandscape()) {
        TicketPurchaseCopyTicketNumberLandscapeContent(
            ticketNumber,
            buttonState,
            onButtonAnimationEnd,
            onCopyTicketNumber,
            onClose,
        )
    } else {
        TicketPurchaseCopyTicketNumberPortraitContent(
            ticketNumber,
            buttonState,
            onButtonAnimationEnd,
            onCopyTicketNumber,
            onClose,
        )
    }
}

/**
 * Portrait layout, with the illustration, texts and ticket number stacked in one scrolling column
 * and the copy button beneath them.
 */
@Composable
private fun TicketPurchaseCopyTicketNumberPortraitContent(
    ticketNumber: String,
    buttonState: LoadingState,
    onButtonAnimationEnd: (buttonState: LoadingState) -> Unit,
    onCopyTicketNumber: () -> Unit,
    onClose: () -> Unit,
) {
    ColumnWithTopAppBar(
        modifier = Modifier.fillMaxSize(),
        title = null,
        actions = { TopAppBarComponents.DefaultCloseIcon(onClose) },
    ) {
        // weight(1f) gives this column all the height the button does not use, so long text
        // scrolls inside it while the button stays at the bottom of the screen.
        Column(
            modifier =
                Modifier
                    .padding(horizontal = dimensionResource(R.dimen.spacing_large))
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CopyTicketContent(ticketNumber)
        }
        CopyTicketButton(buttonState, onButtonAnimationEnd, onCopyTicketNumber)
    }
}

/**
 * Landscape layout, with the illustration to the left and the text and button in a column to its
 * right.
 */
@Composable
private fun TicketPurchaseCopyTicketNumberLandscapeContent(
    ticketNumber: String,
    buttonState: LoadingState,
    onButtonAnimationEnd: (buttonState: LoadingState) -> Unit,
    onCopyTicketNumber: () -> Unit,
    onClose: () -> Unit,
) {
    ColumnWithTopAppBar(
        modifier = Modifier.fillMaxSize(),
        title = null,
        actions = { TopAppBarComponents.DefaultCloseIcon(onClose) },
    ) {
        // In the Row, the illustration keeps its own size and the right-hand column takes the rest
        // of the width.
        Row(modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.spacing_medium))) {
            TicketIllustration()
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_large)))
            Column {
                // weight(1f) inside the outer Column leaves room for the button below, and only
                // this inner part scrolls.
                Column(
                    modifier =
                        Modifier
                            .fillMaxHeight()
                            .verticalScroll(rememberScrollState())
                            .weight(1f),
                ) {
                    // Passing true keeps CopyTicketContent from drawing a second illustration,
                    // because this layout already places one beside the text.
                    CopyTicketContent(ticketNumber, showDivider = true)
                }
                CopyTicketButton(
                    buttonState = buttonState,
                    onButtonAnimationEnd = onButtonAnimationEnd,
                    onCopyTicketNumber = onCopyTicketNumber,
                )
            }
        }
    }
}

/**
 * Adds its children straight into the caller's Column: a spacer, then the illustration if wanted,
 * the header, the explanation and the ticket number. showDivider decides only whether the
 * illustration is drawn; nothing else here reads it.
 */
@Composable
private fun CopyTicketContent(
    ticketNumber: String,
    showDivider: Boolean = false,
) {
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_medium)))
    // The illustration is only shown above the text when it is not placed beside it
    if (!showDivider) {
        TicketIllustration()
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_large)))
    }
    TetText(
        text = stringResource(R.string.ticket_purchase_copy_ticket_number_header),
        modifier = Modifier.fillMaxWidth(),
        style = TetTheme.typography.heading,
        textAlign = TextAlign.Center,
        isHeading = true,
    )
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_medium)))
    TetText(
        text = stringResource(R.string.ticket_purchase_copy_ticket_number_text),
        modifier = Modifier.fillMaxWidth(),
        color = TetTheme.colors.text.secondary,
        textAlign = TextAlign.Center,
    )
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_medium)))

    // The spoken label puts the ticketNumber.insertViewableSpaces() result into a formatted string
    // resource, while the visible text stays as ticketNumber.
    val description =
        stringResource(
            R.string.ticket_purchase_copy_ticket_number_purchase_id_accessibility,
            ticketNumber.insertViewableSpaces(),
        )
    // SelectionContainer lets the user long-press and select the number by hand, apart from the
    // copy button.
    SelectionContainer {
        TetText(
            text = ticketNumber,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .semantics {
                        // Setting contentDescription in semantics gives screen readers the
                        // description instead of the raw number.
                        contentDescription = description
                    },
            style = TetTheme.typography.messageTitle,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Full-width primary button that shows the given LoadingState and reports clicks and the end of
 * its animation.
 */
@Composable
private fun CopyTicketButton(
    buttonState: LoadingState,
    onButtonAnimationEnd: (buttonState: LoadingState) -> Unit,
    onCopyTicketNumber: () -> Unit,
) {
    // The two padding calls add up to medium spacing on the sides and large spacing at the bottom.
    PrimaryButton(
        text = stringResource(R.string.ticket_purchase_copy_ticket_number_copy_button),
        onClick = onCopyTicketNumber,
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.spacing_medium))
                .padding(
                    bottom = dimensionResource(R.dimen.spacing_large),
                ),
        loadingState = buttonState,
        onAnimationEnd = { onButtonAnimationEnd(buttonState) },
    )
}

/**
 * Decorative image; contentDescription is null so screen readers skip it.
 */
@Composable
private fun TicketIllustration() {
    Image(
        painter = painterResource(id = R.drawable.illustration_copy_ticket_number),
        contentDescription = null,
    )
}

/**
 * Preview with a sample ticket number, the Default button state and no-op callbacks, shown with
 * the theme and device preview annotations.
 */
@ThemePreviews
@DevicePreviews
@Composable
private fun TicketPurchaseCopyTicketNumberContentPreview() {
    TetTheme {
        TicketPurchaseCopyTicketNumberContent(
            ticketNumber = "XHXG6446",
            buttonState = LoadingState.Default,
            onButtonAnimationEnd = {},
            onCopyTicketNumber = {},
            onClose = {},
        )
    }
}
