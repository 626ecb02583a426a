package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Title and description pair. Both fields take the string type wrapped in D_2.b.
 */
public final class TextSelections {
    @k9.l_2
    public static final TextSelections INSTANCE = new TextSelections();

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> selections;

    private TextSelections() {
    }

    @k9.l_2
    public final List<com.apollographql.apollo.api.H_2> getSelections() {
        return selections;
    }

    static {
        StringScalarType.StringScalarCompanion stringType;
        // stringType is assigned in the title entry and reused for description.
        selections = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.B_2[]{
                new com.apollographql.apollo.api.B_2.a_2("title", com.apollographql.apollo.api.D_2.b((stringType = StringScalarType.Companion).getType())).c(),
                new com.apollographql.apollo.api.B_2.a_2("description", com.apollographql.apollo.api.D_2.b(stringType.getType())).c()
        });
    }
}
