package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

fun s_2.buildLegSummary(block: LegSummaryFragment.() -> Unit):
        LegSummary {
    // Each call gets a fresh builder, and b() runs after block, so everything it sets is kept.
    val obj = LegSummaryFragment(customScalarAdapters = this.a())
    obj.block()
    return obj.b()
}
