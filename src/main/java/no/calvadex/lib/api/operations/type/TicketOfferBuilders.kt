/*
 * Runs the block on a new TicketOfferFragment builder that shares the scope's adapters, then
 * returns the ReadOnlyFieldsMap4 it builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildTicketOfferFragment(block: TicketOfferFragment.() -> Unit): ReadOnlyFieldsMap4 {
  return TicketOfferFragment(customScalarAdapters).apply(block).build()
}
