/*
 * Applies the block to a new ProductFields builder and returns the resulting Product3.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildProductFields(block: ProductFields.() -> Unit): Product3 =
    ProductFields(customScalarAdapters).apply(block).build()
