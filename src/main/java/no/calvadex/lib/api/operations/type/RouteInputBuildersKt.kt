/*
 * Creates a PaymentRequiredInformationCyrazoV2Builder from the scope's scalar adapters, applies
 * the block, and returns the PaymentRequiredInformationCyrazoV2 it builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildRouteInput(block: PaymentRequiredInformationCyrazoV2Builder.() -> Unit):
    PaymentRequiredInformationCyrazoV2 {
  val builder = PaymentRequiredInformationCyrazoV2Builder(customScalarAdapters)
  block.invoke(builder)
  return builder.build()
}
