package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType

class TicketsForTripResultType {
    /**
     * The union's members are the type values of six other companions, so reading this type also
     * initialises them. A new member must be added to this array.
     */
    companion object : BuilderFactory<TicketsForTripResultBuilder> {
        /**
         * The GraphQL type representation for the tickets for trip v4 result.
         *
         * This is a union type `TicketsForTripResult_v4` which can represent one of the following types:
         * - `UnsupportedType`
         * - `ValidTicketType`
         * - `AdditionalZonesNeededType`
         * - `ZoneTicketType`
         * - `PartiallySupportedType`
         * - `TicketNeededType`
         */
        val type: UnionType = UnionType(
                "TicketsForTripResult_v4",
                *arrayOf(
                    UnsupportedType.type,
                    ValidTicketType.type,
                    AdditionalZonesNeededType.schemaType,
                    ZoneTicketType.type,
                    PartiallySupportedType.type,
                    TicketNeededType.type
                )
            )

        /**
         * Creates a new instance of the TicketsForTripResultBuilder.
         *
         * @param customScalarAdapters Custom scalar adapters for this input builder.
         * @return A new instance of TicketsForTripResultBuilder.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TicketsForTripResultBuilder {
            // Each call returns a new builder, so two results built from the same adapters never
            // share fields.
            return TicketsForTripResultBuilder(customScalarAdapters)
        }
    }
}
