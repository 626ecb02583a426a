/*
 * Immutable screen state holding typed feedback text and an optional error.
 */
package no.calvadex.app.feature.fentetix.common.feedback

data class FenteTixFeedbackViewState(
    val feedback: String = "",
    val errorMessage: String? = null,
)
