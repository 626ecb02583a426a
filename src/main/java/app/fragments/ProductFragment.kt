/*
 * Holds a product's GraphQL fragment data as immutable values, where each nested wrapper pairs a
 * __typename string with another fragment's data.
 */
package app.fragments

import fragments.ProductExtraFilterFragment

/**
 * Implementing Apollo's Fragment.Data lets this type be used wherever that interface is expected;
 * productType, description and icon may be null, and addonProduct may be empty.
 */
data class ProductFragment (
    val id: String,
    val productType: String?,
    val title: String,
    val productGroupKey: String,
    val filter: Filter,
    val description: String?,
    val price: Price,
    val userType: String,
    val userText: UserText,
    val productDetails: ProductDetails,
    val icon: Icon?,
    val addonProduct: List<AddonProduct>
) : com.apollographql.apollo.api.Fragment.Data {
    data class Filter (
        val __typename: String,
        val productExtraFilterFragment: ProductExtraFilterFragment
    )

    data class Price (
        val __typename: String,
        val priceFragment: PriceFragment
    )

    data class UserText (
        val __typename: String,
        val productUserProfileTextFragment: ProductUserProfileTextFragment
    )

    data class ProductDetails (
        val __typename: String,
        val productDetailsFragment: ProductDetailsFragment
    )

    data class Icon (
        val __typename: String,
        val iconFragment: IconFragment
    )

    /**
     * The name is backticked because class is a reserved Kotlin keyword.
     */
    data class AddonProduct (
        val `class`: String,
        val product: Product
    )

    data class Product (
        val __typename: String,
        val addonProductFragment: AddonProductFragment
    )
}
