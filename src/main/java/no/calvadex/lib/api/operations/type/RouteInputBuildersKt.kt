package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public inline fun s_2.buildRouteInput(block: PaymentRequiredInformationCyrazoV2Builder.() -> Unit):
    PaymentRequiredInformationCyrazoV2 {
  // A new builder is made per call, so separate builds never share field values.
  val builder = PaymentRequiredInformationCyrazoV2Builder(a())
  block.invoke(builder)
  return builder.b()
}
