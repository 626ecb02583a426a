/*
 * Builds a per-sentiment copy of one feedback category from the fetched fragment.
 */
package no.calvadex.lib.data.drt.model

import app.fragments.DemandResponsiveTransportFeedback

data class DemandResponsiveTransportFeedbackCategory(
    val key: String,
    val text: String,
    val options: List<DemandResponsiveTransportFeedbackOption>,
) {
    companion object {
        /**
         * Only options whose sentiment equals the given string are kept, in source order, so the
         * result may hold no options at all.
         */
        fun fromCategory(
            sentiment: String,
            category: DemandResponsiveTransportFeedback.Category,
        ): DemandResponsiveTransportFeedbackCategory =
            DemandResponsiveTransportFeedbackCategory(
                key = category.key,
                text = category.text,
                options =
                    category.options
                        .filter { it.sentiment == sentiment }
                        .map { DemandResponsiveTransportFeedbackOption.fromOption(it) },
            )
    }
}
