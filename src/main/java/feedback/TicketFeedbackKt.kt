package feedback

/**
 * Null, or a name not exactly matching a constant (case included), returns default.
 */
fun parseOrDefault(s: String?, default: FeedbackType = FeedbackType.REIS): FeedbackType {
    return s?.let {
        try {
            FeedbackType.valueOf(it)
        } catch (e: IllegalArgumentException) {
            return default
        }
    } ?: default
}
