/*
 * Describes the fields read for one stop call: identity and naming, optional arrival and departure
 * times, coordinates, boarding option and transit state. The time sub-selections use __typename
 * plus a TransitTime fragment filled from ArrivalSelections. Location uses plain latitude and
 * longitude fields. The lists are built at class initialization leaf first, and getSelections on
 * the singleton returns the stop-call list.
 */
package app.graphql.selections;

public final class StopCallSelection {

    @org.jetbrains.annotations.NotNull
    public static final app.graphql.selections.StopCallSelection INSTANCE = new app.graphql.selections.StopCallSelection();

    @org.jetbrains.annotations.NotNull
    private static final java.util.List<com.apollographql.apollo.api.CompiledSelection> transitTimeUnionSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("TransitTime", kotlin.collections.CollectionsKt.listOf("TransitTime")).selections(app.graphql.selections.ArrivalSelections.INSTANCE.getArrivalFields()).build()});

    @org.jetbrains.annotations.NotNull
    private static final java.util.List<com.apollographql.apollo.api.CompiledSelection> transitTimeSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("TransitTime", kotlin.collections.CollectionsKt.listOf("TransitTime")).selections(app.graphql.selections.ArrivalSelections.INSTANCE.getArrivalFields()).build()});

    @org.jetbrains.annotations.NotNull
    private static final java.util.List<com.apollographql.apollo.api.CompiledSelection> coordinatesSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("latitude", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("longitude", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build()});

    @org.jetbrains.annotations.NotNull
    private static final java.util.List<com.apollographql.apollo.api.CompiledSelection> stopCallSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("name", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("description", no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("publicCode", no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("arrivalTime", no.calvadex.lib.api.operations.type.TransitTimeType.Companion.getType()).selections(app.graphql.selections.StopCallSelection.transitTimeUnionSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("departureTime", no.calvadex.lib.api.operations.type.TransitTimeType.Companion.getType()).selections(app.graphql.selections.StopCallSelection.transitTimeSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("location", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.LocationType.Companion.getType())).selections(app.graphql.selections.StopCallSelection.coordinatesSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("boarding", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.BoardingOption.Companion.getTypeAdapter())).build(), new com.apollographql.apollo.api.CompiledField.Builder("state", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.TransitState.Companion.getType())).build()});

    private StopCallSelection() {
    }

    @org.jetbrains.annotations.NotNull
    public final java.util.List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        // Returns the shared static list built once at class initialization.
        return app.graphql.selections.StopCallSelection.stopCallSelections;
    }
}
