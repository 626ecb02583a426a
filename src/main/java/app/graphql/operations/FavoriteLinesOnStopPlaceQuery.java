/*
 * Builds the Apollo compiled selection tree for the favoriteLinesOnStopPlace root field once, when
 * the class loads, and exposes it through a singleton. QUAY_SELECTIONS describes each returned
 * quay and is nested inside ROOT_SELECTIONS. ROOT_SELECTIONS also binds four arguments to
 * operation variables, and getSelections returns it. Java runs static initializers in source
 * order, so QUAY_SELECTIONS has to be declared above ROOT_SELECTIONS; otherwise the root would
 * capture null.
 */
package app.graphql.operations;

import java.util.List;

import app.graphql.selections.QuayDeparturesFields;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.QuayType;
import no.calvadex.lib.api.operations.type.StringScalarType;

public final class FavoriteLinesOnStopPlaceQuery {

    @org.jetbrains.annotations.NotNull
    public static final FavoriteLinesOnStopPlaceQuery INSTANCE = new FavoriteLinesOnStopPlaceQuery();

    /**
     * __typename is selected before the Quay fragment so each element can be matched against the
     * fragment's single type condition, Quay. The fragment's fields come from
     * QuayDeparturesFields.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> QUAY_SELECTIONS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
            new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledFragment.Builder("Quay", kotlin.collections.CollectionsKt.listOf("Quay")).selections(QuayDeparturesFields.Instance.getFields()).build()
    });

    /**
     * The field type is a non-null list of non-null quays, so neither the list nor any element may
     * be null in a response. Each argument definition comes from OperationVariables, and its value
     * is the variable of the same name. For example, the stopPlaceId argument is filled from
     * $stopPlaceId at run time. The four arguments appear in alphabetical order.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> ROOT_SELECTIONS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder(
            "favoriteLinesOnStopPlace",
            new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(QuayType.Companion.getType())))
    ).arguments(kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledArgument[]{
            new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getDeparturesPerLine2()).value(new com.apollographql.apollo.api.CompiledVariable("departuresPerLine")).build(),
            new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getIncludeCancelledTrips2()).value(new com.apollographql.apollo.api.CompiledVariable("includeCancelledTrips")).build(),
            new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getStartTime()).value(new com.apollographql.apollo.api.CompiledVariable("startTime")).build(),
            new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getStopPlaceId()).value(new com.apollographql.apollo.api.CompiledVariable("stopPlaceId")).build()
    })).selections(QUAY_SELECTIONS).build());

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private FavoriteLinesOnStopPlaceQuery() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        // Returns the same prebuilt list on every call; the tree is never rebuilt.
        return ROOT_SELECTIONS;
    }
}
