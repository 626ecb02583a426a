/*
 * Immutable screen state: an age-confirmation section with checkbox value, optional error text and
 * click callback, replaced through copy.
 */
package no.calvadex.app.feature.travel.drt.agreement

data class DemandResponsiveTransportAgreementViewState(
    val ageConfirmationState: AgeConfirmationState,
) {
    data class AgeConfirmationState(
        val ageConfirmed: Boolean = false,
        val errorMessage: String? = null,
        val onClick: (Boolean) -> Unit,
    )
}
