/*
 * Two interview kinds, REIS and REIS_MOBILITY, with no data or behaviour attached.
 */
package ticket.feedback.interview

enum class InterviewType {
    REIS,
    REIS_MOBILITY,
}
