package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.ColorType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TransportMode;
import no.calvadex.lib.api.operations.type.TransportModeColorType;

/**
 * Selection set for a transport mode together with its pair of colors.
 */
public final class TransportModeSelections {
    public static final TransportModeSelections INSTANCE = new TransportModeSelections();

    private static final List<com.apollographql.apollo.api.CompiledSelection> colorFields;

    private static final List<com.apollographql.apollo.api.CompiledSelection> colorTypeFields;

    private static final List<com.apollographql.apollo.api.CompiledSelection> colorsFields;

    private static final List<com.apollographql.apollo.api.CompiledSelection> fields;

    static {
        List<com.apollographql.apollo.api.CompiledSelection> listOf;
        List<com.apollographql.apollo.api.CompiledSelection> listOf2;
        List<com.apollographql.apollo.api.CompiledSelection> listOf3;
        List<com.apollographql.apollo.api.CompiledSelection> listOf4;
        StringScalarType.StringScalarCompanion stringScalarCompanion = StringScalarType.Companion;
        // Each color entry selects __typename plus a Color fragment filled from
        // Delivery.INSTANCE.getFields(). The first use of this class therefore also triggers
        // Delivery's static setup.
        listOf = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", com.apollographql.apollo.api.D_2.b(stringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Color", kotlin.collections.F_2.l("Color")).selections(Delivery.INSTANCE.getFields()).build()});
        colorFields = listOf;
        // textColor gets its own list with the same content, so editing one list does not change
        // the other.
        listOf2 = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", com.apollographql.apollo.api.D_2.b(stringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Color", kotlin.collections.F_2.l("Color")).selections(Delivery.INSTANCE.getFields()).build()});
        colorTypeFields = listOf2;
        ColorType.Companion companion = ColorType.Companion;
        // color nests the first list and textColor the second, so both must exist before this
        // line.
        listOf3 = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("color", com.apollographql.apollo.api.D_2.b(companion.getType())).selections(listOf).build(), new com.apollographql.apollo.api.CompiledField.Builder("textColor", com.apollographql.apollo.api.D_2.b(companion.getType())).selections(listOf2).build()});
        colorsFields = listOf3;
        // colors nests colorsFields, while transportMode is a leaf with no sub-selection.
        listOf4 = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("colors", com.apollographql.apollo.api.D_2.b(TransportModeColorType.Companion.getType())).selections(listOf3).build(), new com.apollographql.apollo.api.CompiledField.Builder("transportMode", com.apollographql.apollo.api.D_2.b(TransportMode.Companion.getType())).build()});
        fields = listOf4;
    }

    private TransportModeSelections() {
    }

    @k9.l_2
    public final List<com.apollographql.apollo.api.CompiledSelection> getFields() {
        return fields;
    }
}
