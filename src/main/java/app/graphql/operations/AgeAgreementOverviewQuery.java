package app.graphql.operations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import app.graphql.selections.AgreementSummaryFields;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.ClientAgreementV2Query;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.StoredAgeAgreementOverviewQuery;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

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
    private static final List<CompiledSelection> agreementFields = CollectionsKt.listOf(new CompiledSelection[]{
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new CompiledFragment.Builder("ClientAgreement_v2", CollectionsKt.listOf("ClientAgreement_v2"))
                    .selections(AgreementSummaryFields.instance.getSelections())
                    .build()
    });

    /**
     * agreements nests agreementFields per element. The scalar fields after it have no
     * sub-selection.
     */
    @NotNull
    private static final List<CompiledSelection> overviewFields = CollectionsKt.listOf(new CompiledField[]{
            new CompiledField.Builder("agreements", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ClientAgreementV2Query.Companion.getOperation()))))
                    .selections(agreementFields)
                    .build(),
            new CompiledField.Builder("acceptedAgreementId", StringScalarType.Companion.getType()).build(),
            new CompiledField.Builder("latestAgreementId", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new CompiledField.Builder("userAge", IntType.Companion.getType()).build()
    });

    /**
     * The root field takes no arguments, so this query declares no variables.
     */
    @NotNull
    private static final List<CompiledSelection> rootFields = CollectionsKt.listOf(
            new CompiledField.Builder("getStoredAgeAgreementOverview", StoredAgeAgreementOverviewQuery.Companion.getOperation())
                    .selections(overviewFields)
                    .build()
    );

    @NotNull
    public final List<CompiledSelection> getRootSelections() {
        return rootFields;
    }
}
