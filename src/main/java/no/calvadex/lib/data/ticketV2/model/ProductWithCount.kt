/*
 * Pairs a product, converted from its API fragment by toProductFromDetail, with a count.
 */
package no.calvadex.lib.data.ticketV2.model

import app.fragments.ProductFragment
import no.calvadex.lib.data.products.model.toProductFromDetail
import productfilter.model.Product

data class ProductWithCount(
    val product: Product,
    val count: Int
) {
    companion object {
        /**
         * Count comes first here but second in the constructor.
         */
        fun fromProduct(count: Int, product: ProductFragment) =
            ProductWithCount(toProductFromDetail(product), count)
    }
}
