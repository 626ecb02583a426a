/*
 * Holds the PaymentMethod_v2 interface type descriptor, and its companion, acting as a
 * BuilderFactory, creates PaymentMethodBuilder instances bound to the given custom scalar
 * adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.InterfaceType

public class PaymentMethodV2Type {
  public companion object : BuilderFactory<PaymentMethodBuilder> {
    public val paymentMethodType: InterfaceType = InterfaceType.Builder("PaymentMethod_v2").build()

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PaymentMethodBuilder
        = PaymentMethodBuilder(customScalarAdapters)

  }
}
