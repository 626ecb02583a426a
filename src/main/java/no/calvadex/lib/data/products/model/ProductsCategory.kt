package no.calvadex.lib.data.products.model

import app.fragments.ProductCategoryFragment
import no.calvadex.lib.data.common.toDisplayText
import productfilter.model.Product
import productfilter.model.ProductCategory

public fun toProductsCategory(
    model: ProductCategoryFragment,
    products: List<Product>,
): ProductCategory {
    // Keeps the products whose id is in the category, in the order of products rather than of
    // productIds. Ids with no matching product are skipped.
    val filteredProducts = products.filter { it.id.productId in model.productIds }

    return ProductCategory(
        id = model.id,
        title = model.title,
        description = model.description,
        icon = model.icon?.let { toDisplayText(it.iconFragment) },
        isPickup = model.isPickup,
        products = filteredProducts,
    )
}
