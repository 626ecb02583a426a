/*
 * Holds one product as an immutable serializable record, where productType, description and
 * iconRaw may be null and addonProduct nests further Product values into a tree.
 */
package productfilter.model

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer here, so each property type needs a serializer
 * too.
 */
@Serializable
data class Product(
    val id: ProductId,
    val productType: String?,
    val title: String,
    val productGroupKey: ProductGroupKey,
    val filter: ProductExtraFilter,
    val description: String?,
    val price: ProductPrice,
    val userType: InlineStringUtils,
    val userTypeText: ProductUserProfileText,
    val productDetails: ProductDetails,
    val iconRaw: DisplayText?,
    val addonProduct: List<Product>,
)
