/*
 * Builds the selection set of a query that fetches age-restricted agreements for a tag, with an
 * option to leave out agreements already accepted. The result resolves to one of two types. The
 * success branch holds the agreement list, a stored age agreement, an opt-out flag and the user's
 * age; the problem branch holds a problem type. Both agreement selections reuse
 * AgreementSummaryFields. The nested lists come before the lists that use them and are joined into
 * rootSelections.
 */
package app.graphql.operations;

import java.util.List;

import app.graphql.selections.AgreementSummaryFields;
import no.calvadex.lib.api.operations.type.AgeRestrictedAgreementsResult;
import no.calvadex.lib.api.operations.type.AgeRestrictedProblemType;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.ClientAgreementV2Query;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StringScalarType;

public final class AgeRestrictedAgreementsQuery {

    public static final AgeRestrictedAgreementsQuery INSTANCE = new AgeRestrictedAgreementsQuery();

    /**
     * Applied to each element of the agreements list. The fragment matches only objects whose
     * __typename is "ClientAgreement_v2".
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> agreementSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
            new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledFragment.Builder("ClientAgreement_v2", kotlin.collections.CollectionsKt.listOf("ClientAgreement_v2")).selections(AgreementSummaryFields.instance.getSelections()).build()
    });

    /**
     * This list has the same content as agreementSelections but is kept separately for the single
     * storedAgeAgreement object. Because the two lists are independent, a change to one does not
     * carry over to the other.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> clientAgreementSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
            new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledFragment.Builder("ClientAgreement_v2", kotlin.collections.CollectionsKt.listOf("ClientAgreement_v2")).selections(AgreementSummaryFields.instance.getSelections()).build()
    });

    /**
     * agreements (a list with non-null entries), storedAgeAgreement and
     * hasOptedOutOfStoreAgeAgreement are all non-null; only userAge is nullable. Example: a
     * success response with an empty agreements list and no userAge still fits, but one with a
     * null storedAgeAgreement does not.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> agreementsListSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
            new com.apollographql.apollo.api.CompiledField.Builder("agreements", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(ClientAgreementV2Query.Companion.getOperation())))).selections(agreementSelections).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("storedAgeAgreement", new com.apollographql.apollo.api.CompiledNotNullType(ClientAgreementV2Query.Companion.getOperation())).selections(clientAgreementSelections).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("hasOptedOutOfStoreAgeAgreement", new com.apollographql.apollo.api.CompiledNotNullType(BooleanType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("userAge", IntType.Companion.getType()).build()
    });

    /**
     * problemType is nullable here, so a problem response may carry no problem type at all.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> problemTypeSelections = kotlin.collections.CollectionsKt.listOf(
            new com.apollographql.apollo.api.CompiledField.Builder("problemType", AgeRestrictedProblemType.Companion.getType()).build()
    );

    /**
     * __typename decides the branch. The success type reads the four fields above, the problem
     * type reads only problemType, and any other type name matches neither fragment, so only
     * __typename is read.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> resultSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
            new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledFragment.Builder("AgeRestrictedAgreements", kotlin.collections.CollectionsKt.listOf("AgeRestrictedAgreements")).selections(agreementsListSelections).build(),
            new com.apollographql.apollo.api.CompiledFragment.Builder("AgeRestrictedAgreementsProblem", kotlin.collections.CollectionsKt.listOf("AgeRestrictedAgreementsProblem")).selections(problemTypeSelections).build()
    });

    /**
     * The arguments are listed alphabetically by variable name, and their values come from
     * "excludeAcceptedAgreements" and "tag", so the variables map must use those keys. The root
     * field is non-null, so a null result does not fit the declared shape.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> rootSelections = kotlin.collections.CollectionsKt.listOf(
            new com.apollographql.apollo.api.CompiledField.Builder("getAgeRestrictedAgreementsByTag", new com.apollographql.apollo.api.CompiledNotNullType(AgeRestrictedAgreementsResult.Companion.getType()))
                    .arguments(kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledArgument[]{
                            new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getExcludeAcceptedAgreements()).value(new com.apollographql.apollo.api.CompiledVariable("excludeAcceptedAgreements")).build(),
                            new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getTag()).value(new com.apollographql.apollo.api.CompiledVariable("tag")).build()
                    }))
                    .selections(resultSelections)
                    .build()
    );

    private AgeRestrictedAgreementsQuery() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        return rootSelections;
    }
}
