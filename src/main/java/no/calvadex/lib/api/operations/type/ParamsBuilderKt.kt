/*
 * Runs the caller's block on a new PaymentRequiredInformationNetsV2Builder that carries this
 * scope's custom scalar adapters, and returns the object it builds.
 */
package no.calvadex.lib.api.operations.type

public fun com.apollographql.apollo.api.BuilderScope.buildPaymentRequiredInformationNetsV2(
  block: no.calvadex.lib.api.operations.type.PaymentRequiredInformationNetsV2Builder.() -> Unit
): PaymentRequiredInformationNetsV2 {
  val builder = PaymentRequiredInformationNetsV2Builder(customScalarAdapters)
  builder.block()
  return builder.build()
}
