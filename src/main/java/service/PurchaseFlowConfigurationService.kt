package service

import app.graphql.PurchaseFlowConfigurationQuery
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery

/** Fetches the purchase flow's configuration: the notices shown along the purchase and the zone screen's setting. */
class PurchaseFlowConfigurationService(
    private val apolloClient: GraphqlClient,
) {
    suspend fun fetch() = apolloClient.executeQuery(PurchaseFlowConfigurationQuery())
}
