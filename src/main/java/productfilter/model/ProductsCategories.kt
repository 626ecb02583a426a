/*
 * Serializable holder of an optional label and a list of product categories, under an explicit
 * serial name.
 */
package productfilter.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.calvadex.reise.productfilter.model.ProductsCategories")
data class ProductsCategories(val label: String?, val productCategories: List<ProductCategory>)
