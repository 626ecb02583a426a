/*
 * Turns the feedback options query result into a map of sentiments keyed by sentiment key. The
 * Sentiment and Category builders fill in each entry's categories and options, splitting the
 * options by that key.
 */
package no.calvadex.lib.data.drt.model

import app.graphql.DemandResponsiveTransportFeedbackOptionsQuery

data class DemandResponsiveTransportFeedbackOptions(
    val sentiments: Map<String, DemandResponsiveTransportFeedbackSentiment>,
) {
    companion object {
        fun fromData(data: DemandResponsiveTransportFeedbackOptionsQuery.Data): DemandResponsiveTransportFeedbackOptions {
            // If two entries share a sentiment key, associateBy keeps the last one, so the earlier
            // ones are lost.
            val sentiments =
                data.demandResponsiveTransportFeedbackOptions
                    .map {
                        DemandResponsiveTransportFeedbackSentiment.fromCategories(
                            it.demandResponsiveTransportFeedback.sentiment,
                            it.demandResponsiveTransportFeedback.text,
                            it.demandResponsiveTransportFeedback.categories,
                        )
                    }.associateBy { it.key }
            return DemandResponsiveTransportFeedbackOptions(
                sentiments = sentiments,
            )
        }
    }
}
