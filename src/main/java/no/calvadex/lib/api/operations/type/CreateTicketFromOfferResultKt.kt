/*
 * Builds a CreateTicketFromOfferResult through a NoFieldsQuery; setting __typename after the block
 * overrides any typename the block assigned.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.build(typename: String,
    block: NoFieldsQuery.() -> Unit): CreateTicketFromOfferResult {
    val query = NoFieldsQuery(customScalarAdapters)
    block.invoke(query)
    query.__typename = typename
    return query.build()
}
