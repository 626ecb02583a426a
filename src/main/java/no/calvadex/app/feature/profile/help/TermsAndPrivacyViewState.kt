package no.calvadex.app.feature.profile.help

/**
 * State class for the Terms and Privacy screen.
 *
 * @param filteredAgreements List of agreements that can be viewed.
 * @param showProfilePrivacyButton Whether to show the profile privacy button.
 * @param showAlroTixAgreement Whether to show the recurring sale agreement.
 * @param showAgeVerificationButton Whether to show the age verification consent card.
 *
 * @see FilteredTermsAndPrivacyAgreement
 * @see TermsAndPrivacyViewModel
 */
data class TermsAndPrivacyViewState(
    val filteredAgreements: List<FilteredTermsAndPrivacyAgreement> = emptyList(),
    val showProfilePrivacyButton: Boolean,
    val showAlroTixAgreement: Boolean,
    val showAgeVerificationButton: Boolean,
)
