package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Type safe builder for [ReadOnlyFieldMap6]
 */
@JvmName(name = "buildReadOnlyFieldMap6")
public inline fun s_2.build(crossinline block: ProductZoneToZoneProductDetailsType.() -> Unit): ReadOnlyFieldMap6 {
    val s = ProductZoneToZoneProductDetailsType(a())
    block.invoke(s)
    // Built from the same s the block configured, so calls made inside block take effect here.
    return s.b()
}
