package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Builds a [ZoneInput] map by applying [block] to a new [ZoneInputBuilder].
 */
public inline fun BuilderScope.buildZoneInput(block: ZoneInputBuilder.() -> Unit): ZoneInput =
    ZoneInputBuilder(customScalarAdapters).apply(block).build()
