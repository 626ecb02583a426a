/*
 * Declares the GraphQL union CreateTicketFromOfferResult with the success and problem types as
 * members, and its companion doubles as the builder factory, so callers get both the type
 * description and new result builders from one object.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.BuilderFactory

class CreateTicketFromOfferResultType {
    // Describes the union and creates builders for it.
    companion object : BuilderFactory<CreateTicketFromOfferResultBuilder> {
        public val type: UnionType = UnionType(
            "CreateTicketFromOfferResult",
            CreateTicketFromOfferSuccessType.type,
            CreateTicketFromOfferProblem.type
        )

        public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): CreateTicketFromOfferResultBuilder =
            CreateTicketFromOfferResultBuilder(customScalarAdapters)
    }
}
