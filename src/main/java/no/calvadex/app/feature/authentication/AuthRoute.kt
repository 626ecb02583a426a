/*
 * Defines the closed set of authentication destinations as kotlinx serializable objects and data
 * classes, each carrying the arguments its screen needs; a nested enum names the action that
 * follows password entry.
 */
package no.calvadex.app.feature.authentication

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import no.calvadex.app.feature.profile.main.MfaFlowOrigin

@Serializable
internal sealed class AuthRoute {
    @Serializable
    data object Main : AuthRoute()

    @Serializable
    data object TransferTickets : AuthRoute()

    @Serializable
    data class UserRegistration(val phoneNumber: String?, val isBlocking: Boolean) : AuthRoute()

    /**
     * Keep stops code shrinking from removing or renaming these constants, whose names
     * serialization writes by default.
     */
    @Keep
    enum class NextStepAfterEnteringPassword {
        CHANGE_EMAIL,
        CHANGE_PHONE_NR,
        DISABLE_MFA,
        FINISH_LOGIN,
    }

    @Serializable
    data class RequestOtp(val userMessage: String? = null) : AuthRoute()

    @Serializable
    data class AcceptAgreement(val isProfileAgreement: Boolean, val showActionButtons: Boolean) :
        AuthRoute()

    /**
     * Only phoneNumber and the two flags must be given; userMessage defaults to null.
     */
    @Serializable
    data class VerifyOtp(
        val userMessage: String? = null,
        val oldPhoneNumber: String?,
        val phoneNumber: String,
        val isMergingAnonymousUser: Boolean,
        val isUpdatingRefreshToken: Boolean,
        val sessionId: String?,
        val editToken: String?,
    ) : AuthRoute()

    /**
     * nextStep chooses what happens after the password; email and sessionId default to null.
     */
    @Serializable
    data class EnterPassword(
        val origin: MfaFlowOrigin,
        val email: String? = null,
        val phoneNumber: String,
        val sessionId: String? = null,
        val nextStep: NextStepAfterEnteringPassword,
        val isUpdatingRefreshToken: Boolean,
    ) : AuthRoute()

    @Serializable
    data class Merging(val phoneNumber: String) : AuthRoute()
}
