/*
 * Builds a Quay inside a builder scope by applying the block to a new QuayBuilder that shares the
 * scope's adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.quay(block: QuayBuilder.() -> Unit): Quay = QuayBuilder(this.customScalarAdapters).apply(block).build()
