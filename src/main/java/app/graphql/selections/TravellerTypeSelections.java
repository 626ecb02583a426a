/*
 * Builds the selection list for a traveller type entry: a travellerType string, a count integer,
 * and two text objects. Each text object's sub-selection selects __typename and a fragment on Text
 * that reads TranslationFields. The list is assembled once in the static block, with the two text
 * lists before the final list that nests them, and is read through INSTANCE.getSelections().
 */
package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TextFragment;

public final class TravellerTypeSelections {
    @org.jetbrains.annotations.NotNull
    public static final TravellerTypeSelections INSTANCE = new TravellerTypeSelections();

    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> travellerTypeTextSelections;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> travellerTypeDescriptionSelections;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> selections;

    private TravellerTypeSelections() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        return selections;
    }

    static {
        StringScalarType.StringScalarCompanion stringType;
        // typenameField and textFragmentBuilder are built as locals and used only in
        // travellerTypeTextSelections. stringType is assigned inside this first expression and
        // reused below.
        com.apollographql.apollo.api.CompiledField typenameField = new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType((stringType = StringScalarType.Companion).getType())).build();
        com.apollographql.apollo.api.CompiledFragment.Builder textFragmentBuilder = new com.apollographql.apollo.api.CompiledFragment.Builder("Text", kotlin.collections.CollectionsKt.listOf("Text"));
        // Fetched once and used for both text lists.
        TranslationFields translationFields = TranslationFields.INSTANCE;
        travellerTypeTextSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{typenameField, textFragmentBuilder.selections(translationFields.getTranslationFields()).build()});
        // Built inline rather than from the locals above, but it has the same __typename and Text
        // fragment, so both text fields select the same data. A change to one list does not carry
        // over to the other.
        travellerTypeDescriptionSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
                new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(stringType.getType())).build(),
                new com.apollographql.apollo.api.CompiledFragment.Builder("Text", kotlin.collections.CollectionsKt.listOf("Text")).selections(translationFields.getTranslationFields()).build()
        });
        // Assigned in the travellerTypeText entry and reused for travellerTypeDescription. Only
        // travellerTypeText wraps the type in CompiledNotNullType.
        TextFragment.Companion textFragmentAdapter;
        // Built last because both text fields nest the lists above. count is the only Int field
        // and is declared non-null.
        selections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
                new com.apollographql.apollo.api.CompiledField.Builder("travellerType", new com.apollographql.apollo.api.CompiledNotNullType(stringType.getType())).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("travellerTypeText", new com.apollographql.apollo.api.CompiledNotNullType((textFragmentAdapter = TextFragment.Companion).getType())).selections(travellerTypeTextSelections).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("travellerTypeDescription", textFragmentAdapter.getType()).selections(travellerTypeDescriptionSelections).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("count", new com.apollographql.apollo.api.CompiledNotNullType(IntType.Companion.getType())).build()
        });
    }
}
