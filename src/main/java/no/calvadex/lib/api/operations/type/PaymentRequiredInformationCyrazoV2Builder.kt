/*
 * Collects orderId and paymentUrl into the __fields map inherited from ObjectBuilder, sets the
 * typename when constructed, and passes that same map to PaymentRequiredInformationCyrazoV2 in
 * build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class PaymentRequiredInformationCyrazoV2Builder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<PaymentRequiredInformationCyrazoV2>(customScalarAdapters) {
  /**
   * Both value maps refer to the one __fields map, so each setter writes into the map that build()
   * hands over.
   */
  private val orderIdValues: MutableMap<String, Any?> = __fields

  private val paymentUrlValues: MutableMap<String, Any?> = __fields

  public var orderId: String
    set(`value`) {
      orderIdValues["orderId"] = value
    }
    get() = orderIdValues.getValue("orderId") as String
  public var paymentUrl: String
    set(`value`) {
      paymentUrlValues["paymentUrl"] = value
    }
    get() = paymentUrlValues.getValue("paymentUrl") as String

  override
  public fun build(): PaymentRequiredInformationCyrazoV2 = PaymentRequiredInformationCyrazoV2(__fields)

  init {
    __typename = "PaymentRequiredInformationCyrazo_v2"
  }
}
