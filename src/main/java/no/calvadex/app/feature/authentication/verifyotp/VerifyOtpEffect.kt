/*
 * One-off events the OTP verification view model sends to its screen, which handles each by
 * navigating, cancelling the flow or showing a message.
 */
package no.calvadex.app.feature.authentication.verifyotp

sealed class VerifyOtpEffect {
    data class ShowSnackbar(val message: String) : VerifyOtpEffect()

    data class ShowErrorMessage(val errorMessage: String, val clearInput: Boolean) : VerifyOtpEffect()

    data class GoToNextStep(val nextStep: VerifyOtpState, val sessionId: String?, val isUpdatingRefreshToken: Boolean) : VerifyOtpEffect()

    data object CancelRegistrationFlow : VerifyOtpEffect()
}
