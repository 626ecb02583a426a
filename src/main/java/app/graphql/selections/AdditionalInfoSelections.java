/*
 * Builds, once when the class loads, the compiled Apollo selection for an object with id, title,
 * an optional description and a required additionalInfo object, and hands it out through the
 * shared INSTANCE. The nested additionalInfo selection asks for __typename plus an AdditionalInfo
 * fragment whose fields come from AccessibilitySelections, so first use of this class also
 * triggers that class's static setup. getFields returns the same list on every call.
 */
package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.AdditionalInfoType;
import no.calvadex.lib.api.operations.type.StringScalarType;

public final class AdditionalInfoSelections {
    public static final AdditionalInfoSelections INSTANCE = new AdditionalInfoSelections();

    private static final List<com.apollographql.apollo.api.CompiledSelection> typeFields;

    private static final List<com.apollographql.apollo.api.CompiledSelection> fields;

    static {
        List<com.apollographql.apollo.api.CompiledSelection> listOf;
        StringScalarType.StringScalarCompanion stringScalarCompanion = StringScalarType.Companion;
        // The nested list is built before fields because the additionalInfo field embeds it.
        // __typename is selected next to the fragment so the response type can be matched against
        // the AdditionalInfo type condition.
        listOf = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(stringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("AdditionalInfo", kotlin.collections.CollectionsKt.listOf("AdditionalInfo")).selections(AccessibilitySelections.INSTANCE.getAccessibilityFields()).build()});
        typeFields = listOf;
        // description is the only field passed its bare string type, so it is declared nullable
        // while id, title and additionalInfo are non-null.
        fields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(stringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("title", new com.apollographql.apollo.api.CompiledNotNullType(stringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("description", stringScalarCompanion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("additionalInfo", new com.apollographql.apollo.api.CompiledNotNullType(AdditionalInfoType.Companion.getType())).selections(listOf).build()});
    }

    private AdditionalInfoSelections() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getFields() {
        return fields;
    }
}
