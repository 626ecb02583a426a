/*
 * Describes which fields are read for a favorite place: its identity and type, its favorite lines,
 * each quay with the lines served there and their transport-mode colors, and the underlying place
 * object. The tree is assembled bottom-up from static lists, and each later list embeds earlier
 * ones by name. Declaration order must therefore keep every list above the one that uses it. Leaf
 * field sets come from DepartureFields, LineSelections, ThemeVariantFields, PlaceSelections and
 * LineFields, which get initialized as this class initializes. getSelections on the singleton
 * returns the root list, placeFields.
 */
package app.graphql.selections;

public final class PlaceSelection {

    @org.jetbrains.annotations.NotNull
    public static final app.graphql.selections.PlaceSelection INSTANCE = new app.graphql.selections.PlaceSelection();

    @org.jetbrains.annotations.NotNull
    private static final java.util.List<com.apollographql.apollo.api.CompiledSelection> lineFavoriteSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("LineFavorite", kotlin.collections.CollectionsKt.listOf("LineFavorite")).selections(app.graphql.selections.DepartureFields.INSTANCE.getSelections()).build()});

    @org.jetbrains.annotations.NotNull
    private static final java.util.List<com.apollographql.apollo.api.CompiledSelection> lineSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Line", kotlin.collections.CollectionsKt.listOf("Line")).selections(app.graphql.selections.LineSelections.INSTANCE.getLineFields()).build()});

    @org.jetbrains.annotations.NotNull
    private static final java.util.List<com.apollographql.apollo.api.CompiledSelection> favoriteLinesSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("isFavoriteLine", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.BooleanType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("line", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.LineType.Companion.getLineType())).selections(app.graphql.selections.PlaceSelection.lineSelections).build()});

    @org.jetbrains.annotations.NotNull
    private static final java.util.List<com.apollographql.apollo.api.CompiledSelection> colorUnionSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Color", kotlin.collections.CollectionsKt.listOf("Color")).selections(app.graphql.selections.ThemeVariantFields.INSTANCE.getThemeFields()).build()});

    @org.jetbrains.annotations.NotNull
    private static final java.util.List<com.apollographql.apollo.api.CompiledSelection> colorSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Color", kotlin.collections.CollectionsKt.listOf("Color")).selections(app.graphql.selections.ThemeVariantFields.INSTANCE.getThemeFields()).build()});

    @org.jetbrains.annotations.NotNull
    private static final java.util.List<com.apollographql.apollo.api.CompiledSelection> colorsSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("color", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.ColorType.Companion.getType())).selections(app.graphql.selections.PlaceSelection.colorUnionSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("textColor", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.ColorType.Companion.getType())).selections(app.graphql.selections.PlaceSelection.colorSelections).build()});

    @org.jetbrains.annotations.NotNull
    private static final java.util.List<com.apollographql.apollo.api.CompiledSelection> transportModeSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("transportMode", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.TransportMode.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("colors", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.TransportModeColorType.Companion.getType())).selections(app.graphql.selections.PlaceSelection.colorsSelections).build()});

    @org.jetbrains.annotations.NotNull
    private static final java.util.List<com.apollographql.apollo.api.CompiledSelection> quaysSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("description", no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.IdScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("lines", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.PlaceLineType.Companion.getType())))).selections(app.graphql.selections.PlaceSelection.favoriteLinesSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("publicCode", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("transportMode_v2", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.TransportModeDetails.Companion.getType())).selections(app.graphql.selections.PlaceSelection.transportModeSelections).build()});

    @org.jetbrains.annotations.NotNull
    private static final java.util.List<com.apollographql.apollo.api.CompiledSelection> stopPlaceSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("StopPlace_v2", kotlin.collections.CollectionsKt.listOf("StopPlace_v2")).selections(app.graphql.selections.LineFields.instance.getFields()).build()});

    @org.jetbrains.annotations.NotNull
    private static final java.util.List<com.apollographql.apollo.api.CompiledSelection> placeSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("IPlace_v2", kotlin.collections.CollectionsKt.listOf(new java.lang.String[]{"Place_v2", "StopPlace_v2"})).selections(app.graphql.selections.PlaceSelections.INSTANCE.getFields()).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("StopPlace_v2", kotlin.collections.CollectionsKt.listOf("StopPlace_v2")).selections(app.graphql.selections.PlaceSelection.stopPlaceSelections).build()});

    @org.jetbrains.annotations.NotNull
    private static final java.util.List<com.apollographql.apollo.api.CompiledSelection> placeFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.IdScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("description", no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("geoPlaceId", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("favoriteLines", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.LineFavoriteType.Companion.getType())))).selections(app.graphql.selections.PlaceSelection.lineFavoriteSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("quays", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.QuayOnFavoritePlaceType.Companion.getType())))).selections(app.graphql.selections.PlaceSelection.quaysSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("place", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.IPlaceType.Companion.getType())).selections(app.graphql.selections.PlaceSelection.placeSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("type", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.FavoritePlaceType.Companion.getType())).build()});

    private PlaceSelection() {
    }

    @org.jetbrains.annotations.NotNull
    public final java.util.List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        // Returns the shared static list itself rather than building a new one on each call.
        return app.graphql.selections.PlaceSelection.placeFields;
    }
}
