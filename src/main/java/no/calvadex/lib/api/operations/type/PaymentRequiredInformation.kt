/*
 * Builds PaymentRequiredInformationData through a builder DSL. The two property setters write into
 * the inherited __fields map under the keys listed in properties, the init block sets __typename,
 * and build wraps that same map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class PaymentRequiredInformation(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<PaymentRequiredInformationData>(customScalarAdapters) {
  private val properties: Array<String> = arrayOf(
    "orderId",
    "paymentUrl"
  )

  /**
   * Both value maps refer to the same __fields object, so a write through either one is seen by
   * build.
   */
  private val orderIdValues: MutableMap<String, Any?> = __fields

  private val paymentUrlValues: MutableMap<String, Any?> = __fields

  init {
    __typename = "PaymentRequiredInformationAera"
  }

  public override fun build(): PaymentRequiredInformationData =
      PaymentRequiredInformationData(__fields)

  /**
   * Reading the property before it is set throws, because getValue fails on a missing key.
   */
  public var orderId: String
    get() = orderIdValues.getValue(properties[0]) as String
    set(value) {
      orderIdValues[properties[0]] = value
    }

  public var paymentUrl: String
    get() = paymentUrlValues.getValue(properties[1]) as String
    set(value) {
      paymentUrlValues[properties[1]] = value
    }
}
