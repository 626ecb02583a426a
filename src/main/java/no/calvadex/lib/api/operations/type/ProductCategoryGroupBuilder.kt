/*
 * Collects a ProductCategoryGroup's label and categories into the inherited __fields map, and
 * build wraps that map in an ApolloType. Both value maps alias __fields, so every setter writes
 * the one map that build passes on.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class ProductCategoryGroupBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<ApolloType>(customScalarAdapters) {
  private val labelValues: MutableMap<String, Any?> = __fields


  private val categoryValues: MutableMap<String, Any?> = __fields

  init {
    __typename = "ProductCategoryGroup"
  }

  override fun build(): ApolloType = ApolloType(__fields)

  /**
   * Map.getValue throws if setCategories was never called, and the list cast is unchecked.
   */
  public fun getCategories(): List<ProductCategory> = categoryValues.getValue("categories") as List<ProductCategory>

  public fun getLabel(): String? = labelValues.getValue("label") as String?

  public fun setCategories(categories: List<ProductCategory>) {
    categoryValues["categories"] = categories
  }

  public fun setLabel(label: String?) {
    labelValues["label"] = label
  }
}
