/*
 * Wraps the list from TransportModeSelections as the element selection of a required
 * transportModes_v2 list. This gives the compiled selection [TransportModeDetails!]!, with
 * __typename plus a TransportModeDetails fragment for each element. Both lists are built once at
 * class load, and getFields returns the outer one through INSTANCE.
 */
package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TransportModeDetails;

public final class TransportModesSelections {
    public static final TransportModesSelections INSTANCE = new TransportModesSelections();

    private static final List<com.apollographql.apollo.api.CompiledSelection> typeFields;

    private static final List<com.apollographql.apollo.api.CompiledSelection> fields;

    static {
        List<com.apollographql.apollo.api.CompiledSelection> listOf;
        List listOf2;
        StringScalarType.StringScalarCompanion stringScalarCompanion = StringScalarType.Companion;
        // Reading TransportModeSelections.INSTANCE runs that class's static block, and
        // ThemeVariantFields's through it, before this list is assembled.
        listOf = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(stringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("TransportModeDetails", kotlin.collections.CollectionsKt.listOf("TransportModeDetails")).selections(TransportModeSelections.INSTANCE.getFields()).build()});
        typeFields = listOf;
        // A single-field list: transportModes_v2 is the only top-level selection this class
        // exposes.
        listOf2 = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("transportModes_v2", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(TransportModeDetails.Companion.getType())))).selections(listOf).build());
        fields = listOf2;
    }

    private TransportModesSelections() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getFields() {
        return fields;
    }
}
