package no.calvadex.app.feature.fentetix.common.feedback

/**
 * Feedback events that screen composables can communicate.
 *
 * Represents actions that can happen on screen.
 */
sealed class FeedbackEvent {
    /**
     * A change to the feedback text input.
     */
    data class FeedbackChanged(val feedback: String) : FeedbackEvent()

    /**
     * User wishes to submit the feedback.
     */
    object FeedbackSubmit : FeedbackEvent()
}
