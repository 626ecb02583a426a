/*
 * Lets a builder scope produce an OperationalFlag: a new OperationalFlagInputBuilder receives the
 * scope's scalar adapters, runs the block, then builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildSelection(block: OperationalFlagInputBuilder.() -> Unit): OperationalFlag =
    OperationalFlagInputBuilder(customScalarAdapters = customScalarAdapters).apply(block).build()
