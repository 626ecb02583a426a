/*
 * Copies one feedback option from the fetched fragment into a plain model, storing its sentiment
 * and category as sentimentKey and categoryKey.
 */
package no.calvadex.lib.data.drt.model

import app.fragments.DemandResponsiveTransportFeedback

data class DemandResponsiveTransportFeedbackOption(
    val key: String,
    val text: String,
    val sentimentKey: String,
    val categoryKey: String,
) {
    companion object {
        /**
         * Fields are copied one to one, with no checks or defaults.
         */
        fun fromOption(option: DemandResponsiveTransportFeedback.Option): DemandResponsiveTransportFeedbackOption =
            DemandResponsiveTransportFeedbackOption(
                key = option.key,
                text = option.text,
                sentimentKey = option.sentiment,
                categoryKey = option.category,
            )
    }
}
