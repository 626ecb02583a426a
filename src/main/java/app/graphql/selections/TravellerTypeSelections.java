package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TextFragment;

/**
 * Selection tree for one traveller type: its key, a text and a description (both built from
 * TranslationFields), and a count.
 */
public final class TravellerTypeSelections {
    @k9.l_2
    public static final TravellerTypeSelections INSTANCE = new TravellerTypeSelections();

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> travellerTypeTextSelections;
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> travellerTypeDescriptionSelections;
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> selections;

    private TravellerTypeSelections() {
    }

    @k9.l_2
    public final List<com.apollographql.apollo.api.H_2> getSelections() {
        return selections;
    }

    static {
        StringScalarType.StringScalarCompanion stringType;
        // Also assigns stringType, which the description sub-list reuses.
        com.apollographql.apollo.api.B_2 typenameField = new com.apollographql.apollo.api.B_2.a_2("__typename", com.apollographql.apollo.api.D_2.b((stringType = StringScalarType.Companion).getType())).c();
        com.apollographql.apollo.api.C_2.a_2 textFragmentBuilder = new com.apollographql.apollo.api.C_2.a_2("Text", kotlin.collections.F_2.l("Text"));
        TranslationFields translationFields = TranslationFields.INSTANCE;
        // Built from the two locals above. travellerTypeDescriptionSelections has the same shape
        // but builds its own entries, so editing one list leaves the other unchanged.
        travellerTypeTextSelections = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.H_2[]{typenameField, textFragmentBuilder.g(translationFields.getTranslationFields()).a()});
        travellerTypeDescriptionSelections = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.H_2[]{
                new com.apollographql.apollo.api.B_2.a_2("__typename", com.apollographql.apollo.api.D_2.b(stringType.getType())).c(),
                new com.apollographql.apollo.api.C_2.a_2("Text", kotlin.collections.F_2.l("Text")).g(translationFields.getTranslationFields()).a()
        });
        // Assigned in the travellerTypeText entry and reused for travellerTypeDescription. Only
        // travellerTypeText wraps the type in D_2.b.
        TextFragment.Adapter textFragmentAdapter;
        selections = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.B_2[]{
                new com.apollographql.apollo.api.B_2.a_2("travellerType", com.apollographql.apollo.api.D_2.b(stringType.getType())).c(),
                new com.apollographql.apollo.api.B_2.a_2("travellerTypeText", com.apollographql.apollo.api.D_2.b((textFragmentAdapter = TextFragment.Companion).getType())).g(travellerTypeTextSelections).c(),
                new com.apollographql.apollo.api.B_2.a_2("travellerTypeDescription", textFragmentAdapter.getType()).g(travellerTypeDescriptionSelections).c(),
                new com.apollographql.apollo.api.B_2.a_2("count", com.apollographql.apollo.api.D_2.b(IntType.Companion.getType())).c()
        });
    }
}
