/*
 * Picks the Product legs that a filter selection covers within a Products state, then checks
 * whether those legs allow multi-traveller purchase. filterLegs takes the first Category and
 * TicketOptionExtended filters and passes them to selectLegs, which picks candidates according to
 * the Products variant. filterLegs then keeps only the legs that match every filter.
 */
package productfilter

import productfilter.model.Product
import productfilter.model.ProductDetails
import productfilter.model.Products

internal fun Products.selectLegs(
    category: ProductFilterItem.Category?,
    ticketOption: ProductFilterItem.TicketOptionExtended?,
): List<Product> {
    return when (this) {
        is Products.Basic -> this.product
        is Products.Category -> {
            val selectedCategory = this.categories.flatMap { it.productCategories }.find {
                it.id == category?.category?.categoryId
            }
            if (selectedCategory != null) {
                selectedCategory.products
            } else {
                // When no category matches, this returns all products from all categories; toSet
                // removes duplicates and keeps first-seen order.
                this.categories.flatMap { it.productCategories }.flatMap { it.products }.toSet().toList()
            }
        }

        Products.FailedToLoad -> listOf()
        Products.Loading -> listOf()
        is Products.TicketOptions -> {
            // With no ticket option id this yields nothing. An id with no matching option also
            // yields an empty list, because first throws.
            if (ticketOption?.id != null) {
                return try {
                    this.ticketOptions.first { it.id == ticketOption.id }.products
                } catch (_: Exception) {
                    listOf()
                }
            } else {
                return listOf()
            }
        }

        is Products.FromTravelSearch -> this.product
        is Products.FromQuickPurchase -> this.product
    }
}

/**
 * Filters Products by category or ticket option if provided, and applies additional filter items.
 *
 * @param filters List of additional filters to apply.
 * @return Filtered list of Product.
 */
internal fun Products.filterLegs(
    filters: List<ProductFilterItem>,
): List<Product> {
    val category = filters.filterIsInstance<ProductFilterItem.Category>().firstOrNull()
    val ticketOptionExtended =
        filters.filterIsInstance<ProductFilterItem.TicketOptionExtended>().firstOrNull()

    val productsInSelectedCategory = this.selectLegs(category, ticketOptionExtended)
    // Otherwise a leg is kept only if every filter matches it, and that includes the Category and
    // ticket option filters already applied.
    if (filters.isEmpty() || productsInSelectedCategory.isEmpty()) {
        return productsInSelectedCategory
    }

    // Apply additional filters
    return productsInSelectedCategory.filter { leg ->
        filters.all { filter -> filter.matches(leg) }
    }

}

/**
 * Returns the smallest maxNumberOfTravellers, or 1 for an empty list; for example, limits 4 and 2
 * give 2.
 */
internal fun List<Product>.lowestVersion(): Int {
    return this.map { product ->
        product.productDetails
    }.minOfOrNull { it.maxNumberOfTravellers }.let {
        //Fallback to 1
        if (it == null) {
            1
        } else {
            it
        }
    }
}

internal fun List<Product>.isMultiLegSelectable(): Boolean {
    val products = this.map { product -> product.productDetails }
    val minVersion = this.lowestVersion()
    val zoneProducts = products.filterIsInstance<ProductDetails.ZoneToZone>()
    // This is true only when every ZoneToZone product allows group tickets and every product
    // allows more than one traveller. An empty list gives false.
    return zoneProducts.size ==
            zoneProducts.filter { it.groupTicketAllowed }.size && minVersion > 1
}
