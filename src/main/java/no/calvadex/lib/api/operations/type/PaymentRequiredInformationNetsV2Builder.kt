/*
 * Builds a PaymentRequiredInformationNetsV2 from the inherited field map. The constructor presets
 * the typename, setOrderId writes into that map, and build() passes the whole map to the result,
 * so setters must run before build().
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class PaymentRequiredInformationNetsV2Builder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<PaymentRequiredInformationNetsV2>(customScalarAdapters) {
  // Same map as the builder's fields, so values set here end up in build().
  private val values: MutableMap<String, Any?> = __fields

  init {
    __typename = "PaymentRequiredInformationNets_v2"
  }

  /**
   * getValue throws if setOrderId was never called, and the cast fails if the stored value is not
   * a String.
   */
  fun getOrderId(): String = values.getValue("orderId") as String

  fun setOrderId(`value`: String) {
    values["orderId"] = `value`
  }

  override fun build(): PaymentRequiredInformationNetsV2 = PaymentRequiredInformationNetsV2(
    __fields,
  )
}
