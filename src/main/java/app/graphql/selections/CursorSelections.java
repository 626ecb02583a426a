package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * id, cursor and endDate. ProductHistorySelections uses these for mobility entries, and
 * ProductHistoryTicketFragmentV2Selections repeats the same three names first.
 */
public final class CursorSelections {
    @org.jetbrains.annotations.NotNull
    public static final CursorSelections INSTANCE = new CursorSelections();

    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> selections;

    private CursorSelections() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        return selections;
    }

    static {
        StringScalarType.StringScalarCompanion stringType;
        // id is typed with the string scalar here, not IdScalarType as in ProductFragmentSelections and
        // AreaSelections.
        selections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
                new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType((stringType = StringScalarType.Companion).getType())).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("cursor", new com.apollographql.apollo.api.CompiledNotNullType(stringType.getType())).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("endDate", new com.apollographql.apollo.api.CompiledNotNullType(DateTimeScalar.Companion.getType())).build()
        });
    }
}
