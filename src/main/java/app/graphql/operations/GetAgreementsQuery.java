package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.B_2;
import com.apollographql.apollo.api.C_2;
import com.apollographql.apollo.api.D_2;
import kotlin.collections.F_2;
import no.calvadex.lib.api.operations.type.ClientAgreementV2Query;
import no.calvadex.lib.api.operations.type.StringScalarType;
import app.graphql.selections.AgreementSummaryFields;

/**
 * Selection for getAgreements_v2. Each list item carries __typename plus the summary fields for
 * ClientAgreement_v2.
 */
public final class GetAgreementsQuery {
    @k9.l_2
    public static final GetAgreementsQuery INSTANCE = new GetAgreementsQuery();

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> agreementFields = F_2.Q(new com.apollographql.apollo.api.H_2[]{new B_2.a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(), new C_2.a_2("ClientAgreement_v2", F_2.l("ClientAgreement_v2")).g(AgreementSummaryFields.instance.getSelections()).a()});

    /**
     * Reads agreementFields, which is declared first. Swapping these two declarations would leave
     * it null at this point.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> rootSelections = F_2.l(new B_2.a_2("getAgreements_v2", D_2.b(D_2.a(D_2.b(ClientAgreementV2Query.Companion.getType())))).g(agreementFields).c());

    private GetAgreementsQuery() {
    }

    @k9.l_2
    public final List<com.apollographql.apollo.api.H_2> getRootSelections() {
        return rootSelections;
    }
}
