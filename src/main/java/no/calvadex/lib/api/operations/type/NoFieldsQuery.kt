package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

/**
 * There are no properties and no init block; b wraps __fields in CreateTicketFromOfferResult.
 */
@DataBuilderDsl
class NoFieldsQuery(
    customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<CreateTicketFromOfferResult>(customScalarAdapters) {
    override fun build(): CreateTicketFromOfferResult = CreateTicketFromOfferResult(__fields)
}
