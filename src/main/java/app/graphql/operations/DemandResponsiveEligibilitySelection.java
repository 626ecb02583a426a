/*
 * Describes the one query field isEligibleForDemandResponsiveTransport as Apollo compiled
 * selections, with three arguments bound to operation variables and the fields read from its
 * non-null result. The static lists are built leaf-first: userFields nests under agreement, and
 * eligibilityFields nests under the top field. getSelections hands out the top list through the
 * singleton INSTANCE.
 */
package app.graphql.operations;

import static kotlin.collections.CollectionsKt.listOf;
import com.apollographql.apollo.api.CompiledNotNullType;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.ClientAgreementV2Query;
import no.calvadex.lib.api.operations.type.EligibilityForDemandResponsiveTransportType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StringScalarType;

/** @noinspection unused*/

public final class DemandResponsiveEligibilitySelection {
    /**
     * The constructor is empty and sets no state, so creating INSTANCE before the lists below it
     * are built causes no problem.
     */
    public static final DemandResponsiveEligibilitySelection INSTANCE = new DemandResponsiveEligibilitySelection();

    /**
     * Fields read from the agreement object. id is wrapped in CompiledNotNullType and
     * privacyStatementUrl is not, so only the URL may be null. This list must stay declared above
     * eligibilityFields, because Java rejects a simple-name forward reference in a static
     * initializer.
     */
    private static final List<CompiledSelection> userFields = listOf(
        new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build(),
        new CompiledField.Builder("privacyStatementUrl", StringScalarType.Companion.getType()).build()
    );

    /**
     * Both booleans are recorded as non-null. agreement has no CompiledNotNullType wrapper, so it
     * may be null, and userFields only applies when it is present.
     */
    private static final List<CompiledSelection> eligibilityFields = listOf(
        new CompiledField.Builder(
            "wouldHaveBeenEligibleIfLoggedIn",
            new CompiledNotNullType(BooleanType.Companion.getType())
        )
            .build(),
        new CompiledField.Builder("isEligible", new CompiledNotNullType(BooleanType.Companion.getType())).build(),
        new CompiledField.Builder("agreement", ClientAgreementV2Query.Companion.getOperation())
            .selections(userFields)
            .build()
    );

    /**
     * These argument definitions come from OperationVariables.Companion. They are bound to the
     * variables "date", "from" and "to", and each must match a variable the operation declares
     * under that exact name.
     */
    private static final List<CompiledSelection> selections = listOf(
        new CompiledField.Builder(
            "isEligibleForDemandResponsiveTransport",
            new CompiledNotNullType(EligibilityForDemandResponsiveTransportType.Companion.getType())
        )
            .arguments(
                listOf(
                    new CompiledArgument.Builder(
                        OperationVariables.Companion.getDate()
                    ).value(
                        new CompiledVariable("date")
                    )
                        .build(),
                    new CompiledArgument.Builder(
                        OperationVariables.Companion.getFrom()
                    ).value(
                        new CompiledVariable("from")
                    )
                        .build(),
                    new CompiledArgument.Builder(
                        OperationVariables.Companion.getTo()
                    ).value(
                        new CompiledVariable("to")
                    )
                        .build()
                )
            )
            .selections(eligibilityFields)
            .build()
    );

    private DemandResponsiveEligibilitySelection() {}

    /**
     * Returns the same static list on every call, built once when the class loads, so all callers
     * share one object rather than getting copies.
     */
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
