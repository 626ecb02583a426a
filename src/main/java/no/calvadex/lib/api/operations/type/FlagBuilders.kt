/*
 * Builds a Flag by running the block on a new PurchaseFlowConfigurationBuilder and returning what
 * it builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildFlag(block: Function1<PurchaseFlowConfigurationBuilder, Unit>):
    Flag {
  val builder = PurchaseFlowConfigurationBuilder(customScalarAdapters)
  block.invoke(builder)
  return builder.build()
}
