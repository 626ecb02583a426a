package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Type safe builder for [AddonProductData]
 */
@JvmName(name = "buildAddonProductData")
public inline fun s_2.build(crossinline block: AddonProductQuery.() -> Unit): AddonProductData {
    // A new builder is made per call, so nothing set by one block carries into another.
    val s = AddonProductQuery(a())
    block.invoke(s)
    return s.b()
}
