/*
 * Creates ZoneFields with the scope's adapters, applies the caller's block, and returns the built
 * Zone2.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildZone(block: ZoneFields.() -> Unit): Zone2 {
    val __zoneFields = ZoneFields(customScalarAdapters)
    __zoneFields.block()
    return __zoneFields.build()
}
