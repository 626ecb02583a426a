/*
 * Writes an id and a type into the base builder's field map, then wraps that same map as a
 * PaymentMethodMap on build.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.PaymentMethodTypeAdapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty

@DataBuilderDsl
class PaymentMethodBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<PaymentMethodMap>(customScalarAdapters) {
  /**
   * Reading id before it is set throws, because getValue requires the key to be present.
   */
  var id: String
    get() = fieldValues.getValue("id") as String
    set(`value`) {
      fieldValues["id"] = value
    }

  /**
   * Reads and writes of type go through a BuilderProperty that uses PaymentMethodTypeAdapter.
   */
  var type: PaymentMethodType
    get() = typeAdapter.getValue(this, PaymentMethodBuilder::type)
    set(`value`) {
      typeAdapter.setValue(this, PaymentMethodBuilder::type, value)
    }

  public override fun build(): PaymentMethodMap = PaymentMethodMap(
    __fields
  )

  /**
   * Aliases __fields, so writes to id land in the map that build() passes on.
   */
  private val fieldValues: MutableMap<String, Any?> = __fields

  private val typeAdapter: BuilderProperty<PaymentMethodType> =
      BuilderProperty(PaymentMethodTypeAdapter)
}
