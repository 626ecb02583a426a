/*
 * Builds a LineSummaryData inside a BuilderScope by applying the block to a fresh LineSummaryType
 * and then calling build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildLineSummary(block: LineSummaryType.() -> Unit): LineSummaryData =
    LineSummaryType(customScalarAdapters).apply(block).build()
