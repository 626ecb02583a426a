/*
 * Asks the feedback service for the deviation feedback configuration and turns the API response
 * into an Outcome. Successful data is converted through fromResponse, and an error response is
 * passed on as its message.
 */
package no.calvadex.lib.data.feedback

import feedbackservice.DeviationFeedbackService
import app.feedback.model.DeviationFeedbackConfiguration
import app.graphql.DeviationFeedbackQuery
import app.api.models.ApiResponse
import no.calvadex.lib.data.common.Outcome

class DeviationFeedbackRepository(
    private val deviationFeedbackService: DeviationFeedbackService,
) : FeedbackRepository {
    override suspend fun getFeedbackOptions(): Outcome<DeviationFeedbackConfiguration?> =
        when (val response = deviationFeedbackService.getDeviationFeedbackConfiguration()) {
            is ApiResponse.RetryContext<DeviationFeedbackQuery.Data?> -> {
                // A missing data payload still produces Success, because the null is passed to
                // fromResponse.
                Outcome.Success(
                    DeviationFeedbackConfiguration.fromResponse(response.data?.getDeviationsFeedbackConfiguration),
                )
            }

            is ApiResponse.ErrorResult -> {
                Outcome.Error(errorMessage = response.errorMessageValue)
            }
        }
}
