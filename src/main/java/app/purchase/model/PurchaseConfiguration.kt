/*
 * Maps the GraphQL purchase-flow configuration into an app model, converting each notice through
 * PurchaseNotice and offering a fixed default with no notices and the zone list shown.
 */
package app.purchase.model

import app.graphql.PurchaseFlowConfigurationQuery

data class PurchaseConfiguration(
    val notices: List<PurchaseNotice>,
    val shouldShowZoneListOnZoneScreen: Boolean,
) {
    companion object PurchaseConfigurationFactory {
        /**
         * Built once and shared, so getDefault returns the same instance on every call.
         */
        private val DEFAULT =
            PurchaseConfiguration(
                notices = emptyList(),
                shouldShowZoneListOnZoneScreen = true,
            )

        fun getDefault(): PurchaseConfiguration = DEFAULT

        fun fromModel(model: PurchaseFlowConfigurationQuery.PurchaseFlowConfiguration): PurchaseConfiguration =
            PurchaseConfiguration(
                notices = model.notices.map { PurchaseNotice.fromModel(it) },
                shouldShowZoneListOnZoneScreen = model.shouldShowZoneListOnZoneScreen,
            )
    }
}
