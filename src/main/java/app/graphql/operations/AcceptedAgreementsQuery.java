/*
 * Defines the selection set of a query for accepted agreements, which takes no arguments. The
 * result is a non-null list of non-null agreement objects, and their fields come from the shared
 * AgreementSummaryFields selections. INSTANCE returns the same prebuilt list each time.
 */
package app.graphql.operations;

import java.util.List;

import app.graphql.selections.AgreementSummaryFields;
import no.calvadex.lib.api.operations.type.ClientAgreementV2Query;
import no.calvadex.lib.api.operations.type.StringScalarType;

public final class AcceptedAgreementsQuery {

    public static final AcceptedAgreementsQuery INSTANCE = new AcceptedAgreementsQuery();

    /**
     * __typename is listed first so that each object can be matched to the fragment. The
     * fragment's fields apply only to objects whose type name is "ClientAgreement_v2". This list
     * must stay above rootSelections, because a static field cannot be read by simple name before
     * its declaration.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> agreementSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
            new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledFragment.Builder("ClientAgreement_v2", kotlin.collections.CollectionsKt.listOf("ClientAgreement_v2")).selections(AgreementSummaryFields.instance.getSelections()).build()
    });

    private static final List<com.apollographql.apollo.api.CompiledSelection> rootSelections = kotlin.collections.CollectionsKt.listOf(
            new com.apollographql.apollo.api.CompiledField.Builder("getAcceptedAgreements_v2",
                    new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(ClientAgreementV2Query.Companion.getOperation()))))
                    .selections(agreementSelections)
                    .build()
    );

    private AcceptedAgreementsQuery() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        return rootSelections;
    }
}
