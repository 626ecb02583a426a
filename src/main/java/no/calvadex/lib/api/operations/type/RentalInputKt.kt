package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Builds a [RentalInput] map by applying [block] to a new [RentalInputBuilder].
 */
public inline fun BuilderScope.buildRentalInput(block: RentalInputBuilder.() -> Unit): RentalInput =
    RentalInputBuilder(customScalarAdapters).apply(block).build()
