package app.graphql.operations;

import java.util.List;

import annotations.NotNull;
import com.apollographql.apollo.api.B_2;
import com.apollographql.apollo.api.D_2;
import com.apollographql.apollo.api.H_2;
import com.apollographql.apollo.api.J_2;
import com.apollographql.apollo.api.w_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Selection tree for revokeAgreement, built once and shared.
 */
public final class RevokeAgreementMutation {

    @NotNull
    public static final RevokeAgreementMutation instance = new RevokeAgreementMutation();

    private RevokeAgreementMutation() {
    }

    /**
     * The single argument is bound to the operation variable agreementId. The result is a string
     * with no sub-selection.
     */
    @NotNull
    private static final List<H_2> rootFields = CollectionsKt.listOf(
            new B_2.a_2("revokeAgreement", D_2.b(StringScalarType.Companion.getType()))
                    .b(CollectionsKt.listOf(new w_2.a_2(MutationSelections.ADAPTER.getAgreementIdField())
                            .b(new J_2("agreementId"))
                            .a()))
                    .c()
    );

    @NotNull
    public final List<H_2> getRootSelections() {
        return rootFields;
    }
}
