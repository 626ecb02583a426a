package no.calvadex.lib.data.products.model

import app.fragments.ProductCategoryFragment
import no.calvadex.lib.data.common.toDisplayText
import productmodel.Product
import productfilter.model.ProductItem

public fun toProductsCategory(
    model: ProductCategoryFragment,
    products: List<Product>,
): ProductItem {
    // Keeps the products whose id is in the category, in the order of products rather than of
    // productIdsRef. Ids with no matching product are skipped.
    val filteredProducts = products.filter { it.id in model.productIdsRef }

    return ProductItem(
        id = model.idRef,
        title = model.titleRef,
        description = model.descriptionRef,
        icon = model.iconRef?.let { toDisplayText(it.iconFragmentRef) },
        isPickup = model.isPickupRef,
        products = filteredProducts,
    )
}
