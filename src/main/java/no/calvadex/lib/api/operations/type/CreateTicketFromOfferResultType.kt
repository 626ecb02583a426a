package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.T0_2
import com.apollographql.apollo.api.q_2

class CreateTicketFromOfferResultType {
    // Describes the union and creates builders for it.
    companion object : q_2<CreateTicketFromOfferResultBuilder> {
        /**
         * Member types are listed after the union name in a fixed order: success first, then
         * problem.
         */
        public val type: T0_2 = T0_2(
            "CreateTicketFromOfferResult",
            CreateTicketFromOfferSuccessType.type,
            CreateTicketFromOfferProblemType.type
        )

        /**
         * Each call returns a new builder tied to the adapters passed in.
         */
        public override fun a(customScalarAdapters: CustomScalarAdapters): CreateTicketFromOfferResultBuilder =
            CreateTicketFromOfferResultBuilder(customScalarAdapters)
    }
}
