package app.graphql.operations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import com.apollographql.apollo.api.CompiledArgument;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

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
    private static final List<CompiledSelection> rootFields = CollectionsKt.listOf(
            new CompiledField.Builder("revokeAgreement", new CompiledNotNullType(StringScalarType.Companion.getType()))
                    .arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getAgreementIdField())
                            .value(new CompiledVariable("agreementId"))
                            .build()))
                    .build()
    );

    @NotNull
    public final List<CompiledSelection> getRootSelections() {
        return rootFields;
    }
}
