package no.calvadex.app.feature.updateagreement

/**
 * These are one-shot events. They are not replayed, so an event sent while nothing collects is
 * lost.
 */
sealed class AgreementUpdateViewEffect {
    /**
     * User has been logged out and we can nagivate.
     */
    object LoggedOut : AgreementUpdateViewEffect()

    /**
     * User has accepted the new agreement.
     */
    object AgreementAccepted : AgreementUpdateViewEffect()

    /**
     * Action failure, display error message.
     */
    data class ShowErrorToast(val text: String) : AgreementUpdateViewEffect()
}
