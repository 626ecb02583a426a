package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Each call starts from a new builder; build() runs only after block finishes normally.
 */
public inline fun s_2.buildSelection(block: OperationalFlagInputBuilder.() -> Unit): OperationalFlag =
    OperationalFlagInputBuilder(customScalarAdapters = a()).apply(block).build()
