/*
 * Immutable content for the feedback entry screen; the two flags decide which buttons appear.
 */
package app.tickettab.feedback

data class TicketFeedbackEntryViewState(
    val image: Int,
    val imageContentDescription: String,
    val title: String,
    val description: String,
    val showInterviewButton: Boolean,
    val showQuestBackButton: Boolean,
)
