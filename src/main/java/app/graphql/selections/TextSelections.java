/*
 * Holds one flat two-field selection list, built once when the class is initialized and shared
 * through INSTANCE.
 */
package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Title and description pair. Both fields take the string type wrapped in CompiledNotNullType.
 */
public final class TextSelections {
    @org.jetbrains.annotations.NotNull
    public static final TextSelections INSTANCE = new TextSelections();

    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> selections;

    private TextSelections() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        // Returns the static list itself, so every caller receives the same object.
        return selections;
    }

    static {
        StringScalarType.StringScalarCompanion stringType;
        // stringType is set in the title entry and reused by description, so title must stay
        // first.
        selections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
                new com.apollographql.apollo.api.CompiledField.Builder("title", new com.apollographql.apollo.api.CompiledNotNullType((stringType = StringScalarType.Companion).getType())).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("description", new com.apollographql.apollo.api.CompiledNotNullType(stringType.getType())).build()
        });
    }
}
