/*
 * Holds the selection set of a mutation that activates IDB keys from a single input variable. The
 * result resolves to one of two types, and its __typename picks the fragment: a success branch
 * with a token validity window, or a problem branch with type, title and detail strings. The
 * nested lists are built top to bottom and combined into rootSelections, which getSelections
 * returns unchanged.
 */
package app.graphql.operations;

import java.util.List;

import no.calvadex.lib.api.operations.type.EnturIDBKeysResultType;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;

public final class ActivateIdbKeysMutation {

    public static final ActivateIdbKeysMutation INSTANCE = new ActivateIdbKeysMutation();

    /**
     * Both bounds are non-null DateTime scalars, so a success response must carry both a start and
     * an end.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> tokenValiditySelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
            new com.apollographql.apollo.api.CompiledField.Builder("tokenValidityStart", new com.apollographql.apollo.api.CompiledNotNullType(DateTimeScalar.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("tokenValidityEnd", new com.apollographql.apollo.api.CompiledNotNullType(DateTimeScalar.Companion.getType())).build()
    });

    /**
     * All three strings are non-null, so a problem response that lacks any of them does not fit
     * this shape.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> problemSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
            new com.apollographql.apollo.api.CompiledField.Builder("type", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("title", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("detail", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build()
    });

    /**
     * Example: when __typename names the success type, only tokenValidityStart and
     * tokenValidityEnd are read; when it names the problem type, only type, title and detail are
     * read. Without __typename, neither branch could be chosen.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> resultSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
            new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledFragment.Builder("EnturIDBKeysSuccess", kotlin.collections.CollectionsKt.listOf("EnturIDBKeysSuccess")).selections(tokenValiditySelections).build(),
            new com.apollographql.apollo.api.CompiledFragment.Builder("EnturIDBKeysProblem", kotlin.collections.CollectionsKt.listOf("EnturIDBKeysProblem")).selections(problemSelections).build()
    });

    /**
     * The argument name comes from MutationSelections.ADAPTER.getInputField4(), and its value
     * comes from the variable "activateInput". rootSelections must be declared after the three
     * lists it uses, because a forward reference by simple name will not compile.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> rootSelections = kotlin.collections.CollectionsKt.listOf(
            new com.apollographql.apollo.api.CompiledField.Builder("activateEnturIDBKeys", new com.apollographql.apollo.api.CompiledNotNullType(EnturIDBKeysResultType.Companion.getType()))
                    .arguments(kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledArgument.Builder(MutationSelections.ADAPTER.getInputField4()).value(new com.apollographql.apollo.api.CompiledVariable("activateInput")).build()))
                    .selections(resultSelections)
                    .build()
    );

    private ActivateIdbKeysMutation() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        return rootSelections;
    }
}
