/*
 * Draws the phone-number step of sign-in: a number field with a country code, an optional warning
 * below it and a "next" button at the bottom. The composable holds no state of its own. The caller
 * passes in the number, the selected country, the error text and the button's loading state. Each
 * edit, clear, dropdown toggle or submit goes back out through a callback. The preview fills it
 * from a view state supplied by a preview parameter provider.
 */
package no.calvadex.app.feature.authentication.enterphonenr

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import no.calvadex.app.R
import no.calvadex.app.feature.authentication.requestotp.CountryCodeItem
import no.calvadex.app.feature.authentication.requestotp.RequestOtpNumberInputField
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.messages.Footer
import no.renbeto.ds.view.messages.MessageStyles
import preview.PreviewMarker

/**
 * Both the keyboard's done action and the button call onDone, so submit handling lives in one
 * place for the caller. Because expanded defaults to false, the country list stays closed when
 * callers leave it out.
 */
@Composable
internal fun EnterPhoneNrContent(
    phoneNumber: String,
    selectedCountryCode: CountryCodeItem,
    inputErrorText: String?,
    onDone: () -> Unit,
    onClearPhoneNumber: () -> Unit,
    onExpandedStateChanged: (Boolean) -> Unit,
    onPhoneNumberEntered: (String) -> Unit,
    progressButtonState: LoadingState,
    handleProgressButtonAnimationEnd: (LoadingState) -> Unit,
    expanded: Boolean = false,
) {
    // Navigation-bar and IME insets are padded inside the content padding. When the keyboard
    // opens, the whole column shrinks, so the button stays visible above the keyboard.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(id = R.dimen.content_padding))
            .navigationBarsPadding()
            .imePadding()
    ) {
        // weight(1f) gives this part all the height the button does not take, which keeps the
        // button pinned to the bottom. Vertical scrolling lets the field and the warning stay
        // reachable when they are taller than that space.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // The field has no error look of its own; the footer below shows the message.
            RequestOtpNumberInputField(
                countryCodeItem = selectedCountryCode,
                phoneNumber = phoneNumber,
                onPhoneNumberEntered = { onPhoneNumberEntered(it) },
                onExpandedChanged = { onExpandedStateChanged(it) },
                onDone = onDone,
                onClearPhoneNumber = onClearPhoneNumber,
                expanded = expanded,
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.content_padding)),
            )

            // A null error text removes both the spacer and the footer, so no empty gap is left
            // under the field.
            inputErrorText?.let {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.error_message_spacing)))

                Footer(
                    text = inputErrorText,
                    type = MessageStyles.MessageVariant.Warning,
                )
            }
        }

        // The button can be clicked only in LoadingState.Default; in any other state it shows that
        // state instead. When its animation ends, it passes back the state captured in this
        // composition, so the caller learns which animation finished.
        PrimaryButton(
            text = stringResource(id = R.string.next),
            onClick = onDone,
            enabled = progressButtonState == LoadingState.Default,
            loadingState = progressButtonState,
            onAnimationEnd = { handleProgressButtonAnimationEnd(progressButtonState) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(id = R.dimen.content_padding)),
        )
    }
}

@PreviewMarker
@Composable
private fun EnterPhoneNrContentPreview(
    @PreviewParameter(EnterPhoneNrPreviewParameterProvider::class)
    data: EnterPhoneNrViewState,
) {
    // expanded is not passed here, so every preview shows the country list closed.
    EnterPhoneNrContent(
        phoneNumber = data.phoneNumber,
        selectedCountryCode = data.selectedCountryCode,
        inputErrorText = data.inputErrorText,
        onDone = data.onDone,
        onClearPhoneNumber = data.onClearPhoneNumber,
        onExpandedStateChanged = data.onExpandedStateChanged,
        onPhoneNumberEntered = data.onPhoneNumberEntered,
        progressButtonState = data.progressButtonState,
        handleProgressButtonAnimationEnd = data.handleProgressButtonAnimationEnd,
    )
}
