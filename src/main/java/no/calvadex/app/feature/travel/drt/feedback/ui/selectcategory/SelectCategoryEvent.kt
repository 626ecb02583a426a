/*
 * Carries the chosen selection to the screen. sentimentKey holds the whole sentiment object, while
 * categoryKey holds only the category's key string.
 */
package no.calvadex.app.feature.travel.drt.feedback.ui.selectcategory

import no.calvadex.lib.data.drt.model.DemandResponsiveTransportFeedbackSentiment

sealed interface SelectCategoryEvent {
    data class OnCategorySelected(
        val source: String,
        val sentimentKey: DemandResponsiveTransportFeedbackSentiment,
        val categoryKey: String,
    ) : SelectCategoryEvent
}
