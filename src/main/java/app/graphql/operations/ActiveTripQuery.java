/*
 * Defines the selection set of a query for the active demand-responsive transport trip, which
 * takes no arguments. The trip's fields come from DemandResponsiveTransportTripSelections and are
 * read only when __typename is "DemandResponsiveTransport_Trip".
 */
package app.graphql.operations;

import java.util.List;

import app.graphql.selections.DemandResponsiveTransportTripSelections;
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportTrip;
import no.calvadex.lib.api.operations.type.StringScalarType;

public final class ActiveTripQuery {

    public static final ActiveTripQuery INSTANCE = new ActiveTripQuery();

    private static final List<com.apollographql.apollo.api.CompiledSelection> tripSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
            new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledFragment.Builder("DemandResponsiveTransport_Trip", kotlin.collections.CollectionsKt.listOf("DemandResponsiveTransport_Trip")).selections(DemandResponsiveTransportTripSelections.INSTANCE.getSelections()).build()
    });

    /**
     * Unlike most root fields in these operations, this type is not wrapped in
     * CompiledNotNullType, so a response may carry null here. When it does, tripSelections reads
     * nothing and callers get no trip object.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> rootSelections = kotlin.collections.CollectionsKt.listOf(
            new com.apollographql.apollo.api.CompiledField.Builder("activeDemandResponsiveTransportTrip", DemandResponsiveTransportTrip.Companion.getType())
                    .selections(tripSelections)
                    .build()
    );

    private ActiveTripQuery() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        return rootSelections;
    }
}
