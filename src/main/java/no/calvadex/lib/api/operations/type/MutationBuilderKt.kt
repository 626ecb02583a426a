/*
 * Builds CreateTicketFromOfferProblemData inside a builder scope by creating a builder with the
 * scope's adapters, running the caller's block on it, then calling build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildCreateTicketFromOfferProblem(block:
    CreateTicketFromOfferProblemBuilder.() -> Unit): CreateTicketFromOfferProblemData {
    val builder = CreateTicketFromOfferProblemBuilder(customScalarAdapters)
    builder.block()
    return builder.build()
}
