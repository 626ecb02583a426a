package app.purchase.remote

import app.api.models.ApiResponse
import app.graphql.ConfirmAuthCyrazoMutation
import app.graphql.InitAuthCyrazoMutation
import no.calvadex.lib.api.GraphqlClient

class PurchaseApiClient(
    private val apolloClient: GraphqlClient,
) : PurchaseRepository {
    /**
     * Sends the given code and state as a ConfirmAuthCyrazoMutation and returns the client's
     * response unchanged.
     */
    override suspend fun fetchPurchaseOptions(
        code: String,
        state: String,
    ): ApiResponse<ConfirmAuthCyrazoMutation.Data> =
        apolloClient.executeMutation(ConfirmAuthCyrazoMutation(code = code, state = state))

    /**
     * Runs InitAuthCyrazoMutation, which takes no arguments.
     */
    override suspend fun fetchPurchaseConfiguration(): ApiResponse<InitAuthCyrazoMutation.Data> =
        apolloClient.executeMutation(InitAuthCyrazoMutation())
}
