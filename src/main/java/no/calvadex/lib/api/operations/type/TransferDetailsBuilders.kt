/*
 * Runs the caller's block on a new TransferDetailsQuery builder from this scope and returns the
 * built TransferDetailsMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.build(
    block: TransferDetailsQuery.() -> Unit,
): TransferDetailsMap {
    val builder = TransferDetailsQuery(customScalarAdapters)
    builder.block()
    return builder.build()
}
