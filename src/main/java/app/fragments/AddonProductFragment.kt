/*
 * Holds one add-on product as an Apollo GraphQL fragment result, with nested fragment data reached
 * through small wrapper classes.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import fragments.ProductExtraFilterFragment

/**
 * Only productType, description and icon may be null; tags is never null but may be empty.
 */
data class AddonProductFragment(
    val id: String,
    val productType: String?,
    val title: String,
    val productGroupKey: String,
    val filter: Filter,
    val description: String?,
    val tags: List<String>,
    val price: Price,
    val userType: String,
    val userText: UserText,
    val productDetails: ProductDetails,
    val icon: Icon?,
) : Fragment.Data {
  /**
   * Each wrapper pairs the object's GraphQL __typename with one nested fragment's data, so callers
   * read, for example, price.priceFragment.
   */
  data class Filter(val __typename: String, val productExtraFilterFragment: ProductExtraFilterFragment)
  data class Price(val __typename: String, val priceFragment: PriceFragment)
  data class UserText(val __typename: String, val productUserProfileTextFragment: ProductUserProfileTextFragment)
  data class ProductDetails(val __typename: String, val productDetailsFragment: ProductDetailsFragment)
  data class Icon(val __typename: String, val iconFragment: IconFragment)
}
