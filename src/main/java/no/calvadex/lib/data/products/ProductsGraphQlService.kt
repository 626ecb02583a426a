package no.calvadex.lib.data.products

import app.api.models.ApiResponse
import app.graphql.ProductsQuery
import com.apollographql.apollo.api.Optional
import data.loader.ResultLoader
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery

/** Loads the products and their category groups; the flag the repository passes is the staging-products setting. */
class ProductsGraphQlService(
    private val apolloClient: GraphqlClient,
) : ResultLoader {
    override suspend fun load(refresh: Boolean): ApiResponse<ProductsQuery.Data> =
        apolloClient.executeQuery(ProductsQuery(includeStagingProducts = Optional.present(refresh)))
}
