package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Each call sets up its own new LineSummaryType, then returns what b() produces from it.
 */
inline fun s_2.buildLineSummary(block: LineSummaryType.() -> Unit): LineSummaryData =
    LineSummaryType(a()).apply(block).b()
