/*
 * Selects a stop place together with its quays, and each quay carries the selection from
 * QuayLinesSelection. The quay child list is built first and attached to the quays field of the
 * top-level list, following the declaration order Java requires for static fields.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledGraphQL;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.QuayType;
import no.calvadex.lib.api.operations.type.StopPlaceType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * GraphQL selections for stop place quays
 */
public final class StopPlaceQuaysFields {
    @org.jetbrains.annotations.NotNull
    public static final StopPlaceQuaysFields INSTANCE = new StopPlaceQuaysFields();
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> quaySelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
        new com.apollographql.apollo.api.CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Quay", CollectionsKt.listOf("Quay")).selections(QuayLinesSelection.INSTANCE.getSelections()).build()});
    /**
     * For StopPlace_v2 objects, the fields from LineFields are merged in. The quays list and its
     * entries are non-null. The omitQuaysWithoutDepartures argument takes its value from the
     * operation variable of the same name, so each request decides its value.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> selections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
        new com.apollographql.apollo.api.CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("StopPlace_v2", CollectionsKt.listOf("StopPlace_v2")).selections(LineFields.instance.getFields()).build(), new com.apollographql.apollo.api.CompiledField.Builder("quays", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(QuayType.Companion.getType())))).arguments(CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledArgument.Builder(StopPlaceType.Companion.getOmitQuaysWithoutDepartures()).value(new com.apollographql.apollo.api.CompiledVariable("omitQuaysWithoutDepartures")).build())).selections(quaySelections).build()});

    private StopPlaceQuaysFields() {
    }

    /**
     * Returns the static list built at class load.
     */
    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        return selections;
    }
}
