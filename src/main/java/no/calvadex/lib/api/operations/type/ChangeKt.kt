/*
 * Makes a ProductPriceVariableMap: the block configures a new ProductPriceVariableBuilder that
 * holds the scope's scalar adapters, and build returns the finished map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Type safe builder for [ProductPriceVariableMap]
 */
@JvmName(name = "buildReadOnlyFieldMap5")
public inline fun BuilderScope.build(crossinline block: ProductPriceVariableBuilder.() -> Unit): ProductPriceVariableMap {
    val s = ProductPriceVariableBuilder(customScalarAdapters)
    block.invoke(s)
    return s.build()
}
