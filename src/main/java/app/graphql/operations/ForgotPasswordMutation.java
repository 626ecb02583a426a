/*
 * Holds the selection set of a mutation that completes a forgotten-password flow from a session
 * value, a new password and a phone number. The result resolves to a success branch that reads a
 * status string or a problem branch that reads a problem type, and __typename picks which one. The
 * small lists are declared first and then wrapped step by step into rootSelections.
 */
package app.graphql.operations;

import java.util.List;

import no.calvadex.lib.api.operations.type.FinalizeForgotPasswordProblemType;
import no.calvadex.lib.api.operations.type.FinalizeForgotPasswordResultType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;

public final class ForgotPasswordMutation {

    public static final ForgotPasswordMutation INSTANCE = new ForgotPasswordMutation();

    /**
     * status is a non-null string, read only when the result type is "FinalizeForgotPassword".
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> statusSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("status", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build());

    /**
     * problemType is non-null here, unlike in the age-restricted query, so every problem response
     * must name its problem type.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> problemTypeSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("problemType", new com.apollographql.apollo.api.CompiledNotNullType(FinalizeForgotPasswordProblemType.Companion.getProblemType())).build());

    /**
     * Despite its name, this list holds both branches: __typename, the success fragment with
     * status, and the problem fragment with problemType. Example: a result of type
     * "FinalizeForgotPasswordProblem" reads only problemType.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> problemSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
            new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledFragment.Builder("FinalizeForgotPassword", kotlin.collections.CollectionsKt.listOf("FinalizeForgotPassword")).selections(statusSelections).build(),
            new com.apollographql.apollo.api.CompiledFragment.Builder("FinalizeForgotPasswordProblem", kotlin.collections.CollectionsKt.listOf("FinalizeForgotPasswordProblem")).selections(problemTypeSelections).build()
    });

    /**
     * Each of the three arguments is bound by name to one of the variables "session", "password"
     * and "phoneNumber". The variables map supplied at execution must use exactly these keys.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> rootSelections = kotlin.collections.CollectionsKt.listOf(
            new com.apollographql.apollo.api.CompiledField.Builder("finalizeForgotPassword", new com.apollographql.apollo.api.CompiledNotNullType(FinalizeForgotPasswordResultType.Companion.getType()))
                    .arguments(kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledArgument[]{
                            new com.apollographql.apollo.api.CompiledArgument.Builder(MutationSelections.ADAPTER.getForgotPasswordSessionField()).value(new com.apollographql.apollo.api.CompiledVariable("session")).build(),
                            new com.apollographql.apollo.api.CompiledArgument.Builder(MutationSelections.ADAPTER.getNewPasswordField()).value(new com.apollographql.apollo.api.CompiledVariable("password")).build(),
                            new com.apollographql.apollo.api.CompiledArgument.Builder(MutationSelections.ADAPTER.getPhoneNumberField13()).value(new com.apollographql.apollo.api.CompiledVariable("phoneNumber")).build()
                    }))
                    .selections(problemSelections)
                    .build()
    );

    private ForgotPasswordMutation() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        return rootSelections;
    }
}
