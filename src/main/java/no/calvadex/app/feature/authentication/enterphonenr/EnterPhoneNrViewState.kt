/*
 * Bundles what the phone-number screen shows with callbacks that report user actions, so the
 * screen reads state and sends events through one value.
 */
package no.calvadex.app.feature.authentication.enterphonenr

import no.calvadex.app.feature.authentication.requestotp.CountryCodeItem
import no.renbeto.ds.view.buttons.LoadingState

/**
 * Only codesExpanded has a default: false, so the code list starts collapsed.
 */
data class EnterPhoneNrViewState(
    val codesExpanded: Boolean = false,
    val countryCodes: List<CountryCodeItem>,
    val selectedCountryCode: CountryCodeItem,
    val phoneNumber: String,
    val inputErrorText: String?,
    val onDone: () -> Unit,
    val onConfirmCountryCode: (CountryCodeItem) -> Unit,
    val onDismissCountryCode: () -> Unit,
    val onClearPhoneNumber: () -> Unit,
    val onExpandedStateChanged: (Boolean) -> Unit,
    val onPhoneNumberEntered: (String) -> Unit,
    val progressButtonState: LoadingState,
    val handleProgressButtonAnimationEnd: (LoadingState) -> Unit,
)
