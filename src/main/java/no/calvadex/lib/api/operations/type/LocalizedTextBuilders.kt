/*
 * Lets a builder scope produce a LocalizedTextMap: a new builder receives the scope's scalar
 * adapters, runs the block, then builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildObject(block: LocalizedTextBuilder.() -> Unit): LocalizedTextMap =
    LocalizedTextBuilder(customScalarAdapters = customScalarAdapters).apply(block).build()
