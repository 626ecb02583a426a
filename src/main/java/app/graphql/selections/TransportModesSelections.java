package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TransportModeDetails;

/**
 * Selection set holding only the transportModes_v2 field.
 */
public final class TransportModesSelections {
    public static final TransportModesSelections INSTANCE = new TransportModesSelections();

    private static final List<com.apollographql.apollo.api.CompiledSelection> typeFields;

    private static final List<com.apollographql.apollo.api.CompiledSelection> fields;

    static {
        List<com.apollographql.apollo.api.CompiledSelection> listOf;
        List listOf2;
        StringScalarType.StringScalarCompanion stringScalarCompanion = StringScalarType.Companion;
        // Each element selects __typename and a TransportModeDetails fragment built from
        // TransportModeSelections. Setting that class up here also sets up Delivery.
        listOf = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", com.apollographql.apollo.api.D_2.b(stringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("TransportModeDetails", kotlin.collections.F_2.l("TransportModeDetails")).selections(TransportModeSelections.INSTANCE.getFields()).build()});
        typeFields = listOf;
        // This is a one-field list whose field nests the list above, using the same wrapping as
        // the other plural fields here.
        listOf2 = kotlin.collections.F_2.l(new com.apollographql.apollo.api.CompiledField.Builder("transportModes_v2", com.apollographql.apollo.api.D_2.b(com.apollographql.apollo.api.D_2.a(com.apollographql.apollo.api.D_2.b(TransportModeDetails.Companion.getType())))).selections(listOf).build());
        fields = listOf2;
    }

    private TransportModesSelections() {
    }

    @k9.l_2
    public final List<com.apollographql.apollo.api.CompiledSelection> getFields() {
        return fields;
    }
}
