/*
 * Collects grossAmount, vat and vatAmount into the __fields map inherited from ObjectBuilder, sets
 * the typename when constructed, and hands that same map to ProductPriceFixed in build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class ProductPriceFixedBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<ProductPriceFixed>(customScalarAdapters) {
  /**
   * All three value maps refer to the single __fields map; they are not separate storage.
   */
  private val vatValues: MutableMap<String, Any?> = __fields

  private val grossAmountValues: MutableMap<String, Any?> = __fields

  private val vatAmountValues: MutableMap<String, Any?> = __fields

  public var grossAmount: Double
    set(`value`) {
      grossAmountValues["grossAmount"] = value
    }
    get() = grossAmountValues.getValue("grossAmount") as Double
  public var vat: ProductPriceVatInformationMap
    set(`value`) {
      vatValues["vat"] = value
    }
    get() = vatValues.getValue("vat") as ProductPriceVatInformationMap
  public var vatAmount: Double
    set(`value`) {
      vatAmountValues["vatAmount"] = value
    }
    get() = vatAmountValues.getValue("vatAmount") as Double

  override
  public fun build(): ProductPriceFixed = ProductPriceFixed(__fields)

  init {
    __typename = "ProductPriceFixed"
  }
}
