/*
 * Lays out the email-entry step as a full-screen column: a scrolling area with the email field, an
 * optional confirm-email block, an optional warning footer and an MFA hint, and a primary button
 * pinned below it. The composable holds no state of its own. Everything it shows comes from
 * EnterEmailViewState plus the separate emailError, and every user action goes straight out
 * through the callback parameters. The caller therefore owns validation, loading and navigation.
 */
package no.calvadex.app.feature.authentication.enteremail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import no.calvadex.app.R
import no.calvadex.app.feature.profile.userdetails.UserDetailsConfirmEmailContent
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.input.OutlinedTextInputEditText
import no.renbeto.ds.view.messages.Footer
import no.renbeto.ds.view.messages.MessageStyles.MessageVariant
import no.renbeto.ds.view.text.TetText

/**
 * A non-null emailError does two things: it marks the text field as in error and it shows its text
 * in the footer. A null value clears both. handleProgressButtonAnimationEnd receives the
 * progressButtonState that was current when the button was last composed.
 */
@Composable
fun EnterEmailContent(
    state: EnterEmailViewState,
    onEmailEntered: (String) -> Unit,
    onComplete: () -> Unit,
    handleProgressButtonAnimationEnd: (LoadingState) -> Unit,
    emailError: String?,
    onAnimationEnd: () -> Unit,
    onConfirmEmailClick: () -> Unit
) {
    // The navigation-bar and IME insets sit inside the screen padding, so the bottom button moves
    // up with the soft keyboard instead of being hidden under it.
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(dimensionResource(R.dimen.screen_padding))
        .navigationBarsPadding()
        .imePadding()
    ) {

        // weight(1f) gives this column all the height the button leaves free, so only the fields
        // scroll while the button stays put.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
        ) {
            // The value comes from state.email, and each edit is forwarded to onEmailEntered. The
            // field keeps no text of its own.
            OutlinedTextInputEditText(
                state.email,
                { email -> onEmailEntered(email) },
                Modifier.padding(top = dimensionResource(R.dimen.input_top_padding)),
                Modifier.semantics {
                    // Tags the field as an email address so autofill services can offer saved
                    // addresses.
                    contentType = ContentType.EmailAddress
                },
                label = {
                    TetText(text = stringResource(R.string.authentication_enter_email_textinput_label))
                },
                placeholder = {
                    TetText(text = stringResource(R.string.authentication_enter_email_textinput_placeholder))
                },
                isError = emailError != null,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    imeAction = ImeAction.Done,
                ),
            )

            // This gap is always present, even when neither the confirm block nor the footer below
            // is shown.
            Spacer(Modifier.height(dimensionResource(R.dimen.content_spacing)))

            // The confirm block shows only while isChangedEmail is false. The bottom button is
            // enabled only when it is true, so exactly one of the two actions is usable at a time.
            if (!state.isChangedEmail) {
                // The verified flag and the button state come from state, and the click and
                // animation-end events are forwarded unchanged.
                UserDetailsConfirmEmailContent(
                    false,
                    state.isVerifiedEmail,
                    state.confirmEmailButtonState,
                    { onConfirmEmailClick() },
                    onAnimationEnd,
                )
            }

            // The spacer sits inside the condition so that no extra gap is left when there is no
            // error.
            if (emailError != null) {
                Spacer(Modifier.height(dimensionResource(R.dimen.content_spacing)))
                // Shows the same emailError text that flags the field above.
                Footer(
                    text = emailError,
                    type = MessageVariant.Warning,
                )
            }

            // Shown only in the MFA flow.
            if (state.isMfa) {
                TetText(
                    text = stringResource(R.string.authentication_enter_email_mfa_info),
                    modifier = Modifier.padding(vertical = dimensionResource(R.dimen.content_spacing)),
                    color = TetTheme.colors.text.secondary,
                    textAlign = TextAlign.Center,
                )
            }

            // Pushes the content above to the top of the scrollable area
            Spacer(Modifier.weight(1f))
        }

        // Lives outside the scrolling column, so it stays visible however long the content gets.
        // Its animation-end handler passes back the progressButtonState captured at this
        // composition, so the caller can decide what to do once the loading animation finishes.
        PrimaryButton(
            text = stringResource(R.string.authentication_confirm_email_verification_button),
            onClick = onComplete,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen.screen_padding)),
            enabled = state.isChangedEmail,
            loadingState = state.progressButtonState,
            onAnimationEnd = { handleProgressButtonAnimationEnd(state.progressButtonState) },
        )
    }
}

/**
 * Draws one preview for each state from EnterEmailPreviewProvider.
 */
@Preview
@Composable
private fun EnterEmailContentPreview(
    @PreviewParameter(EnterEmailPreviewProvider::class) state: EnterEmailViewState
) {
    // The field, completion and progress callbacks come from the state's own lambdas. The
    // confirm-email callbacks are empty here.
    EnterEmailContent(
        state = state,
        onEmailEntered =  state.onEmailEntered,
        onComplete =  state.onComplete,
        handleProgressButtonAnimationEnd =  state.handleProgressButtonAnimationEnd,
        emailError = state.emailError,
        onAnimationEnd = { },
        onConfirmEmailClick = { }
    )
}
