/*
 * Builds the Apollo selection set for a mutation that accepts an agreement. It has one root field
 * that returns a non-null string and takes two operation variables. The single shared INSTANCE
 * returns this same prebuilt list on every call.
 */
package app.graphql.operations;

import java.util.List;

import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;

public final class AcceptAgreementMutation {

    public static final AcceptAgreementMutation INSTANCE = new AcceptAgreementMutation();

    /**
     * The field is a scalar, so no sub-selections are attached. Each argument gets its value from
     * the variable whose name it carries, so the variables map used at execution must use the keys
     * "ageProof" and "agreementId".
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> rootSelections = kotlin.collections.CollectionsKt.listOf(
            new com.apollographql.apollo.api.CompiledField.Builder("acceptAgreement_v2", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType()))
                    .arguments(kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledArgument[]{
                            new com.apollographql.apollo.api.CompiledArgument.Builder(MutationSelections.ADAPTER.getAgeProofField()).value(new com.apollographql.apollo.api.CompiledVariable("ageProof")).build(),
                            new com.apollographql.apollo.api.CompiledArgument.Builder(MutationSelections.ADAPTER.getIdField1()).value(new com.apollographql.apollo.api.CompiledVariable("agreementId")).build()
                    }))
                    .build()
    );

    private AcceptAgreementMutation() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        return rootSelections;
    }
}
