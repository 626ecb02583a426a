/*
 * Immutable snapshot of the screen. isError is raised by submitting with no selection and cleared
 * by any toggle; selectedOptions is a set, so duplicates are impossible.
 */
package no.calvadex.app.feature.travel.drt.feedback.ui.selectfeedback

import no.calvadex.lib.data.drt.model.DemandResponsiveTransportFeedbackOption

internal data class DemandResponsiveTransportFeedbackSelectFeedbackViewState(
    val categoryName: String,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val options: List<DemandResponsiveTransportFeedbackOption>,
    val selectedOptions: Set<DemandResponsiveTransportFeedbackOption> = emptySet(),
)
