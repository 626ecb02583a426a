/*
 * Holds the state for the feedback category screen: a loading flag that starts true, an optional
 * error message, sentiments and categories keyed by string, and the chosen sentiment, if any.
 */
package no.calvadex.app.feature.travel.drt.feedback.ui.selectcategory

import no.calvadex.lib.data.drt.model.DemandResponsiveTransportFeedbackCategory
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportFeedbackSentiment

data class DemandResponsiveTransportFeedbackSelectCategoryViewState(
    val isLoading: Boolean = true,
    val errorMessage: String? = null,
    val sentiments: Map<String, DemandResponsiveTransportFeedbackSentiment>,
    val categories: Map<String, DemandResponsiveTransportFeedbackCategory>,
    val selectedSentiment: DemandResponsiveTransportFeedbackSentiment? = null,
)
