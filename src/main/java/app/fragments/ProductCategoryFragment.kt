/*
 * Holds one product category as an Apollo fragment data object. It has an optional icon, which
 * wraps an `IconFragment` with its `__typename`, and a non-null list of product ids, which may be
 * empty.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class ProductCategoryFragment(
  val id: String,
  val title: String,
  /**
   * Description of the product category
   */
  val description: String?,
  val icon: Icon?,
  /**
   * Product ids belonging to the product category
   */
  val productIds: List<String>,
  val isPickup: Boolean,
) : Fragment.Data {
  /**
   * Each product id is printed through the list's own `toString`, so long id lists make long log
   * lines.
   */
  override fun toString(): String =
      "ProductCategoryFragment(id=$id, title=$title, description=$description, icon=$icon, " +
        "productIds=$productIds, isPickup=$isPickup)"

  /**
   * A null `icon` on the category means it has no icon.
   */
  data class Icon(
    val __typename: String,
    val iconFragment: IconFragment,
  ) {
    override fun toString(): String =
        "Icon(__typename=$__typename, iconFragment=$iconFragment)"
  }
}
