/*
 * Two feedback kinds, used by their constant names as they stand.
 */
package feedback

enum class FeedbackType {
    REIS,
    RECURRING_SALE,
}
