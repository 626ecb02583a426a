/*
 * Closed set of agreement-step outcomes; being sealed, a when over them can be exhaustive.
 */
package no.calvadex.app.feature.authentication.agreements

sealed class AgreementState {
    data object SuccessfullyAcceptedAgreement : AgreementState()

    /**
     * The error text may be null, and message exposes it read-only.
     */
    data class ShowError(private val errorMessage: String?) : AgreementState() {
        val message get() = errorMessage
    }

    data object ExitAfterLogout : AgreementState()
}
