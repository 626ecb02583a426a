/*
 * Configures a new DestinationsOutputBuilder with the caller's block, using the scope's adapters,
 * and returns its build result.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildWith(
    block: DestinationsOutputBuilder.() -> Unit
): OnTicketValidityProblemData {
    val builder = DestinationsOutputBuilder(customScalarAdapters)
    block(builder)
    return builder.build()
}
