package no.calvadex.lib.api.operations.type

import adapters.PaymentMethodTypeAdapter
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.r_2

@N_2
class PaymentMethodBuilder(
  customScalarAdapters: CustomScalarAdapters
) : C0_2<PaymentMethodMap>(customScalarAdapters) {
  /**
   * Reading id before it is set throws NoSuchElementException, because getValue requires the key.
   */
  var id: String
    get() = fieldValues.getValue("id") as String
    set(`value`) {
      fieldValues["id"] = value
    }

  /**
   * Unlike id, type goes through typeAdapter with PaymentMethodTypeAdapter, not fieldValues
   * directly.
   */
  var type: PaymentMethodType_v2
    get() = typeAdapter.b(this, PaymentMethodBuilder::type)
    set(`value`) {
      typeAdapter.c(this, PaymentMethodBuilder::type, value)
    }

  public override fun b(): PaymentMethodMap = PaymentMethodMap(
    c()
  )

  private val fieldValues: MutableMap<String, Any?> = c()

  private val typeAdapter: r_2<PaymentMethodType_v2> =
      r_2(PaymentMethodTypeAdapter)
}
