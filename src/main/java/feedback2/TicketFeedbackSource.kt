/*
 * Maps a stored name or a FeedbackType onto FeedbackSource, with a fallback for names that match
 * no constant.
 */
package feedback2

import feedback.FeedbackType

fun parseFeedbackSource(name: String?, default: FeedbackSource = FeedbackSource.REIS) = name?.let {
    try {
        // valueOf matches constant names exactly, so "reis" throws, becomes null and yields the
        // default.
        FeedbackSource.valueOf(it)
    } catch (e: IllegalArgumentException) {
        null
    }
} ?: default

fun toFeedbackSource(ticketFeedbackSource: FeedbackType): FeedbackSource = when (ticketFeedbackSource) {
    FeedbackType.REIS -> FeedbackSource.REIS
    FeedbackType.RECURRING_SALE -> FeedbackSource.RECURRING_SALE
}
