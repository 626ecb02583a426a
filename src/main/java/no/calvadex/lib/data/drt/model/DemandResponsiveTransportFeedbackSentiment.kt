/*
 * Builds one sentiment with its categories mapped by category key. The sentiment key is passed
 * down so that each category keeps only the options that match it.
 */
package no.calvadex.lib.data.drt.model

import app.fragments.DemandResponsiveTransportFeedback

data class DemandResponsiveTransportFeedbackSentiment(
    val key: String,
    val text: String,
    val categories: Map<String, DemandResponsiveTransportFeedbackCategory>,
) {
    companion object {
        /**
         * Duplicate category keys collapse to the last category, and an empty list gives an empty
         * map.
         */
        fun fromCategories(
            key: String,
            text: String,
            categories: List<DemandResponsiveTransportFeedback.Category>,
        ): DemandResponsiveTransportFeedbackSentiment =
            DemandResponsiveTransportFeedbackSentiment(
                key = key,
                text = text,
                categories =
                    categories
                        .map { DemandResponsiveTransportFeedbackCategory.fromCategory(key, it) }
                        .associateBy { it.key },
            )
    }
}
