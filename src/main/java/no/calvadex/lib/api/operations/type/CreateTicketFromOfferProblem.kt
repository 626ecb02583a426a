/*
 * Describes the GraphQL object type "CreateTicketFromOfferProblem" through its companion, which
 * holds the schema ObjectType and serves as the builder factory for it; the class itself has no
 * members.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class CreateTicketFromOfferProblem {

    companion object : BuilderFactory<CreateTicketFromOfferProblemBuilder> {
        val type: ObjectType =
                ObjectType.Builder("CreateTicketFromOfferProblem").build()

        /**
         * Each call makes a new builder bound to the given scalar adapters, so builders never
         * share state.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): CreateTicketFromOfferProblemBuilder =
                CreateTicketFromOfferProblemBuilder(customScalarAdapters)
    }
}
