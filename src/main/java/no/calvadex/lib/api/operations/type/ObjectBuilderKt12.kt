/*
 * Lets a BuilderScope make a SkipMfaProblemDataBuilder, run the caller's block on it, and return
 * the built SkipMfaProblemData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.build(
    block: SkipMfaProblemDataBuilder.() -> Unit,
): SkipMfaProblemData {
    val builder = SkipMfaProblemDataBuilder(customScalarAdapters)
    builder.block()
    return builder.build()
}
