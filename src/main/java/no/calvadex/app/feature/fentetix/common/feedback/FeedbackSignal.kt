package no.calvadex.app.feature.fentetix.common.feedback

/**
 * One time signal from [FenteTixFeedbackViewModel].
 */
sealed class FeedbackSignal {
    /**
     * Signal that the feedback screen should be closed.
     */
    object Closed : FeedbackSignal()
}
