package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Type safe builder for [ReadOnlyFieldMap5]
 */
@JvmName(name = "buildReadOnlyFieldMap5")
public inline fun s_2.build(crossinline block: ProductPriceVariableType2.() -> Unit): ReadOnlyFieldMap5 {
    val s = ProductPriceVariableType2(a())
    // block is crossinline, so it cannot return from the caller partway through the build.
    block.invoke(s)
    return s.b()
}
