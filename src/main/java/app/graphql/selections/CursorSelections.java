package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * id, cursor and endDate. ProductHistorySelections uses these for mobility entries, and
 * TicketSelections3 repeats the same three names first.
 */
public final class CursorSelections {
    @k9.l_2
    public static final CursorSelections INSTANCE = new CursorSelections();

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> selections;

    private CursorSelections() {
    }

    @k9.l_2
    public final List<com.apollographql.apollo.api.H_2> getSelections() {
        return selections;
    }

    static {
        StringScalarType.StringScalarCompanion stringType;
        // id is typed with the string scalar here, not IdScalarType as in ProductSelections2 and
        // AreaSelections.
        selections = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.B_2[]{
                new com.apollographql.apollo.api.B_2.a_2("id", com.apollographql.apollo.api.D_2.b((stringType = StringScalarType.Companion).getType())).c(),
                new com.apollographql.apollo.api.B_2.a_2("cursor", com.apollographql.apollo.api.D_2.b(stringType.getType())).c(),
                new com.apollographql.apollo.api.B_2.a_2("endDate", com.apollographql.apollo.api.D_2.b(DateTimeScalar.Companion.getType())).c()
        });
    }
}
