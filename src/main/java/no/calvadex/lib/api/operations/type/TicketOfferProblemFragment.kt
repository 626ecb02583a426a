/*
 * Builder for a TicketOfferProblem: property writes land in the shared __fields map, and build
 * wraps that map in a TicketOfferProblemMap.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.ZoneStringAdapter
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class TicketOfferProblemFragment(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<TicketOfferProblemMap>(customScalarAdapters) {
  /**
   * type passes through ZoneStringAdapter via BuilderProperty before storage, whereas message is
   * stored as given.
   */
  var type: TicketOfferProblemType2 by BuilderProperty(ZoneStringAdapter)

  override fun build(): TicketOfferProblemMap = TicketOfferProblemMap(__fields)

  var message: MessageMap by __fields

  init {
    // Sets __typename up front, so a built map carries it even if no property was written.
    __typename = "TicketOfferProblem"
  }
}
