/*
 * Wraps AccessibilitySectionQuery construction: it uses the scope's adapters, runs the caller's
 * block on the builder, then builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.build(block: AccessibilitySectionQuery.() -> Unit): AccessibilitySectionData {
    val localBuilder = AccessibilitySectionQuery(customScalarAdapters = customScalarAdapters)
    localBuilder.block()
    return localBuilder.build()
}
