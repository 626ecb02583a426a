package no.calvadex.app.feature.authentication.verifyotp

import no.calvadex.lib.api.operations.type.RequiredAction

/** The step after a verified code or password: signed in, a ticket transfer, or the action the backend requires. */
enum class VerifyOtpState {
    DEFAULT,
    SIGNED_IN,
    SHOW_TRANSFER_STEP,
    ACCEPT_PROFILE_LEGAL_BASIS,
    UPGRADE_TO_LATEST_PROFILE_LEGAL_BASIS,
    CANCEL_REQUEST_OF_REVOCATION_FOR_PROFILE_HANDSHAKE,
    COMPLETE_PROFILE,
    VERIFY_LOGIN,
    MFA_CHALLENGE_PASSWORD,
    MFA_SETUP_REQUIRED,
    MFA_EMAIL_CONFIRMATION_REQUIRED,
}

object VerifyOtpStateMapper {
    /** The step for a required action; an action this client does not know leaves the user signed in. */
    fun toVerifyOtpState(requiredAction: RequiredAction): VerifyOtpState =
        VerifyOtpState.entries.firstOrNull { it.name == requiredAction.name } ?: VerifyOtpState.SIGNED_IN
}

fun toVerifyOtpState(loginRequiredAction: RequiredAction): VerifyOtpState =
    VerifyOtpStateMapper.toVerifyOtpState(loginRequiredAction)
