/*
 * Defines the closed set of results a create-password step can report, each case holding the data
 * its handler needs; since the class is sealed, a when over it can cover every case with no else
 * branch.
 */
package no.calvadex.app.feature.authentication.createpassword

import no.calvadex.app.feature.authentication.verifyotp.VerifyOtpState
import no.calvadex.app.feature.profile.main.MfaFlowOrigin

sealed class CreatePasswordFlow {
    data class FinishCreatePasswordFlow(
        val origin: MfaFlowOrigin,
        val nextScreenUserMessage: String?,
    ) : CreatePasswordFlow()

    /**
     * Sent upon completed forgot password flow
     */
    data class ForgotPasswordCompleted(
        val phoneNumber: String,
        val isUpdatingRefreshToken: Boolean,
    ) : CreatePasswordFlow()

    data class ContinueRegistration(
        val profileStep: VerifyOtpState,
        val phoneNumber: String,
        val sessionId: String,
    ) : CreatePasswordFlow()

    /**
     * Sent upon completed registration flow
     */
    data object FinishRegistrationFlow : CreatePasswordFlow()

    /**
     * Holds no data, so as a data object it has a single instance and a readable toString.
     */
    data object CancelRegistrationFlow : CreatePasswordFlow()

    data class ConfirmEmailFlow(
        val origin: MfaFlowOrigin,
        val isNewProfile: Boolean,
        val email: String,
        val phoneNumber: String,
        val nextScreenUserMessage: String?,
    ) : CreatePasswordFlow()

    /**
     * Unlike the other cases that carry an origin, this one also holds a session id.
     */
    data class RestartForgotPassword(
        val origin: MfaFlowOrigin,
        val phoneNumber: String,
        val sessionId: String,
    ) : CreatePasswordFlow()
}
