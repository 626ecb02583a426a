/*
 * Converts the nullable GraphQL deviation feedback configuration into a plain model, copying the
 * dismissible flag and reducing each option's text object to its string.
 */
package app.feedback.model

import app.graphql.DeviationFeedbackQuery
import no.calvadex.lib.data.travel.model.FeedbackOption

data class DeviationFeedbackConfiguration(
	val dismissible: Boolean,
	val feedbackOptionsSupplementary: List<FeedbackOption>
) {

	companion object {
		/**
		 * Returns null for a null response; otherwise options keep the response's order.
		 */
		fun fromResponse(response: DeviationFeedbackQuery.GetDeviationsFeedbackConfiguration?) =
			response?.let {
				DeviationFeedbackConfiguration(
					dismissible = it.dismissible,
					feedbackOptionsSupplementary = it.feedbackOptions.map { feedbackOption ->
						FeedbackOption(
							feedbackOption.feedbackOptionType,
							feedbackOption.feedbackOptionText.text
						)
					}
				)
			}
	}
}
