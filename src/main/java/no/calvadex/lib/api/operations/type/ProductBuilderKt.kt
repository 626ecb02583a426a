/*
 * Builds a Product by applying the block to a new ReceiptBuilder, then calling build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildProduct(block: ReceiptBuilder.() -> Unit): Product =
    ReceiptBuilder(customScalarAdapters).apply(block).build()
