/*
 * Draws the email confirmation screen without holding any state of its own: the OTP text, loading
 * state, error and message all come in as parameters, and every user action goes back out through
 * a callback. An outer column fills the screen and is padded for the navigation bars and the
 * keyboard. Inside it, a weighted scrollable column holds the title, OTP input, resend button and
 * optional success message, and the confirm button sits below that column. A preview renders the
 * screen from view states supplied by a parameter provider.
 */
package no.calvadex.app.feature.authentication.confirmemail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import kotlinx.coroutines.job
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.ButtonEnums
import no.renbeto.ds.view.buttons.FlatButton
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.input.OtpInput
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText
import preview.ThemePreviews

/**
 * onComplete runs both from the OTP field's done action and from the confirm button.
 * progressButtonState defaults to Default, which is the only state in which that button is
 * enabled.
 */
@Composable
fun ConfirmEmailContent(
    otp: String,
    onValueChanged: (String) -> Unit,
    onComplete: () -> Unit,
    onAnimationEnd: () -> Unit,
    onResendOtp: () -> Unit,
    progressButtonState: LoadingState = LoadingState.Default,
    isError: Boolean,
    errorText: String,
    newCodeSent: Boolean,
    userMessage: String?,
    onUserMessageActionClicked: () -> Unit,
) {
    // remember keeps the same two requesters across recompositions, so the focusRequester
    // modifiers below stay bound to the objects that the effect uses.
    val (otpFocusRequester, buttonFocusRequester) = remember { FocusRequester.createRefs() }
    // Keyed on Unit, so it runs once each time the screen enters composition. The block returns
    // right after registering the handler and starts no child jobs. The job therefore completes at
    // once, and the OTP field is asked for focus just after the first composition.
    LaunchedEffect(Unit) {
        // Hands focus back to the OTP field when this effect leaves the composition
        coroutineContext.job.invokeOnCompletion {
            otpFocusRequester.requestFocus()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .imePadding()
            .padding(dimensionResource(R.dimen.content_padding)),
        verticalArrangement = Arrangement.Top,
    ) {
        // weight(1f) gives this column all height left after the confirm button is measured. The
        // button stays at the bottom, and only this part scrolls when the keyboard shrinks the
        // space.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
        ) {
            TetText(
                text = stringResource(R.string.confirm_email_title),
                style = TetTheme.typography.body,
                textAlign = TextAlign.Center,
            )
            // IntrinsicSize.Min makes this column only as tall as the OTP input's minimum
            // intrinsic height.
            Column(
                modifier = Modifier.height(IntrinsicSize.Min),
                verticalArrangement = Arrangement.Top,
            ) {
                OtpInput(
                    value = otp,
                    isError = isError,
                    errorText = errorText,
                    onDone = onComplete,
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.content_padding))
                        .align(Alignment.CenterHorizontally)
                        .focusRequester(otpFocusRequester),
                    onValueChanged = onValueChanged,
                    backgroundColor = TetTheme.colors.background.primary,
                )
            }
            // padding applies on every side, so the gap is twice content_padding in both
            // directions; with 16dp that is 32dp.
            Spacer(modifier = Modifier.padding(dimensionResource(R.dimen.content_padding)))

            // newCodeSent switches the text and the icon together: false shows the resend prompt,
            // true shows the code-sent confirmation.
            val resendText = if (!newCodeSent) {
                stringResource(R.string.confirm_email_resend_code)
            } else {
                stringResource(R.string.confirm_email_new_code_sent)
            }
            val resendIcon = if (!newCodeSent) R.drawable.ic_resend_code else R.drawable.ic_code_sent
            // The negative x offset moves the button left by the outer padding, only where it is
            // drawn; its layout bounds stay where they were.
            FlatButton(
                text = resendText,
                onClick = onResendOtp,
                modifier = Modifier.offset(x = -dimensionResource(R.dimen.content_padding)),
                startIcon = resendIcon,
                size = ButtonEnums.ButtonSize.MEDIUM,
            )
            // A null message hides both the spacer and the message, while an empty string still
            // shows them. Dismissing only calls the callback, so the caller must clear
            // userMessage.
            if (userMessage != null) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.message_top_spacing)))
                Message(
                    text = userMessage,
                    type = MessageType.SUCCESS,
                    iconOverride = R.drawable.ic_user_message,
                    action = MessageAction.Dismiss,
                    onAction = onUserMessageActionClicked,
                )
            }
        }
        // Any state other than Default disables taps but still passes the state on, so the button
        // can show its progress and report onAnimationEnd.
        PrimaryButton(
            text = stringResource(R.string.confirm_email_confirm),
            onClick = onComplete,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen.content_padding))
                .focusRequester(buttonFocusRequester),
            enabled = progressButtonState == LoadingState.Default,
            loadingState = progressButtonState,
            onAnimationEnd = onAnimationEnd,
        )
    }
}

/**
 * Every action is a no-op except the dismiss callback, which comes from the preview state itself.
 */
@ThemePreviews
@Composable
private fun ConfirmEmailBottomPartContentPreview(
    @PreviewParameter(provider = ConfirmEmailSessionItems::class) state: ConfirmEmailViewState,
) {
    ConfirmEmailContent(
        otp = state.otp,
        onValueChanged = {},
        onComplete = {},
        onAnimationEnd = {},
        onResendOtp = {},
        progressButtonState = state.progressButtonState,
        isError = state.isError,
        errorText = state.errorText,
        newCodeSent = state.newCodeSent,
        userMessage = state.userMessage,
        onUserMessageActionClicked = state.onUserMessageActionClicked,
    )
}
