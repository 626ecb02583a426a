/*
 * Supplies Compose previews with two phone-number screen states that share a single-entry country
 * list and callbacks that do nothing. They differ in the phone number and in whether an input
 * error text is set, so the screen can be previewed both with and without an error.
 */
package no.calvadex.app.feature.authentication.enterphonenr

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import no.calvadex.app.feature.authentication.requestotp.CountryCodeItem
import no.renbeto.ds.view.buttons.LoadingState

/**
 * Supplies Compose previews with two phone-number states.
 */
internal class EnterPhoneNrPreviewParameterProvider : PreviewParameterProvider<EnterPhoneNrViewState> {
    /**
     * As a getter, each read builds a new sequence of state objects. The first state has no error
     * text and the second carries one, and both keep the button in its default loading state.
     */
    override val values: Sequence<EnterPhoneNrViewState>
        get() = sequenceOf(
            EnterPhoneNrViewState(
                phoneNumber = "99887766",
                inputErrorText = null,
                progressButtonState = LoadingState.Default,
                onConfirmCountryCode = { },
                onDone = { },
                onDismissCountryCode = { },
                onClearPhoneNumber = { },
                onExpandedStateChanged = { },
                countryCodes = countries,
                selectedCountryCode = CountryCodeItem("Norge", "+47", ""),
                onPhoneNumberEntered = { },
                handleProgressButtonAnimationEnd = {}
            ),
            EnterPhoneNrViewState(
                onConfirmCountryCode = { },
                onDone = { },
                onDismissCountryCode = { },
                onClearPhoneNumber = { },
                onExpandedStateChanged = { },
                countryCodes = countries,
                selectedCountryCode = CountryCodeItem("Norge", "+47", ""),
                phoneNumber = "11223344",
                onPhoneNumberEntered = { },
                inputErrorText = "Her var det noe galt",
                progressButtonState = LoadingState.Default,
                handleProgressButtonAnimationEnd = {}
            )
        )

    /**
     * This is declared after values but is read only when the getter runs, by which point it is
     * already initialised. The selected country code is built separately with the same values.
     */
    private val countries = listOf(CountryCodeItem(countryName = "Norge", countryCode = "+47", regionCode = ""))
}
