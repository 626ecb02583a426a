package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public fun s_2.openingHoursDay(block: OpeningHoursDayType.() -> kotlin.Unit): ObjectValue {
    val builder = OpeningHoursDayType(a())
    // block runs before b(), so its settings shape the returned ObjectValue.
    block(builder)
    return builder.b()
}
