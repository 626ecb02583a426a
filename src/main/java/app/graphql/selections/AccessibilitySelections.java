/*
 * Builds, once at class initialization, the compiled selection list for an accessibility object
 * and exposes it through the lone instance's getter. Each caller receives the same list object, so
 * a query built from it always asks for the same two fields.
 */
package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Compiled GraphQL selection set of accessibility details and a notice.
 */
public final class AccessibilitySelections {
    @org.jetbrains.annotations.NotNull
    public static final AccessibilitySelections INSTANCE = new AccessibilitySelections();

    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> accessibilityFields;

    static {
        // accessibilityDetails is typed [String!]!, so neither the list nor any entry may be null,
        // while notice is a bare nullable string.
        accessibilityFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("accessibilityDetails", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())))).build(), new com.apollographql.apollo.api.CompiledField.Builder("notice", StringScalarType.Companion.getType()).build());
    }

    private AccessibilitySelections() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getAccessibilityFields() {
        return accessibilityFields;
    }
}
