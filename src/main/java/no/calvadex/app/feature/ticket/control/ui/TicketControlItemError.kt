/*
 * Shows a ticket-control error card: an illustration and a message in a centered column, and a
 * retry button aligned to the bottom of the same scrollable Box. The message resource is resolved
 * once and used both for the visible text and for a delayed screen-reader announcement. The caller
 * owns the button's loading state and receives the retry click and the end of the button's
 * animation through callbacks. The composable itself keeps only the scroll position. A preview
 * renders it inside the theme.
 */
package no.calvadex.app.feature.ticket.control.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText

@Composable
fun TicketControlItemError(
    modifier: Modifier = Modifier,
    @StringRes message: Int,
    tryAgainButtonState: LoadingState,
    onTryAgain: () -> Unit,
    onAnimationEnd: () -> Unit,
) {
    // Resolving the string here lets the announcement and TetText share exactly the same text.
    val messageText = stringResource(message)
    val view = LocalView.current

    // Give the card time to appear before the error is read out
    LaunchedEffect(Unit) {
        // Keyed on Unit, this effect runs once each time the card enters composition. A later
        // change of message is shown but not announced again, and leaving composition within the
        // second cancels the announcement.
        delay(1.seconds)
        view.announceForAccessibility(messageText)
    }

    TetCard(
        modifier = modifier,
    ) {
        val scrollState = rememberScrollState()

        // The bottom padding comes before verticalScroll, so it stays outside the scrolling
        // content instead of scrolling with it.
        Box(
            modifier =
                Modifier
                    .padding(bottom = dimensionResource(R.dimen.ticket_error_bottom_padding))
                    .fillMaxSize()
                    .verticalScroll(scrollState),
            contentAlignment = Alignment.TopCenter,
        ) {
            // clearAndSetSemantics removes the image and text from the accessibility tree, so
            // screen readers get the message only through the announcement. The button outside
            // this column keeps its own semantics.
            Column(
                modifier = Modifier.align(Alignment.TopCenter).clearAndSetSemantics { },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.ticket_inspection_white),
                    contentDescription = "",
                    modifier =
                        Modifier
                            .size(200.dp),
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.ticket_error_spacing)))
                TetText(
                    text = messageText,
                    textAlign = TextAlign.Center,
                )
            }

            // The button does not change its own loading state. A click only calls onTryAgain, and
            // the look changes when the caller passes a new tryAgainButtonState.
            PrimaryButton(
                text = stringResource(R.string.ticket_error_button),
                onClick = onTryAgain,
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth(),
                loadingState = tryAgainButtonState,
                onAnimationEnd = onAnimationEnd,
            )
        }
    }
}

@Preview
@Composable
private fun TicketControlItemErrorPreview() {
    TetTheme {
        Box(
            modifier =
                Modifier
                    .padding(17.dp),
        ) {
            // The preview reuses the button label as the message and shows the button in its
            // default state.
            TicketControlItemError(
                modifier = Modifier.fillMaxWidth(),
                message = R.string.ticket_error_button,
                tryAgainButtonState = LoadingState.Default,
                onTryAgain = { },
                onAnimationEnd = { },
            )
        }
    }
}
