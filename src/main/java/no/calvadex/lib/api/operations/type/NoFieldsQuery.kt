package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

/**
 * There are no properties and no init block; b wraps c() in CreateTicketFromOfferResult.
 */
@N_2
class NoFieldsQuery(
    customScalarAdapters: CustomScalarAdapters
) : C0_2<CreateTicketFromOfferResult>(customScalarAdapters) {
    override fun b(): CreateTicketFromOfferResult = CreateTicketFromOfferResult(c())
}
