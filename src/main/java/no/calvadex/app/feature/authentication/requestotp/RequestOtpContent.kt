/*
 * Draws the screen where the user enters a phone number to request a one-time code. It keeps no
 * state of its own: every value and callback comes from the caller. An outer column fills the
 * screen and stays clear of the keyboard and navigation bar. Inside it, a weighted scrolling
 * column holds the number field, the optional error and success messages and the privacy notice,
 * and the primary button sits below that column. Both the keyboard's done action and the button
 * call the same onDone callback.
 */
package no.calvadex.app.feature.authentication.requestotp

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.PreviewParameter
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.messages.Footer
import no.renbeto.ds.view.messages.MessageStyles
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType
import preview.ThemePreviews

@Composable
fun RequestOtpContent(
    userMessage: String?,
    buttonText: String,
    hasGeneralError: Boolean,
    hasInputError: Boolean,
    phoneNumber: String,
    selectedCountryCode: CountryCodeItem,
    onAnimationEnd: (LoadingState) -> Unit,
    onDone: () -> Unit,
    onClearPhoneNumber: () -> Unit,
    onExpandedStateChanged: (Boolean) -> Unit,
    onOpenBrowser: () -> Unit,
    onPhoneNumberEntered: (String) -> Unit,
    generalErrorText: String,
    inputErrorText: String,
    progressButtonState: LoadingState,
    onUserMessageActionClicked: () -> Unit,
) {
    // imePadding and navigationBarsPadding shrink this column when the keyboard or navigation bar
    // appears, so the button below the scrolling area moves up instead of being covered.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .navigationBarsPadding()
            .padding(dimensionResource(R.dimen.content_padding))
    ) {
        // weight(1f) gives the scrolling column whatever height is left after the button is
        // measured, so long content scrolls while the button stays on screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // The number field forwards edits, expansion changes and clear requests straight to
            // the caller, which must send the new values back in as phoneNumber and
            // selectedCountryCode for the field to update.
            RequestOtpNumberInputField(
                countryCodeItem = selectedCountryCode,
                phoneNumber = phoneNumber,
                onPhoneNumberEntered = { phoneNumber -> onPhoneNumberEntered(phoneNumber) },
                onExpandedChanged = { expanded -> onExpandedStateChanged(expanded) },
                onDone = onDone,
                onClearPhoneNumber = onClearPhoneNumber,
                expanded = false,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.content_padding)),
            )

            // The footer depends only on hasInputError, not on whether inputErrorText is empty. A
            // polite live region lets accessibility services announce it without interrupting
            // current speech.
            if (hasInputError) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.input_error_spacing)))
                // Announce the error to accessibility services when it appears
                Footer(
                    modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                    text = inputErrorText,
                    type = MessageStyles.MessageVariant.Warning,
                )
            }

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.privacy_notice_spacing)))
            // The privacy notice only reports the click. Opening the browser is left to the caller
            // through onOpenBrowser.
            RequestOtpPrivacyNotice(
                onClick = onOpenBrowser,
            )

            // The general error is also gated only by its flag and is announced politely. Its
            // vertical padding separates it from the privacy notice above.
            if (hasGeneralError) {
                Message(
                    text = generalErrorText,
                    modifier = Modifier
                        .padding(vertical = dimensionResource(R.dimen.content_padding))
                        .semantics { liveRegion = LiveRegionMode.Polite },
                    type = MessageType.DANGER,
                )
            }

            // A null userMessage hides the success message. Tapping dismiss only calls
            // onUserMessageActionClicked, so the message stays until the caller passes null.
            if (userMessage != null) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.user_message_spacing)))
                Message(
                    text = userMessage,
                    type = MessageType.SUCCESS,
                    iconOverride = R.drawable.ic_success,
                    action = MessageAction.Dismiss,
                    onAction = onUserMessageActionClicked,
                )
            }

            Spacer(modifier = Modifier.weight(1f))
        }

        // The button keeps the same handler as the keyboard's done action, so both submit the
        // number the same way.
        PrimaryButton(
            text = buttonText,
            onClick = onDone,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen.content_padding)),
            loadingState = progressButtonState,
            onAnimationEnd = { onAnimationEnd(progressButtonState) },
        )
    }
}

@ThemePreviews
@Composable
private fun TemplatePreview(
    @PreviewParameter(RequestOtpPreviewProvider::class) data: RequestOtpViewState,
) {
    TetTheme {
        // The preview derives each error flag from its text. For example, an empty inputErrorText
        // gives hasInputError false, so no footer is drawn. Dismissing the user message does
        // nothing here.
        RequestOtpContent(
            userMessage = data.userMessage,
            buttonText = "Next",
            hasGeneralError = data.generalErrorText.isNotEmpty(),
            hasInputError = data.inputErrorText.isNotEmpty(),
            phoneNumber = data.phoneNumber,
            selectedCountryCode = data.selectedCountryCode,
            onAnimationEnd = data.onAnimationEnd,
            onDone = data.onDone,
            onClearPhoneNumber = data.onClearPhoneNumber,
            onExpandedStateChanged = data.onExpandedStateChanged,
            onOpenBrowser = data.onOpenPrivacyUrl,
            onPhoneNumberEntered = data.onPhoneNumberEntered,
            generalErrorText = data.generalErrorText,
            inputErrorText = data.inputErrorText,
            progressButtonState = data.progressButtonState,
            onUserMessageActionClicked = {},
        )
    }
}
