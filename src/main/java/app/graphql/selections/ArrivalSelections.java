/*
 * Builds, once at class initialization, the compiled selection list for a pair of times and
 * returns that same list object from the getter of the lone instance.
 */
package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.DateTimeScalar;

/**
 * Compiled GraphQL selection set of an aimed and an expected time.
 */
public final class ArrivalSelections {
    @org.jetbrains.annotations.NotNull
    public static final ArrivalSelections INSTANCE = new ArrivalSelections();

    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> arrivalFields;

    static {
        // aimed is wrapped in CompiledNotNullType and so is declared non-null, whereas expected is
        // left unwrapped and may come back null.
        arrivalFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("aimed", new com.apollographql.apollo.api.CompiledNotNullType(DateTimeScalar.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("expected", DateTimeScalar.Companion.getType()).build());
    }

    private ArrivalSelections() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getArrivalFields() {
        return arrivalFields;
    }
}
