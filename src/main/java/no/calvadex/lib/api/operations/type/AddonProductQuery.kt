/*
 * Collects an AddonProduct's fields into the builder's __fields map and wraps that map in
 * AddonProductData on build; each property stores one entry keyed by its own name, taken from the
 * properties array.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import kotlin.reflect.KProperty

@DataBuilderDsl
class AddonProductQuery(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<AddonProductData>(customScalarAdapters) {
  /**
   * Both value maps alias the same __fields map, so a write through either one lands in the map
   * that build passes on.
   */
  private val classValues: MutableMap<String, Any?> = __fields

  private val productValues: MutableMap<String, Any?> = __fields

  init {
    __typename = "AddonProduct"
  }

  override fun build(): AddonProductData {
    return AddonProductData(__fields)
  }

  var `class`: String
    get() = classValues.getValue(properties[0].name) as String
    set(`value`) {
      classValues[properties[0].name] = value
    }

  var product: ProductMap
    get() = productValues.getValue(properties[1].name) as ProductMap
    set(`value`) {
      productValues[properties[1].name] = value
    }

  companion object {
    private val properties: Array<KProperty<*>> = arrayOf(
        AddonProductQuery::`class`,
        AddonProductQuery::product
    )
  }
}
