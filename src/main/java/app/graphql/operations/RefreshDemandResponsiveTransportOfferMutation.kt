/*
 * Holds the compiled selections of a mutation that refreshes a demand-responsive transport offer
 * and returns the trip, reusing the trip fields from DemandResponsiveTransportTripSelections. Both
 * lists are built once, on first access to the object.
 */
package app.graphql.operations

import app.graphql.selections.DemandResponsiveTransportTripSelections
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportTrip
import no.calvadex.lib.api.operations.type.StringScalarType

/**
 * Selection tree of refreshDemandResponsiveTransportOffer: the nullable trip with its fragment fields.
 */
object RefreshDemandResponsiveTransportOfferMutation {
    /**
     * Declared before rootSelections because object properties initialize from top to bottom;
     * __typename decides whether the trip fragment's fields apply.
     */
    private val tripSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", CompiledNotNullType(StringScalarType.StringScalarCompanion.getType())).build(),
        CompiledFragment.Builder("DemandResponsiveTransport_Trip", listOf("DemandResponsiveTransport_Trip"))
            .selections(DemandResponsiveTransportTripSelections.INSTANCE.selections).build(),
    )

    /**
     * Takes no arguments, and the trip type is not wrapped as non-null, so a null refresh result
     * is valid.
     */
    val rootSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("refreshDemandResponsiveTransportOffer", DemandResponsiveTransportTrip.type)
            .selections(tripSelections).build(),
    )
}
