package no.calvadex.app.feature.peltalin.feedback

/**
 * ViewState for [DeviationFeedbackActivity].
 *
 * @property feedbackItems List of [DeviationFeedbackOptionState].
 * @property messageText Description of the feedback.
 * @property icon Feedback icon.
 */
internal data class DeviationFeedbackViewState(
    val feedbackItems: List<DeviationFeedbackOptionState>,
    val messageText: String,
    val icon: Int
)
