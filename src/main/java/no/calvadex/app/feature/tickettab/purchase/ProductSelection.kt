/*
 * Models a product choice as empty, a list of ids, or a list of ids with a separate count.
 */
package no.calvadex.app.feature.tickettab.purchase

sealed class ProductSelection {
    data object Empty : ProductSelection()

    data class Products(
        val productsIds: List<String>,
    ) : ProductSelection()

    data class CappedProducts(
        val productsIds: List<String>,
        val numberOfIds: Int,
    ) : ProductSelection()
}
