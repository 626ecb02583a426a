package no.calvadex.app.feature.authentication.enterphonenr

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import no.calvadex.app.feature.authentication.requestotp.CountryCodeItem
import no.renbeto.ds.view.buttons.LoadingState

/**
 * Supplies Compose previews with two phone-number states, both with the password hidden.
 */
private class EnterPhoneNrPreviewParameterProvider : PreviewParameterProvider<EnterPhoneNrViewState> {
    /**
     * A getter rather than a stored value, so countries below is already initialised when the
     * sequence is built. The second state adds an error message.
     */
    override val values: Sequence<EnterPhoneNrViewState>
        get() = sequenceOf(
            EnterPhoneNrViewState(
                showPassword = false,
                phoneNumber = "99887766",
                passwordErrorMessage = null,
                progressButtonState = LoadingState.Default,
                onCountrySelected = { },
                onDone = { },
                onForgotPasswordClicked = { },
                onUserMessageActionClicked = { },
                onTogglePasswordVisibility = { },
                countries = countries,
                selectedCountryCode = CountryCodeItem("Norge", "+47", ""),
                onPhoneNumberEntered = { },
                onProgressButtonAnimationEnd = {}
            ),
            EnterPhoneNrViewState(
                onCountrySelected = { },
                showPassword = false,
                onDone = { },
                onForgotPasswordClicked = { },
                onUserMessageActionClicked = { },
                onTogglePasswordVisibility = { },
                countries = countries,
                selectedCountryCode = CountryCodeItem("Norge", "+47", ""),
                phoneNumber = "11223344",
                onPhoneNumberEntered = { },
                passwordErrorMessage = "Her var det noe galt",
                progressButtonState = LoadingState.Default,
                onProgressButtonAnimationEnd = {}
            )
        )

    /**
     * Holds the same name, code and flag as selectedCountryCode in both states.
     */
    private val countries = listOf(CountryCodeItem(name = "Norge", code = "+47", flag = ""))
}
