/*
 * Runs block on a new TicketProductInformationBuilder with the scope's adapters, then returns its
 * build() as TicketProductInformationData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.build(crossinline block:
    TicketProductInformationBuilder.() -> Unit): TicketProductInformationData {
    return TicketProductInformationBuilder(customScalarAdapters).apply {
        run(block)
    }.build()
}
