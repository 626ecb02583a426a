/*
 * Holds the compiled selections of a query that lists outstanding agreements, with each item read
 * through a fragment whose fields come from AgreementSummaryFields. Two static lists are built in
 * order when the class loads, and getRootSelections exposes the outer one.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.ClientAgreementV2Query;
import no.calvadex.lib.api.operations.type.StringScalarType;
import app.graphql.selections.AgreementSummaryFields;

/**
 * Selection for getOutstandingAgreements_v2: each item carries __typename plus the agreementFragment fields.
 */
public final class OutstandingAgreementsQuery {
    /**
     * Must stay above rootSelections, because static fields initialize in textual order; if it
     * were moved below, the root field would be built while this field was still null.
     */
    private static final List<CompiledSelection> agreementFields = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("ClientAgreement_v2", CollectionsKt.listOf("ClientAgreement_v2")).selections(AgreementSummaryFields.instance.getSelections()).build()});

    /**
     * Both the list and each item are non-null, so a matching response holds neither a null list
     * nor null entries, although the list may be empty.
     */
    private static final List<CompiledSelection> rootSelections = CollectionsKt.listOf(new CompiledField.Builder("getOutstandingAgreements_v2", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ClientAgreementV2Query.Companion.getOperation())))).selections(agreementFields).build());

    /**
     * Cannot be instantiated; all access goes through the static getter.
     */
    private OutstandingAgreementsQuery() {
    }

    public static List<CompiledSelection> getRootSelections() {
        return rootSelections;
    }
}
