/*
 * The two outcomes email confirmation can emit: close the verification with its navigation
 * details, or finish a forgotten-password flow.
 */
package no.calvadex.app.feature.authentication.confirmemail

import no.calvadex.app.feature.profile.main.MfaFlowOrigin

sealed class ConfirmEmailResult {
    data class CloseVerification(
        val origin: MfaFlowOrigin,
        val isNewProfile: Boolean,
        val isSuccess: Boolean,
        val navigateBack: Boolean,
        val nextScreenUserMessage: String?,
    ) : ConfirmEmailResult()

    /**
     * Carries the phone number and session needed for that finishing step.
     */
    data class FinalizeForgotPassword(
        val origin: MfaFlowOrigin,
        val phoneNumber: String,
        val sessionId: String,
        val isUpdatingRefreshToken: Boolean,
    ) : ConfirmEmailResult()
}
