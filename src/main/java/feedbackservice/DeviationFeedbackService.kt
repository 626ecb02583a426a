package feedbackservice

import app.api.models.ApiResponse
import app.graphql.DeviationFeedbackQuery
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery

/** Fetches the deviation feedback's configuration (its options and whether it may be dismissed). */
class DeviationFeedbackService(
    private val apolloClient: GraphqlClient,
) {
    suspend fun getDeviationFeedbackConfiguration(): ApiResponse<DeviationFeedbackQuery.Data?> =
        apolloClient.executeQuery(DeviationFeedbackQuery())
}
