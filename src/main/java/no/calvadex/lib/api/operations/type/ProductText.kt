/*
 * Builds a ProductTextMap for the type ProductText. The productName and description properties
 * live as entries of the inherited __fields map, and build passes that same map to ProductTextMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

/**
* Text combinations for product
*/
@DataBuilderDsl
public class ProductText(
  customScalarAdapters: CustomScalarAdapters,
  ) : ObjectBuilder<ProductTextMap>(customScalarAdapters) {
  init {
    __typename = "ProductText"
  }

  /**
   * Both stores refer to __fields itself, so the properties share one map and differ only by key.
   */
  private val productNameStore: MutableMap<String, Any?> = __fields

  private val descriptionStore: MutableMap<String, Any?> = __fields

  public var description: String?
    get() = descriptionStore.getValue("description") as String?
    set(`value`) {
      descriptionStore["description"] = `value`

    }

  /**
   * Reading this before setting it throws from getValue, because the key is still absent.
   */
  public var productName: String
    get() = productNameStore.getValue("productName") as String
    set(`value`) {
      productNameStore["productName"] = `value`

    }

  public override fun build(): ProductTextMap = ProductTextMap(
    __fields = __fields
  )
}
