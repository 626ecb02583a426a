/*
 * Creates a ProductWithCountListQuery builder with the scope's adapters, runs the block on it,
 * then returns its built data.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildProductWithCountList(block: ProductWithCountListQuery.() -> Unit):
        ProductWithCountListQueryData {
    val b = ProductWithCountListQuery(customScalarAdapters)
    block(b)
    return b.build()
}
