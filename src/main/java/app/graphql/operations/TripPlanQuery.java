/*
 * Defines the selection set of a trip planning query that takes six variables, including a cursor,
 * and returns one non-null result. The result's fields come from TripSearchPage and are read only
 * when __typename is "TripPlanResult_v2".
 */
package app.graphql.operations;

import java.util.List;

import app.graphql.selections.TripSearchPage;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TripPlanResult;

public final class TripPlanQuery {

    public static final TripPlanQuery INSTANCE = new TripPlanQuery();

    /**
     * Only one possible type is listed, so for any other __typename nothing beyond __typename
     * itself is read. This list sits above rootSelections because the initializer of
     * rootSelections reads it.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> tripPlanResultSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
            new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledFragment.Builder("TripPlanResult_v2", kotlin.collections.CollectionsKt.listOf("TripPlanResult_v2")).selections(TripSearchPage.instance.getSelections()).build()
    });

    /**
     * Each of the six arguments is bound to a variable of the same name, listed alphabetically:
     * clientContext, cursor, destinations, includeDirectModes, publicTransport, timeAdjustments.
     * CompiledVariable binds by name, so the variables map supplied when the query runs must use
     * these exact keys.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> rootSelections = kotlin.collections.CollectionsKt.listOf(
            new com.apollographql.apollo.api.CompiledField.Builder("planTrip_v3", new com.apollographql.apollo.api.CompiledNotNullType(TripPlanResult.Companion.getType()))
                    .arguments(kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledArgument[]{
                            new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getClientContext()).value(new com.apollographql.apollo.api.CompiledVariable("clientContext")).build(),
                            new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getCursor()).value(new com.apollographql.apollo.api.CompiledVariable("cursor")).build(),
                            new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getDestinations()).value(new com.apollographql.apollo.api.CompiledVariable("destinations")).build(),
                            new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getIncludeDirectModes()).value(new com.apollographql.apollo.api.CompiledVariable("includeDirectModes")).build(),
                            new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getPublicTransport()).value(new com.apollographql.apollo.api.CompiledVariable("publicTransport")).build(),
                            new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getTimeAdjustments()).value(new com.apollographql.apollo.api.CompiledVariable("timeAdjustments")).build()
                    }))
                    .selections(tripPlanResultSelections)
                    .build()
    );

    private TripPlanQuery() {
    }

    /**
     * Every call returns the same list object, so all callers share it, and a change made through
     * one reference would be seen by all.
     */
    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        return rootSelections;
    }
}
