package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public inline fun s_2.build(crossinline block:
    MobilityServiceOpeningHours.() -> Unit): MobilityServiceOpeningHoursMap {
    // Values set inside block are in place before b() builds the result.
    return MobilityServiceOpeningHours(a()).apply {
        run(block)
    }.b()
}
