/*
 * Builds the compiled selection for a transport mode entry: a non-null transportMode value and a
 * colors object holding color and textColor. Each color object selects __typename and a Color
 * fragment, the colors object selects the two color fields, and the top-level list selects colors
 * and transportMode. The static block builds these four lists from inner to outer so each one
 * exists before it is nested. TransportModesSelections embeds the result of getFields in its
 * TransportModeDetails fragment.
 */
package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.ColorType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TransportMode;
import no.calvadex.lib.api.operations.type.TransportModeColorType;

public final class TransportModeSelections {
    public static final TransportModeSelections INSTANCE = new TransportModeSelections();

    private static final List<com.apollographql.apollo.api.CompiledSelection> colorFields;

    private static final List<com.apollographql.apollo.api.CompiledSelection> colorTypeFields;

    private static final List<com.apollographql.apollo.api.CompiledSelection> colorsFields;

    /**
     * The outermost list, which getFields returns. It nests colorsFields, which in turn nests both
     * color lists.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> fields;

    static {
        List<com.apollographql.apollo.api.CompiledSelection> listOf;
        List<com.apollographql.apollo.api.CompiledSelection> listOf2;
        List<com.apollographql.apollo.api.CompiledSelection> listOf3;
        List<com.apollographql.apollo.api.CompiledSelection> listOf4;
        StringScalarType.StringScalarCompanion stringScalarCompanion = StringScalarType.Companion;
        // Each color entry selects __typename plus a Color fragment filled from
        // ThemeVariantFields.INSTANCE.getThemeFields(). The first use of this class therefore also triggers
        // ThemeVariantFields's static setup.
        listOf = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(stringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Color", kotlin.collections.CollectionsKt.listOf("Color")).selections(ThemeVariantFields.INSTANCE.getThemeFields()).build()});
        colorFields = listOf;
        // colorTypeFields is a second list with the same two entries as colorFields. textColor
        // nests this list while color nests the first, so editing one list leaves the other as it
        // is.
        listOf2 = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(stringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Color", kotlin.collections.CollectionsKt.listOf("Color")).selections(ThemeVariantFields.INSTANCE.getThemeFields()).build()});
        colorTypeFields = listOf2;
        ColorType.Companion companion = ColorType.Companion;
        // color and textColor share the non-null ColorType type; only the instances of their
        // nested selection lists differ.
        listOf3 = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("color", new com.apollographql.apollo.api.CompiledNotNullType(companion.getType())).selections(listOf).build(), new com.apollographql.apollo.api.CompiledField.Builder("textColor", new com.apollographql.apollo.api.CompiledNotNullType(companion.getType())).selections(listOf2).build()});
        colorsFields = listOf3;
        // colors is typed by TransportModeColorType and transportMode by TransportMode, both
        // non-null, and only colors carries a nested selection.
        listOf4 = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("colors", new com.apollographql.apollo.api.CompiledNotNullType(TransportModeColorType.Companion.getType())).selections(listOf3).build(), new com.apollographql.apollo.api.CompiledField.Builder("transportMode", new com.apollographql.apollo.api.CompiledNotNullType(TransportMode.Companion.getType())).build()});
        fields = listOf4;
    }

    private TransportModeSelections() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getFields() {
        return fields;
    }
}
