/*
 * Lets a BuilderScope create an OpeningHoursDayType with its adapters, apply block to it, and
 * return the built ObjectValue.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.openingHoursDay(block: OpeningHoursDayType.() -> kotlin.Unit): ObjectValue {
    val builder = OpeningHoursDayType(customScalarAdapters)
    block(builder)
    return builder.build()
}
