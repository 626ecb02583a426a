/*
 * Builds the selection tree for planTrip_v3 as three nested levels: the root field with five
 * arguments, its trips field, and each trip read through a Trip_v2 fragment whose fields come from
 * RouteFields. The lists are declared innermost first because static initializers run in source
 * order and each level captures the one below it when it is built. getSelections on the singleton
 * returns the root.
 */
package app.graphql.operations;

import java.util.List;

import app.graphql.selections.RouteFields;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TripPlanResult;
import no.calvadex.lib.api.operations.type.TripV2Type;

public final class PlanTripQuery {

    @org.jetbrains.annotations.NotNull
    public static final PlanTripQuery INSTANCE = new PlanTripQuery();

    /**
     * __typename comes first so each trip can be matched to the Trip_v2 fragment. Route details
     * come from RouteFields.getRouteFields.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> TRIP_SELECTIONS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
            new com.apollographql.apollo.api.CompiledField.Builder(
                    "__typename",
                    new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())
            ).build(),
            new com.apollographql.apollo.api.CompiledFragment.Builder(
                    "Trip_v2",
                    kotlin.collections.CollectionsKt.listOf("Trip_v2")
            ).selections(RouteFields.INSTANCE.getRouteFields()).build()
    });

    /**
     * trips is the only field selected on the plan result. It is a non-null list of non-null
     * trips, so an empty list is valid but a null list or a null entry is not.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> TRIPS_SELECTIONS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder(
            "trips",
            new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(TripV2Type.Companion.getType())))
    ).selections(TRIP_SELECTIONS).build());

    /**
     * The result is a non-null TripPlanResult. Each of the five arguments is defined in
     * OperationVariables and takes its value from the variable of the same name: clientContext,
     * destinations, includeDirectModes, publicTransport and timeAdjustments. Adding an argument
     * therefore needs both a definition there and a CompiledVariable with a matching name here.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> ROOT_SELECTIONS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder(
            "planTrip_v3",
            new com.apollographql.apollo.api.CompiledNotNullType(TripPlanResult.Companion.getType())
    ).arguments(kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledArgument[]{
            new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getClientContext()).value(new com.apollographql.apollo.api.CompiledVariable("clientContext")).build(),
            new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getDestinations()).value(new com.apollographql.apollo.api.CompiledVariable("destinations")).build(),
            new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getIncludeDirectModes()).value(new com.apollographql.apollo.api.CompiledVariable("includeDirectModes")).build(),
            new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getPublicTransport()).value(new com.apollographql.apollo.api.CompiledVariable("publicTransport")).build(),
            new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getTimeAdjustments()).value(new com.apollographql.apollo.api.CompiledVariable("timeAdjustments")).build()
    })).selections(TRIPS_SELECTIONS).build());

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private PlanTripQuery() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        // Returns the shared root list built at class load.
        return ROOT_SELECTIONS;
    }
}
