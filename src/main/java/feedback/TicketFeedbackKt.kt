/*
 * Turns a nullable name into a FeedbackType, returning the default for null or unknown names.
 */
package feedback

fun parseOrDefault(name: String?, default: FeedbackType = FeedbackType.REIS): FeedbackType {
    return name?.let {
        try {
            FeedbackType.valueOf(it)
        } catch (e: IllegalArgumentException) {
            return default
        }
    } ?: default
}
