package app.purchase.remote

import app.api.models.ApiResponse
import app.graphql.ConfirmAuthCyrazoMutation
import app.graphql.InitAuthCyrazoMutation

/**
 * The age-verification provider's authentication calls, as `PurchaseApiClient` implements them.
 */
interface PurchaseRepository {
    suspend fun fetchPurchaseOptions(code: String, state: String): ApiResponse<ConfirmAuthCyrazoMutation.Data>

    suspend fun fetchPurchaseConfiguration(): ApiResponse<InitAuthCyrazoMutation.Data>
}
