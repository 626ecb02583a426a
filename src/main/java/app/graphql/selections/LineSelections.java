/*
 * Builds, once when the class initializes, the Apollo compiled selection tree for a line. The tree
 * covers id, publicCode, destinationDisplay and direction, plus a default transport mode with its
 * color pair, a line color pair, and the authority's id and name. The static block assembles the
 * tree from the leaves upward, so each list is assigned before the field that nests it is built;
 * Java rejects reading a static final before it is definitely assigned. Each color node selects
 * __typename plus an inline fragment on Color whose fields come from ThemeVariantFields. Callers
 * reach the finished root list through INSTANCE.getLineFields().
 */
package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.AuthorityType;
import no.calvadex.lib.api.operations.type.ColorType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.LineColorType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TransportMode;
import no.calvadex.lib.api.operations.type.TransportModeColorType;
import no.calvadex.lib.api.operations.type.TransportModeDetails;

/** Selection set for line metadata (theme colors, transport mode, display strings). */
public final class LineSelections {
    /**
     * Sole instance, created before the static block runs because static initializers execute in
     * textual order; the empty constructor touches no lists, so that order causes no trouble.
     */
    @org.jetbrains.annotations.NotNull
    public static final LineSelections INSTANCE = new LineSelections();

    /**
     * Selections under the transport mode's color field: __typename followed by a Color fragment,
     * built from the local typename field and fragment builder declared at the top of the static
     * block.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> colorFragmentFields;
    /**
     * Same content as colorFragmentFields but built from fresh builder objects; it feeds the
     * transport mode's textColor field, so the two lists can be changed independently.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> nameColorFragmentFields;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> colorPairFields;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> transportModeFields;
    /**
     * Selections under lineColor.color; its content matches the other Color fragment lists in this
     * class.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> lineColorFragmentFields;
    /**
     * Despite its name, this list is used under lineColor.textColor, not under authority;
     * authority selects idNameFields instead.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> authorityColorFragmentFields;
    /**
     * Color pair for the line's own colors, the same shape as colorPairFields but nested under
     * lineColor rather than under the transport mode.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> lineColorPairFields;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> idNameFields;
    /**
     * Root list handed out by getLineFields; all seven fields are wrapped in CompiledNotNullType,
     * so none of them is declared nullable.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> lineFields;

    static {
        // Selecting __typename beside each Color fragment puts the concrete type name in the
        // response, which is what the fragment's type condition is matched against.
        com.apollographql.apollo.api.CompiledField typenameField = new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.StringScalarCompanion.getType())).build();
        // Type condition and possible types are both Color, so the fragment's fields apply when
        // the object's __typename is Color.
        com.apollographql.apollo.api.CompiledFragment.Builder colorFragmentBuilder = new com.apollographql.apollo.api.CompiledFragment.Builder("Color", kotlin.collections.CollectionsKt.listOf("Color"));
        ThemeVariantFields themeVariantFields = ThemeVariantFields.INSTANCE;
        colorFragmentFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{typenameField, colorFragmentBuilder.selections(themeVariantFields.getThemeFields()).build()});
        nameColorFragmentFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.StringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Color", kotlin.collections.CollectionsKt.listOf("Color")).selections(themeVariantFields.getThemeFields()).build()});
        // Both color and textColor are non-null ColorType objects, each with its own selection
        // list: colorFragmentFields and nameColorFragmentFields respectively.
        colorPairFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("color", new com.apollographql.apollo.api.CompiledNotNullType(ColorType.Companion.getType())).selections(colorFragmentFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("textColor", new com.apollographql.apollo.api.CompiledNotNullType(ColorType.Companion.getType())).selections(nameColorFragmentFields).build()});
        // transportMode is a leaf with no sub-selection, while colors expands into the color pair;
        // within this class only defaultTransportMode_v2 uses this list.
        transportModeFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("transportMode", new com.apollographql.apollo.api.CompiledNotNullType(TransportMode.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("colors", new com.apollographql.apollo.api.CompiledNotNullType(TransportModeColorType.Companion.getType())).selections(colorPairFields).build()});
        lineColorFragmentFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.StringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Color", kotlin.collections.CollectionsKt.listOf("Color")).selections(themeVariantFields.getThemeFields()).build()});
        authorityColorFragmentFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.StringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Color", kotlin.collections.CollectionsKt.listOf("Color")).selections(themeVariantFields.getThemeFields()).build()});
        lineColorPairFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("color", new com.apollographql.apollo.api.CompiledNotNullType(ColorType.Companion.getType())).selections(lineColorFragmentFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("textColor", new com.apollographql.apollo.api.CompiledNotNullType(ColorType.Companion.getType())).selections(authorityColorFragmentFields).build()});
        idNameFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(IdScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("name", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.StringScalarCompanion.getType())).build()});
        // The order of builders here is the field order of the root list: id, publicCode,
        // destinationDisplay, direction, defaultTransportMode_v2, lineColor, authority.
        lineFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(IdScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("publicCode", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.StringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("destinationDisplay", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.StringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("direction", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.StringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("defaultTransportMode_v2", new com.apollographql.apollo.api.CompiledNotNullType(TransportModeDetails.Companion.getType())).selections(transportModeFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("lineColor", new com.apollographql.apollo.api.CompiledNotNullType(LineColorType.Companion.getSchemaType())).selections(lineColorPairFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("authority", new com.apollographql.apollo.api.CompiledNotNullType(AuthorityType.Companion.getType())).selections(idNameFields).build()});
    }

    /**
     * Private so that INSTANCE remains the only instance.
     */
    private LineSelections() {
    }

    /**
     * Returns the same static list on every call, so any change made to it would be seen by every
     * caller.
     */
    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getLineFields() {
        return lineFields;
    }
}
