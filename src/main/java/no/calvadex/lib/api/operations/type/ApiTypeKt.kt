/*
 * Builds an AddonProductData by running the block on a new AddonProductQuery that carries the
 * scope's scalar adapters, then calling build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Type safe builder for [AddonProductData]
 */
@JvmName(name = "buildAddonProductData")
public inline fun BuilderScope.build(crossinline block: AddonProductQuery.() -> Unit): AddonProductData {
    val s = AddonProductQuery(customScalarAdapters)
    block.invoke(s)
    return s.build()
}
