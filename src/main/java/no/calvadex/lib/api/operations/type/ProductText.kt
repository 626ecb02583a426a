package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

/**
* Text combinations for product
*/
@N_2
public class ProductText(
  customScalarAdapters: K_2,
  ) : C0_2<ProductTextMap>(customScalarAdapters) {
  init {
    g("ProductText")
  }

  private val productNameStore: MutableMap<String, Any?> = c()

  private val descriptionStore: MutableMap<String, Any?> = c()

  /**
   * An assigned null is kept and read back as null.
   */
  public var description: String?
    get() = descriptionStore.getValue("description") as String?
    set(`value`) {
      descriptionStore["description"] = `value`

    }

  /**
   * Non-null: reading before any assignment finds no key, and getValue then throws unless the
   * store supplies a default.
   */
  public var productName: String
    get() = productNameStore.getValue("productName") as String
    set(`value`) {
      productNameStore["productName"] = `value`

    }

  public override fun b(): ProductTextMap = ProductTextMap(
    backingMap = c()
  )
}
