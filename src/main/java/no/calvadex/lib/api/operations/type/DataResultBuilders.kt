package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Creates a fresh builder, applies [block] to it and returns the built result.
 */
fun BuilderScope.buildDataResult(block: DeparturesByLineBuilder.() -> Unit): DataResult = DeparturesByLineBuilder(customScalarAdapters).apply(block).build()
