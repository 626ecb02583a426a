/*
 * Renders the pickup-claim screen from a PickupClaimViewState: a top app bar whose up action calls
 * onDismiss, a body showing either an error illustration or a card of pickup details, and a
 * full-width primary button at the bottom. The public composable branches on state.state. It hands
 * the error variant to PickupClaimError, and the details variant plus the separate errorMessage to
 * PickupClaimDetails. The button's text, click handler and loading state come straight from the
 * view state, and the button renders in both branches. The previews cover details alone, details
 * with a start message, details with both messages, and the error variant.
 */
package no.calvadex.app.feature.ticket.pickup.claim

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.app.feature.ticket.pickup.claim.PickupClaimViewState.State
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.messages.EmbeddedMessage
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar

/**
 * Content for the "claim ticket" screen
 */
@Composable
fun PickupClaimDetailsContent(
    state: PickupClaimViewState,
    onDismiss: () -> Unit,
) {
    ColumnWithTopAppBar(
        modifier = Modifier.fillMaxSize(),
        title = stringResource(R.string.pickup_claim_title),
        onNavigateUp = onDismiss,
    ) {
        Column(
            modifier = Modifier.padding(dimensionResource(R.dimen.content_padding)),
        ) {
            // Binding the subject to s lets each branch use the smart-cast subtype. errorMessage
            // is passed only to the details branch, so in the Error state a non-null errorMessage
            // is never rendered.
            when (val s = state.state) {
                is State.Error -> PickupClaimError(s)
                is State.PickupDetails -> PickupClaimDetails(
                    detail = s,
                    errorMessage = state.errorMessage,
                )
            }

            // Takes the remaining height so the button ends up at the bottom
            Spacer(Modifier.height(dimensionResource(R.dimen.section_spacing)).weight(1f))

            // The button sits outside the when, so it renders in both states; in the error preview
            // its text is "Close". What a click does is decided by state.onClick, not by this
            // screen.
            PrimaryButton(
                text = state.buttonText,
                onClick = state.onClick,
                modifier = Modifier.fillMaxWidth(),
                loadingState = state.progressButtonState,
            )
        }
    }
}

@Composable
private fun PickupClaimError(error: State.Error) {
    // Stacks image, heading and description centered. The gap between image and title uses
    // section_spacing, while the gap between title and description uses the smaller-named
    // content_padding.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the image as decorative for accessibility, leaving the
        // title and description text to carry the meaning.
        Image(
            painter = painterResource(error.imageRes),
            contentDescription = null,
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.section_spacing)))
        TetText(
            error.title,
            style = TetTheme.typography.heading,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.content_padding)))
        TetText(
            error.description,
            style = TetTheme.typography.body,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun PickupClaimDetails(
    detail: State.PickupDetails,
    errorMessage: String?,
) {
    Column {
        // The card's own padding is zeroed so the embedded message below can span the card's full
        // width. The details Box adds content_padding itself instead.
        TetCard(
            contentPadding = PaddingValues(0.dp),
        ) {
            Column {
                Box(
                    modifier = Modifier.padding(dimensionResource(R.dimen.content_padding)),
                ) {
                    // Arguments are passed positionally, so their order must match PickupDetails's
                    // parameter order or fields will land in the wrong slots.
                    PickupDetails(detail.title, detail.code, detail.zone, detail.passenger)
                }

                // When startMessage is null, no friendly message is drawn and the card holds only
                // the details block.
                if (detail.startMessage != null) {
                    EmbeddedMessage(
                        text = detail.startMessage,
                        type = MessageType.FRIENDLY,
                    )
                }
            }
        }

        // The spacer is inside the if, so no empty gap appears below the card when errorMessage is
        // null.
        if (errorMessage != null) {
            Spacer(Modifier.height(dimensionResource(R.dimen.content_padding)))
            Message(
                text = errorMessage,
                type = MessageType.DANGER,
            )
        }
    }
}

// region Previews

@Composable
@Preview
private fun PickupClaimContentPreview() {
    // Baseline case: details with no start message and no error message, so only the card content
    // and the button render.
    TetTheme {
        PickupClaimDetailsContent(
            state = PickupClaimViewState(
                state = State.PickupDetails(
                    title = "30-day ticket",
                    code = "Adult",
                    zone = "Zone 1",
                    passenger = "30 days",
                    startMessage = null,
                ),
                errorMessage = null,
                buttonText = "Claim ticket",
                onClick = {},
            ),
            onDismiss = {},
        )
    }
}

@Composable
@Preview
private fun PickupClaimContentOnlyMessagePreview() {
    // Sets startMessage with errorMessage null, showing the friendly embedded message inside the
    // card and nothing below it.
    TetTheme {
        PickupClaimDetailsContent(
            state = PickupClaimViewState(
                state = State.PickupDetails(
                    title = "30-day ticket",
                    code = "Adult",
                    zone = "Zone 1",
                    passenger = "30 days",
                    startMessage = "Have a nice trip!",
                ),
                errorMessage = null,
                buttonText = "Claim ticket",
                onClick = {},
            ),
            onDismiss = {},
        )
    }
}

@Composable
@Preview
private fun PickupClaimContentMessagePreview() {
    TetTheme {
        // Sets both messages, showing the friendly message inside the card and the danger message
        // beneath it.
        PickupClaimDetailsContent(
            state = PickupClaimViewState(
                state = State.PickupDetails(
                    title = "30-day ticket",
                    code = "Adult",
                    zone = "Zone 1",
                    passenger = "30 days",
                    startMessage = "Have a nice trip!",
                ),
                errorMessage = "Something went wrong. Please try again.",
                buttonText = "Claim ticket",
                onClick = {},
            ),
            onDismiss = {},
        )
    }
}

@Composable
@Preview
private fun PickupClaimContentOnlyErrorPreview() {
    TetTheme {
        // Error variant using a platform alert drawable for imageRes; errorMessage is null here,
        // and it would not be shown in this branch anyway.
        PickupClaimDetailsContent(
            state = PickupClaimViewState(
                state = State.Error(
                    title = "The ticket could not be claimed",
                    description = "The ticket has already been claimed.",
                    imageRes = android.R.drawable.ic_dialog_alert,
                ),
                errorMessage = null,
                buttonText = "Close",
                onClick = {},
            ),
            onDismiss = {},
        )
    }
}

// endregion
