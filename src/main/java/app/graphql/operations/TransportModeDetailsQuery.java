/*
 * Holds the selection tree for transportModeDetails, a root field with no arguments that returns a
 * non-null list of non-null entries. Each entry carries a transportMode leaf and a colors object
 * with color and textColor, and each colour is read through a Color fragment whose fields come
 * from ThemeVariantFields. The colour lists have the same shape as JourneyQuery's lineColor
 * selections but are built separately here. They are declared leaves first so each static list
 * exists before the list that nests it is initialized.
 */
package app.graphql.operations;

import java.util.List;

import app.graphql.selections.ThemeVariantFields;
import no.calvadex.lib.api.operations.type.ColorType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TransportMode;
import no.calvadex.lib.api.operations.type.TransportModeColorType;
import no.calvadex.lib.api.operations.type.TransportModeDetails;

public final class TransportModeDetailsQuery {

    @org.jetbrains.annotations.NotNull
    public static final TransportModeDetailsQuery INSTANCE = new TransportModeDetailsQuery();

    /**
     * This list and COLOR_FRAGMENT_SELECTIONS hold identical selections, one for color and one for
     * textColor. __typename comes first so the Color fragment can be matched.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> COLOR_SELECTIONS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
            new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledFragment.Builder("Color", kotlin.collections.CollectionsKt.listOf("Color")).selections(ThemeVariantFields.INSTANCE.getThemeFields()).build()
    });

    /**
     * Used only for textColor, so editing this list alone changes textColor without touching
     * color.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> COLOR_FRAGMENT_SELECTIONS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
            new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledFragment.Builder("Color", kotlin.collections.CollectionsKt.listOf("Color")).selections(ThemeVariantFields.INSTANCE.getThemeFields()).build()
    });

    /**
     * Both colour fields are non-null, so every colors object yields a colour and a text colour.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> COLOR_FIELDS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
            new com.apollographql.apollo.api.CompiledField.Builder("color", new com.apollographql.apollo.api.CompiledNotNullType(ColorType.Companion.getType())).selections(COLOR_SELECTIONS).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("textColor", new com.apollographql.apollo.api.CompiledNotNullType(ColorType.Companion.getType())).selections(COLOR_FRAGMENT_SELECTIONS).build()
    });

    /**
     * transportMode has no selections call because it is a leaf. colors is non-null and nests
     * COLOR_FIELDS.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> TRANSPORT_MODE_FIELDS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
            new com.apollographql.apollo.api.CompiledField.Builder("transportMode", new com.apollographql.apollo.api.CompiledNotNullType(TransportMode.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("colors", new com.apollographql.apollo.api.CompiledNotNullType(TransportModeColorType.Companion.getType())).selections(COLOR_FIELDS).build()
    });

    /**
     * No arguments are attached, so the operation needs no variables. The list type lets the
     * response be empty but never null, and it lets no entry be null.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> ROOT_SELECTIONS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder(
            "transportModeDetails",
            new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(TransportModeDetails.Companion.getType())))
    ).selections(TRANSPORT_MODE_FIELDS).build());

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private TransportModeDetailsQuery() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        // Returns the shared root list created at class load.
        return ROOT_SELECTIONS;
    }
}
