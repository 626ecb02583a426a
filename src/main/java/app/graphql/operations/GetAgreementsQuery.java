/*
 * Describes getAgreements_v2, a query with no arguments whose result is a non-null list of
 * non-null agreement objects. Each element selects __typename and, through a fragment on
 * ClientAgreement_v2, the fields from AgreementSummaryFields. Both lists are fixed at class load,
 * and getRootSelections returns the shared root list.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.ClientAgreementV2Query;
import no.calvadex.lib.api.operations.type.StringScalarType;
import app.graphql.selections.AgreementSummaryFields;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class GetAgreementsQuery {
    @org.jetbrains.annotations.NotNull
    public static final GetAgreementsQuery INSTANCE = new GetAgreementsQuery();

    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> agreementFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("ClientAgreement_v2", CollectionsKt.listOf("ClientAgreement_v2")).selections(AgreementSummaryFields.instance.getSelections()).build()});

    /**
     * Read the type from the inside out: each element is non-null, and the list itself is
     * non-null. So an empty list is a valid result, but a null list or a null entry is not.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> rootSelections = CollectionsKt.listOf(new CompiledField.Builder("getAgreements_v2", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ClientAgreementV2Query.Companion.getOperation())))).selections(agreementFields).build());

    private GetAgreementsQuery() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getRootSelections() {
        return rootSelections;
    }
}
