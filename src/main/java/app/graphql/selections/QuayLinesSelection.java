/*
 * Describes the fields read for a quay and the lines that call there. It asks for __typename, a
 * Quay fragment whose fields come from DeparturePlaceFields, and a lines list expanded through a
 * Line fragment from LineSelections. getSelections on the singleton returns the quay-level list,
 * which is built at class initialization after the line list it embeds.
 */
package app.graphql.selections;

public final class QuayLinesSelection {

    @org.jetbrains.annotations.NotNull
    public static final app.graphql.selections.QuayLinesSelection INSTANCE = new app.graphql.selections.QuayLinesSelection();

    @org.jetbrains.annotations.NotNull
    private static final java.util.List<com.apollographql.apollo.api.CompiledSelection> lineSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Line", kotlin.collections.CollectionsKt.listOf("Line")).selections(app.graphql.selections.LineSelections.INSTANCE.getLineFields()).build()});

    @org.jetbrains.annotations.NotNull
    private static final java.util.List<com.apollographql.apollo.api.CompiledSelection> quaySelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Quay", kotlin.collections.CollectionsKt.listOf("Quay")).selections(app.graphql.selections.DeparturePlaceFields.Instance.getFields()).build(), new com.apollographql.apollo.api.CompiledField.Builder("lines", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.LineType.Companion.getLineType())))).selections(app.graphql.selections.QuayLinesSelection.lineSelections).build()});

    private QuayLinesSelection() {
    }

    @org.jetbrains.annotations.NotNull
    public final java.util.List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        return app.graphql.selections.QuayLinesSelection.quaySelections;
    }
}
