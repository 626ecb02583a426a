/*
 * Renders the code verification screen: a scrollable area with a headline and message that include
 * the phone number, a code input and a resend button, with a login button held below it. The
 * composable keeps no state of its own beyond two focus references. The entered code, error,
 * loading states and resend status all come from the caller, and each user action goes back
 * through a callback. On entering composition, the code input is given focus.
 */
package no.calvadex.app.feature.authentication.verifyotp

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
import androidx.compose.ui.res.integerResource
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
import no.renbeto.ds.view.text.TetText
import preview.ThemePreviews

@Composable
internal fun VerifyOtpContent(
    otp: String,
    newCodeSent: Boolean,
    phoneNumber: String,
    progressButtonState: LoadingState,
    resendButtonState: LoadingState,
    onResendOtp: () -> Unit,
    onVerifyOtp: () -> Unit,
    onButtonAnimationEnd: (LoadingState) -> Unit,
    isError: Boolean,
    errorText: String,
    onEnterCode: (String) -> Unit
) {
    // remember keeps the same two requesters across recompositions, so the focusRequester
    // modifiers below stay bound to the same objects; the second one is attached to the login
    // button.
    val (otpFocusRequester, buttonFocusRequester) = remember { FocusRequester.createRefs() }

    // Keyed on Unit, so this runs once each time the composable enters composition. The body only
    // registers a completion handler on its own job, so focus is requested once that coroutine
    // ends, after composition has attached the focusRequester modifier to the input.
    LaunchedEffect(key1 = Unit) {
        // Focus the code input as soon as the effect has run.
        coroutineContext.job.invokeOnCompletion {
            otpFocusRequester.requestFocus()
        }
    }

    // Padding comes first and the navigation bar and keyboard insets are added after it, so the
    // login button at the bottom is pushed above the on-screen keyboard.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.spacing_default))
            .navigationBarsPadding()
            .imePadding()
    ) {
        // weight(1f) gives this scrolling area whatever height the login button leaves free, so
        // the button stays at the bottom while the content above it scrolls.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start
        ) {
            TetText(
                text = stringResource(R.string.verify_otp_headline, phoneNumber),
                style = TetTheme.typography.heading,
                textAlign = TextAlign.Center
            )

            TetText(
                text = stringResource(R.string.verify_otp_message, phoneNumber),
                modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_default)),
                style = TetTheme.typography.body,
                textAlign = TextAlign.Center
            )
            Column(
                modifier = Modifier.height(IntrinsicSize.Min)
            ) {
                // The code length comes from an integer resource. Each edit is forwarded to
                // onEnterCode, and the keyboard's done action starts the same verification as the
                // login button.
                OtpInput(
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.spacing_default))
                        .align(Alignment.CenterHorizontally)
                        .focusRequester(otpFocusRequester),
                    value = otp,
                    isError = isError,
                    errorText = errorText,
                    length = integerResource(R.integer.default_code_length),
                    onValueChanged = { code -> onEnterCode(code) },
                    onDone = onVerifyOtp
                )
            }
            Spacer(modifier = Modifier.padding(dimensionResource(R.dimen.spacing_default)))
            // newCodeSent selects both the label and the icon: false gives the resend text with
            // the resend icon, and true gives the confirmation text with a checkmark. onResendOtp
            // stays wired in both cases.
            val resendCodeText = if (!newCodeSent) {
                stringResource(R.string.verify_otp_resend)
            } else {
                stringResource(R.string.verify_otp_new_code_sent)
            }
            // The negative x offset moves the button left by one spacing_default. For example,
            // with a 16dp spacing it moves 16dp into the outer column's padding.
            FlatButton(
                modifier = Modifier.offset(x = -dimensionResource(R.dimen.spacing_default)),
                text = resendCodeText,
                startIcon = if (!newCodeSent) R.drawable.ic_resend else R.drawable.ic_checkmark,
                onClick = onResendOtp,
                size = ButtonEnums.ButtonSize.MEDIUM,
                loadingState = resendButtonState
            )
            Spacer(modifier = Modifier.weight(1f))
        }
        // onAnimationEnd hands back the progressButtonState read in this composition, so the
        // caller learns which loading state finished animating.
        PrimaryButton(
            text = stringResource(R.string.login),
            onClick = onVerifyOtp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen.spacing_default))
                .focusRequester(buttonFocusRequester),
            loadingState = progressButtonState,
            onAnimationEnd = { onButtonAnimationEnd(progressButtonState) }
        )
    }
}

/**
 * Renders the screen once for each view state from the provider. isError is derived here from
 * errorText, so an empty errorText shows no error.
 */
@ThemePreviews
@Composable
private fun VerifyOtpContentPreview(
    @PreviewParameter(VerifyOtpViewStatePreviewProvider::class) viewState: VerifyOtpViewState
) {
    VerifyOtpContent(
        otp = viewState.otp,
        newCodeSent = viewState.newCodeSent,
        phoneNumber = viewState.phoneNumber,
        progressButtonState = viewState.progressButtonState,
        resendButtonState = viewState.resendButtonState,
        onResendOtp = viewState.onResendOtp,
        onVerifyOtp = viewState.onVerifyOtp,
        onButtonAnimationEnd = viewState.onButtonAnimationEnd,
        isError = viewState.errorText.isNotEmpty(),
        errorText = viewState.errorText,
        onEnterCode = viewState.onEnterCode
    )
}
