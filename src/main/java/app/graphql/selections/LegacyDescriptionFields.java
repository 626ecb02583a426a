/*
 * Holds a one-field selection list that reads the nullable legacyDescription string; it is built
 * once at class load and the singleton's getSelections() returns that same list instance.
 */
package app.graphql.selections;

import java.util.List;

import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * GraphQL selections for legacy description
 */
public final class LegacyDescriptionFields {
    @org.jetbrains.annotations.NotNull
    public static final LegacyDescriptionFields INSTANCE = new LegacyDescriptionFields();
    /**
     * This holds the single field legacyDescription, which LegacySituationInterfaceFragmentSelections also selects.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> selections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("legacyDescription", StringScalarType.Companion.getType()).build());

    private LegacyDescriptionFields() {
    }

    /**
     * Callers receive the shared static list rather than a copy, so every user of this singleton
     * sees the same selection.
     */
    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        return selections;
    }
}
