package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.ObjectBuilder

@N_2
class TicketNeededForTripResultV2Query(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<ReadOnlyFieldMap11>(customScalarAdapters) {
  private val values = c()

  init {
    // This string must equal the schema's type name, including the _v2 suffix.
    g("TicketNeededForTripResult_v2")
  }

  override fun b(): ReadOnlyFieldMap11 = ReadOnlyFieldMap11(c())

  var ticketOffers: List<TicketOffer3> by values
}
