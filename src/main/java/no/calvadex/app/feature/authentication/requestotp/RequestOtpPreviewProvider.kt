/*
 * Supplies three sample RequestOtpViewState values to Compose previews through
 * PreviewParameterProvider, so a preview that takes this provider renders once for each value, in
 * the order listed. The first state is a plain form with the "Next" button. The second adds a
 * non-empty generalErrorText, guest button text and a different selected country. The third adds a
 * userMessage on top of the first state's data. Every callback points at an empty private method,
 * and countryCodes is empty in all three, so interaction does nothing and the country list has no
 * entries.
 */
package no.calvadex.app.feature.authentication.requestotp

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import no.renbeto.ds.view.buttons.LoadingState

/**
 * Being internal, the provider is only visible inside its own module.
 */
internal class RequestOtpPreviewProvider : PreviewParameterProvider<RequestOtpViewState> {
    /**
     * A getter rather than a stored value, so each read builds a fresh sequence with new state
     * objects and new lambda instances.
     */
    override val values: Sequence<RequestOtpViewState>
        get() = sequenceOf(
            RequestOtpViewState(
                phoneNumber = "90000000",
                progressButtonState = LoadingState.Default,
                onAnimationEnd = { onFirstAnimationEnd(it) },
                onPhoneNumberEntered = { onFirstPhoneNumberEntered(it) },
                onOpenPrivacyUrl = { onFirstPrivacyUrlOpened() },
                onExpandedStateChanged = { onFirstCodesExpandedChanged(it) },
                onClearPhoneNumber = { onFirstClearPhoneNumber() },
                onDone = { onFirstDone() },
                onDismissCountryCode = { onFirstCountryCodeDismissed() },
                onConfirmCountryCode = { onFirstCountryCodeConfirmed(it) },
                buttonText = "Next",
                countryCodes = listOf(),
                selectedCountryCode = CountryCodeItem("Norway", "+47", "NO"),
            ),
            RequestOtpViewState(
                phoneNumber = "90000000",
                progressButtonState = LoadingState.Default,
                onAnimationEnd = { onGuestAnimationEnd(it) },
                onPhoneNumberEntered = { onGuestPhoneNumberEntered(it) },
                onOpenPrivacyUrl = { onGuestPrivacyUrlOpened() },
                inputErrorText = "",
                generalErrorText = "Noe er feil her",
                onExpandedStateChanged = { onGuestCodesExpandedChanged(it) },
                onClearPhoneNumber = { onGuestClearPhoneNumber() },
                onDone = { onGuestDone() },
                onDismissCountryCode = { onGuestCountryCodeDismissed() },
                onConfirmCountryCode = { onGuestCountryCodeConfirmed(it) },
                buttonText = "Continue as guest",
                countryCodes = listOf(),
                selectedCountryCode = CountryCodeItem("Eswatini", "+268", "SZ"),
            ),
            RequestOtpViewState(
                userMessage = "Passord oppdatert, du kan nå logge inn med ditt nye passord",
                phoneNumber = "90000000",
                progressButtonState = LoadingState.Default,
                onAnimationEnd = { onSuccessAnimationEnd(it) },
                onPhoneNumberEntered = { onSuccessPhoneNumberEntered(it) },
                onOpenPrivacyUrl = { onSuccessPrivacyUrlOpened() },
                onExpandedStateChanged = { onSuccessCodesExpandedChanged(it) },
                onClearPhoneNumber = { onSuccessClearPhoneNumber() },
                onDone = { onSuccessDone() },
                onDismissCountryCode = { onSuccessCountryCodeDismissed() },
                onConfirmCountryCode = { onSuccessCountryCodeConfirmed(it) },
                buttonText = "Next",
                countryCodes = listOf(),
                selectedCountryCode = CountryCodeItem(
                    countryName = "Norway",
                    countryCode = "+47",
                    regionCode = "NO",
                ),
            ),
        )

    /**
     * These no-op handlers back the first state's callbacks. Their parameters exist only so the
     * signatures match the state's function types, and they are never read.
     */
    private fun onFirstAnimationEnd(loadingState: LoadingState) {}

    private fun onFirstPhoneNumberEntered(phoneNumber: String) {}

    private fun onFirstPrivacyUrlOpened() {}

    private fun onFirstCodesExpandedChanged(expanded: Boolean) {}

    private fun onFirstClearPhoneNumber() {}

    private fun onFirstDone() {}

    private fun onFirstCountryCodeDismissed() {}

    private fun onFirstCountryCodeConfirmed(countryCode: CountryCodeItem) {}

    /**
     * These no-ops back the third state, the one that carries userMessage, despite the Success
     * prefix coming after First in the file.
     */
    private fun onSuccessAnimationEnd(loadingState: LoadingState) {}

    private fun onSuccessPhoneNumberEntered(phoneNumber: String) {}

    private fun onSuccessPrivacyUrlOpened() {}

    private fun onSuccessCodesExpandedChanged(expanded: Boolean) {}

    private fun onSuccessClearPhoneNumber() {}

    private fun onSuccessDone() {}

    private fun onSuccessCountryCodeDismissed() {}

    private fun onSuccessCountryCodeConfirmed(countryCode: CountryCodeItem) {}

    /**
     * These no-ops back the second state, whose buttonText reads "Continue as guest".
     */
    private fun onGuestAnimationEnd(loadingState: LoadingState) {}

    private fun onGuestPhoneNumberEntered(phoneNumber: String) {}

    private fun onGuestPrivacyUrlOpened() {}

    private fun onGuestCodesExpandedChanged(expanded: Boolean) {}

    private fun onGuestClearPhoneNumber() {}

    private fun onGuestDone() {}

    private fun onGuestCountryCodeDismissed() {}

    /**
     * Last handler of the guest set; confirming a country code in that preview leaves
     * selectedCountryCode unchanged.
     */
    private fun onGuestCountryCodeConfirmed(countryCode: CountryCodeItem) {}
}
