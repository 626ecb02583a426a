/*
 * Sealed set of outcomes the enter-password step can emit, each subtype carrying only the values
 * its handler needs; because the hierarchy is sealed, a when over it can cover every case without
 * an else branch.
 */
package no.calvadex.app.feature.authentication.enterpassword

import androidx.compose.runtime.internal.StabilityInferred
import no.calvadex.app.feature.authentication.verifyotp.VerifyOtpState
import no.calvadex.app.feature.profile.main.MfaFlowOrigin

@StabilityInferred(parameters = 1)
sealed class EnterPasswordAction {
    @StabilityInferred(parameters = 1)
    data class GoToUserDetails(val nextScreenUserMessage: String?) : EnterPasswordAction()

    /**
     * Unlike ForgottenPassword, sessionId here is nullable, so handlers must cope with a missing
     * session.
     */
    @StabilityInferred(parameters = 1)
    data class GoToNextLoginStep(
        val nextStep: VerifyOtpState,
        val phoneNumber: String,
        val sessionId: String?,
        val isUpdatingRefreshToken: Boolean,
    ) : EnterPasswordAction()

    @StabilityInferred(parameters = 1)
    data class ForgottenPassword(
        val origin: MfaFlowOrigin,
        val phoneNumber: String,
        val sessionId: String,
        val isUpdatingRefreshToken: Boolean,
    ) : EnterPasswordAction()

    /**
     * Both edit actions carry the phone number together with editToken; only this one adds an
     * email.
     */
    @StabilityInferred(parameters = 1)
    data class GoToEnterEmail(
        val email: String,
        val phoneNumber: String,
        val editToken: String,
    ) : EnterPasswordAction()

    @StabilityInferred(parameters = 1)
    data class GoToEnterPhoneNr(
        val phoneNumber: String,
        val editToken: String,
    ) : EnterPasswordAction()

    /**
     * These data objects hold no state, so each is a single shared instance with generated
     * equality and toString.
     */
    @StabilityInferred(parameters = 1)
    data object CancelFlow : EnterPasswordAction()

    @StabilityInferred(parameters = 1)
    data object HideKeyboard : EnterPasswordAction()
}
