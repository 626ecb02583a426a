/*
 * The two constants of FeedbackType plus PURCHASE_FLOW_V3, as a separate type.
 */
package feedback2

enum class FeedbackSource {
    REIS,
    RECURRING_SALE,
    PURCHASE_FLOW_V3,
}
