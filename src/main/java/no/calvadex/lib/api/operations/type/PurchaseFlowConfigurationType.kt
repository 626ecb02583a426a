/*
 * Declares the GraphQL object type "PurchaseFlowConfiguration" with no options added to its
 * builder. The companion acts as a BuilderFactory, producing PurchaseFlowConfigurationBuilder
 * instances that use the supplied custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class PurchaseFlowConfigurationType {
  companion object : BuilderFactory<PurchaseFlowConfigurationBuilder> {
    val type: ObjectType = ObjectType.Builder("PurchaseFlowConfiguration").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PurchaseFlowConfigurationBuilder =
        PurchaseFlowConfigurationBuilder(customScalarAdapters)
  }
}
