/*
 * Defines the one-off events the merging screen reacts to: moving to the next step, cancelling
 * registration, or showing an error.
 */
package no.calvadex.app.feature.authentication.merging

public sealed class MergingEvent {
    public data class GoToNextStep(val phoneNumber: String, val sessionId: String) : MergingEvent()

    public data object CancelRegistrationFlow : MergingEvent()

    public data class ShowError(val errorMessage: String) : MergingEvent()
}
