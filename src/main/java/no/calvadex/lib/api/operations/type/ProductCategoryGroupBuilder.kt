package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.C0_2

/**
 * Each getter throws NoSuchElementException until its setter has run. The label may be set to
 * null.
 */
@N_2
public class ProductCategoryGroupBuilder(
  customScalarAdapters: K_2
) : C0_2<ApolloType>(customScalarAdapters) {
  private val labelValues: MutableMap<String, Any?> = c()


  private val categoryValues: MutableMap<String, Any?> = c()

  init {
    g("ProductCategoryGroup")
  }

  override fun b(): ApolloType = ApolloType(c())

  /**
   * The key is "categories" while the map is named categoryValues, so both accessors must keep
   * that string.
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
