/*
 * Sends deviation-information feedback to analytics under one event name. The rating is mapped to
 * an answer string, and the chosen option is attached only when there is one.
 */
package no.calvadex.app.feature.peltalin.feedback

import no.calvadex.core.analytics.AnalyticsClient
import app.departure.FeedbackRepository
import no.calvadex.core.analytics.logEvent

internal fun AnalyticsClient.logDeviationFeedback(
    feedbackType: FeedbackRepository,
    supplementaryFeedback: String?
) {
    logEvent("Feedback: deviation information") {
        if (supplementaryFeedback != null) {
            put("supplementaryFeedback", supplementaryFeedback)
        }

        // The `when` covers all three ratings, so a new rating forces a new answer here; Mediocre
        // is sent as "medium".
        val answer = when (feedbackType) {
            FeedbackRepository.Mediocre -> "medium"
            FeedbackRepository.Bad -> "bad"
            FeedbackRepository.Good -> "good"
        }

        put("answer", answer)
    }
}

internal fun AnalyticsClient.logGoodFeedback() {
    logEvent("Feedback: deviation information") {
        put("answer", "good")
    }
}
