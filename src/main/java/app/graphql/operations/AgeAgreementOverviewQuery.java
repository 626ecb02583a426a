package app.graphql.operations;

import java.util.List;

import annotations.NotNull;
import app.graphql.selections.AgreementSummaryFields;
import com.apollographql.apollo.api.B_2;
import com.apollographql.apollo.api.B_2.a_2;
import com.apollographql.apollo.api.C_2;
import com.apollographql.apollo.api.D_2;
import com.apollographql.apollo.api.H_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.ClientAgreementV2Query;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.StoredAgeAgreementOverviewQuery;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Selection tree for getStoredAgeAgreementOverview, built once and shared.
 */
public final class AgeAgreementOverviewQuery {

    @NotNull
    public static final AgeAgreementOverviewQuery instance = new AgeAgreementOverviewQuery();

    private AgeAgreementOverviewQuery() {
    }

    /**
     * Each agreement selects __typename plus the shared summary fields under ClientAgreement_v2.
     * Edits to AgreementSummaryFields change this response too.
     */
    @NotNull
    private static final List<H_2> agreementFields = CollectionsKt.listOf(new H_2[]{
            new a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(),
            new C_2.a_2("ClientAgreement_v2", CollectionsKt.listOf("ClientAgreement_v2"))
                    .g(AgreementSummaryFields.instance.getSelections())
                    .a()
    });

    /**
     * agreements nests agreementFields per element. The scalar fields after it have no
     * sub-selection.
     */
    @NotNull
    private static final List<H_2> overviewFields = CollectionsKt.listOf(new B_2[]{
            new a_2("agreements", D_2.b(D_2.a(D_2.b(ClientAgreementV2Query.Companion.getType()))))
                    .g(agreementFields)
                    .c(),
            new a_2("acceptedAgreementId", StringScalarType.Companion.getType()).c(),
            new a_2("latestAgreementId", D_2.b(StringScalarType.Companion.getType())).c(),
            new a_2("userAge", IntType.Companion.getType()).c()
    });

    /**
     * The root field takes no arguments, so this query declares no variables.
     */
    @NotNull
    private static final List<H_2> rootFields = CollectionsKt.listOf(
            new a_2("getStoredAgeAgreementOverview", StoredAgeAgreementOverviewQuery.Companion.getType())
                    .g(overviewFields)
                    .c()
    );

    @NotNull
    public final List<H_2> getRootSelections() {
        return rootFields;
    }
}
