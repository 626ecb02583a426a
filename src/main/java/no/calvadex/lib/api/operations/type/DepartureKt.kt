/*
 * Makes a ProductZoneToZoneProductDetailsMap by running the block on a new
 * ProductZoneToZoneProductDetailsType created with the scope's scalar adapters, then returning
 * what its build gives.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Type safe builder for [ProductZoneToZoneProductDetailsMap]
 */
@JvmName(name = "buildReadOnlyFieldMap6")
public inline fun BuilderScope.build(crossinline block: ProductZoneToZoneProductDetailsType.() -> Unit): ProductZoneToZoneProductDetailsMap {
    val s = ProductZoneToZoneProductDetailsType(customScalarAdapters)
    block.invoke(s)
    return s.build()
}
