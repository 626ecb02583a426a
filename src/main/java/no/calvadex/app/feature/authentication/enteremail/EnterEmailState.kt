/*
 * Holds the effects the email view model emits once to leave the step. EnterEmailScreen matches
 * each subclass to choose the dialog flag and message.
 */
package no.calvadex.app.feature.authentication.enteremail

import no.calvadex.app.feature.profile.main.MfaFlowOrigin

internal sealed class EnterEmailState {
    data class OpenConfirmEmail(
        val origin: MfaFlowOrigin,
        val phoneNumber: String,
    ) : EnterEmailState()

    data class FinishFlow(
        val origin: MfaFlowOrigin,
        val isMfa: Boolean,
        val email: String,
        val phoneNumber: String,
    ) : EnterEmailState()
}
