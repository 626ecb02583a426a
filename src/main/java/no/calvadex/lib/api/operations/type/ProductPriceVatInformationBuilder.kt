/*
 * Apollo data builder for ProductPriceVatInformation: name, description and vatPercentage are
 * stored by name in the inherited field map and wrapped by build().
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class ProductPriceVatInformationBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<ProductPriceVatInformationMap>(customScalarAdapters) {
  private val nameValues: MutableMap<String, Any?> = __fields

  private val descriptionValues: MutableMap<String, Any?> = __fields

  private val vatPercentageValues: MutableMap<String, Any?> = __fields

  init {
    __typename = "ProductPriceVatInformation"
  }

  var description: String?
    get() = descriptionValues.getValue("description") as String?

    set(value) {
      descriptionValues["description"] = value
    }

  var name: String
    get() = nameValues.getValue("name") as String

    set(value) {
      nameValues["name"] = value
    }

  /**
   * Reads through Number so any numeric entry comes back as Double, e.g. an Int 25 stored under
   * the key reads as 25.0; a missing key throws.
   */
  var vatPercentage: Double
    get() = (vatPercentageValues.getValue("vatPercentage") as Number).toDouble()

    set(value) {
      vatPercentageValues["vatPercentage"] = value
    }

  override fun build(): ProductPriceVatInformationMap = ProductPriceVatInformationMap(
      __fields
  )
}
