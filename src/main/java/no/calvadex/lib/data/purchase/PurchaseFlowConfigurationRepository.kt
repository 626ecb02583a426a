/*
 * Fetches the purchase flow configuration query through the service and converts its data into a
 * PurchaseConfiguration.
 */
package no.calvadex.lib.data.purchase

import app.graphql.PurchaseFlowConfigurationQuery
import app.purchase.model.PurchaseConfiguration
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess
import service.PurchaseFlowConfigurationService

class PurchaseFlowConfigurationRepository(
    private val purchaseFlowConfigurationService: PurchaseFlowConfigurationService,
) : PurchaseRepository {

    private fun mapPurchaseConfiguration(it: PurchaseFlowConfigurationQuery.Data): PurchaseConfiguration {
        return PurchaseConfiguration.fromModel(it.purchaseFlowConfiguration)
    }

    override suspend fun getPurchase(): Outcome<PurchaseConfiguration> {
        // The conversion runs inside mapSuccess, so it is handed the fetched query data rather
        // than the Outcome that wraps it.
        return purchaseFlowConfigurationService.fetch().mapSuccess { purchaseConfiguration -> mapPurchaseConfiguration(purchaseConfiguration) }
    }
}
