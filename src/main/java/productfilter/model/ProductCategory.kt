/*
 * Serializable product category that groups its products with an optional description and icon and
 * a pickup flag.
 */
package productfilter.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductCategory(
    val id: String,
    val title: String,
    val description: String?,
    val icon: DisplayText?,
    val isPickup: Boolean,
    val products: List<Product>
)
