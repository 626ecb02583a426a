package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2
import kotlin.reflect.KProperty

@N_2
class AddonProductQuery(
  customScalarAdapters: CustomScalarAdapters,
) : C0_2<AddonProductData>(customScalarAdapters) {
  private val classValues: MutableMap<String, Any?> = c()

  private val productValues: MutableMap<String, Any?> = c()

  init {
    g("AddonProduct")
  }

  override fun b(): AddonProductData {
    return AddonProductData(c())
  }

  /**
   * Backticks allow the keyword class as a property name. The stored key is properties[0].name,
   * which is "class".
   */
  var `class`: String
    get() = classValues.getValue(properties[0].name) as String
    set(`value`) {
      classValues[properties[0].name] = value
    }

  /**
   * Reading before assignment throws NoSuchElementException, as getValue needs the key present.
   */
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
