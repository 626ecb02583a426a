/*
 * Defines the GraphQL union TicketsForTripResult_v3 over four member result types. Its companion
 * is the builder factory for the union and creates an OptionsInputBuilder with the supplied scalar
 * adapters on each call.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType

class TicketsForTripResultV3Type {
  companion object : BuilderFactory<OptionsInputBuilder> {
    val type: UnionType = UnionType("TicketsForTripResult_v3", ValidTicketsForTripResultType.type, AdditionalZonesNeededForTripResultV2Type.definition, TicketNeededForTripResultType.type, PartiallySupportedTripResultType.type)

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): OptionsInputBuilder = OptionsInputBuilder(customScalarAdapters)
  }
}
