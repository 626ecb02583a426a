/*
 * Builds RefundableTicketInformationData by running the caller's block on a builder that shares
 * the scope's scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildPrice(block: RefundableTicketInformationBuilder.() -> Unit): RefundableTicketInformationData {
    return RefundableTicketInformationBuilder(customScalarAdapters).apply { block() }.build()
}
