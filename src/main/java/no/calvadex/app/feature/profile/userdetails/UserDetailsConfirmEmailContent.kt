/*
 * Draws a flat card with a full-width confirm-email button above a centred description, but only
 * for the unverified and not-loading case. The public composable checks the two flags and passes
 * the button state and both callbacks unchanged to a private composable that lays out the card. A
 * preview renders the visible case.
 */
package no.calvadex.app.feature.profile.userdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.text.TetText
import preview.PreviewMarker

/**
 * Content for a card that notifies the user that their email is not verified, with a button
 * to confirm the email.
 *
 * The card is only shown while the email is not verified and nothing is loading.
 */
@Composable
@Suppress(names = ["LongMethod"])
internal fun UserDetailsConfirmEmailContent(
    isEmailVerified: Boolean,
    isLoading: Boolean,
    progressButtonState: LoadingState,
    onConfirmEmailClick: () -> Unit,
    onAnimationEnd: () -> Unit,
) {
    if (!isEmailVerified && !isLoading) {
        // Email not verified.
        NeedToVerifyEmail(
            progressButtonState = progressButtonState,
            onConfirmEmailClick = onConfirmEmailClick,
            onAnimationEnd = onAnimationEnd,
        )
    }
}

@Composable
private fun NeedToVerifyEmail(
    progressButtonState: LoadingState,
    onConfirmEmailClick: () -> Unit,
    onAnimationEnd: () -> Unit,
) {
    // Elevation 0 with the theme's card background gives a flat card with no shadow, so it reads
    // as part of the page.
    TetCard(
        containerColor = TetTheme.colors.cardBackground,
        elevation = 0.dp,
    ) {
        Column {
            // The button is enabled only while progressButtonState equals LoadingState.Default, so
            // during any other state (for example while a request runs) a second tap cannot fire
            // onConfirmEmailClick again; the same state drives the button's loading display, and
            // onAnimationEnd is handed straight to the button.
            SecondaryButton(
                text = stringResource(R.string.confirm_email_button),
                onClick = onConfirmEmailClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = progressButtonState == LoadingState.Default,
                loadingState = progressButtonState,
                onAnimationEnd = onAnimationEnd,
            )
            // The gap between button and text comes from a dimension resource rather than a fixed
            // dp value.
            Spacer(modifier = Modifier.height(height = dimensionResource(R.dimen.confirm_email_spacing)))
            TetText(
                text = stringResource(R.string.confirm_email_description),
                modifier = Modifier.fillMaxWidth(),
                style = TetTheme.typography.body,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Uses isEmailVerified false, isLoading false and LoadingState.Default, the one combination that
 * makes the card appear with an enabled button; both callbacks do nothing.
 */
@PreviewMarker
@Composable
@Suppress(names = ["FunctionNaming"])
private fun UserDetailsConfirmEmailPreview() {
    TetTheme {
        UserDetailsConfirmEmailContent(
            isEmailVerified = false,
            isLoading = false,
            progressButtonState = LoadingState.Default,
            onConfirmEmailClick = {
                // Do nothing
            },
            onAnimationEnd = {
                // Do nothing
            },
        )
    }
}
