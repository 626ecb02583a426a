/*
 * Loads the products query through the ResultLoader and converts the result into one of two
 * product models. fetchFirst groups products under labelled category groups, while fetchSecond
 * returns the flat product list. Both convert each product with the same fragment mapping.
 */
package no.calvadex.lib.data.products.model

import app.graphql.ProductsQuery
import app.remote2.RemoteSource
import data.loader.ResultLoader
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess
import no.calvadex.lib.data.user.prefs.UserPrefs
import productfilter.model.Products
import productfilter.model.ProductsCategories
import timber.log.Timber

class ProductsRepository(
    private val productsService: ResultLoader,
    private val userPreferences: UserPrefs,
) : RemoteSource {

    private fun mapProducts(data: ProductsQuery.Data): Products.Basic {
        return Products.Basic(
            product = data.products.mapNotNull {
                // A product whose conversion throws is logged and dropped, so if three products
                // come back and one fails, the result holds two.
                try {
                    toProductFromDetail(it.productFragment)
                } catch (e: Exception) {
                    Timber.d("Not able to map product: ${e.message} ")
                    null
                }
            },
        )
    }

    private fun mapProductsWithCategory(data: ProductsQuery.Data): Products.Category {
        // Products are mapped once here, so every category built below receives the same list
        // instead of converting the products for each category.
        val products = data.products.mapNotNull {
            try {
                toProductFromDetail(it.productFragment)
            } catch (e: Exception) {
                Timber.d("Not able to map product with category: ${e.message} ")
                null
            }
        }

        return Products.Category(
            categories = data.productCategoryGroups.map { group ->
                ProductsCategories(
                    label = group.label,
                    productCategories = group.categories.map { category ->
                        toProductsCategory(category.productCategoryFragment, products)
                    },
                )
            },
        )
    }

    override suspend fun fetchFirst(): Outcome<Products.Category> {
        // The staging preference is read on every call, so changing it affects the next fetch.
        return productsService.load(userPreferences.showStagingProducts).mapSuccess { products ->
            mapProductsWithCategory(products)
        }
    }

    override suspend fun fetchSecond(): Outcome<Products.Basic> {
        return productsService.load(userPreferences.showStagingProducts).mapSuccess { products ->
            mapProducts(products)
        }
    }
}
