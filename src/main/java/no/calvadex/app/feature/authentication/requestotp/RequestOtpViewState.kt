/*
 * Holds everything the OTP request screen shows, together with the callbacks it invokes for user
 * actions, in one immutable value.
 */
package no.calvadex.app.feature.authentication.requestotp

import no.renbeto.ds.view.buttons.LoadingState

/**
 * Because it is a data class, equals compares the lambda fields too, so two states with identical
 * text but different callback instances are unequal. copy() keeps the existing callbacks.
 */
data class RequestOtpViewState(
    val userMessage: String? = null,
    val codesExpanded: Boolean = false,
    val buttonText: String,
    val countryCodes: List<CountryCodeItem>,
    val generalErrorText: String = "",
    val inputErrorText: String = "",
    val onAnimationEnd: (LoadingState) -> Unit,
    val onConfirmCountryCode: (CountryCodeItem) -> Unit,
    val onDismissCountryCode: () -> Unit,
    val onDone: () -> Unit,
    val onClearPhoneNumber: () -> Unit,
    val onExpandedStateChanged: (Boolean) -> Unit,
    val onOpenPrivacyUrl: () -> Unit,
    val onPhoneNumberEntered: (String) -> Unit,
    val phoneNumber: String = "",
    val progressButtonState: LoadingState = LoadingState.Default,
    val selectedCountryCode: CountryCodeItem,
)
