/*
 * Holds the compiled selection for the disableMfa field, which is called with editToken and
 * phoneNumber variables and returns a non-null result told apart by __typename. A DisableMfa
 * result exposes an optional status string, and a DisableMfaProblem result exposes a required
 * problemType. The two leaf lists are assigned before mfaResultSelections combines them, and that
 * list is assigned before the root field, so the static block's order follows the nesting.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DisableMfaProblemType2;
import no.calvadex.lib.api.operations.type.DisableMfaResultType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class DisableMfaSelections {
    public static final DisableMfaSelections INSTANCE = new DisableMfaSelections();
    private static final List<CompiledSelection> disableMfaSelections;
    private static final List<CompiledSelection> mfaResultSelections;
    private static final List<CompiledSelection> problemTypeSelections;
    private static final List<CompiledSelection> statusSelections;

    private DisableMfaSelections() {
    }

    /**
     * Returns the same static root list on every call.
     */
    public final List<CompiledSelection> getSelections() {
        return disableMfaSelections;
    }

    static {
        // status is nullable, so a DisableMfa result without a status still matches this
        // selection.
        statusSelections = CollectionsKt.listOf(new CompiledField.Builder("status", StringScalarType.Companion.getType()).build());
        // problemType is required, and it is the only field read for a problem result.
        problemTypeSelections = CollectionsKt.listOf(new CompiledField.Builder("problemType", new CompiledNotNullType(DisableMfaProblemType2.Companion.getType())).build());
        // Both fragments sit beside __typename, and only the one whose type condition equals the
        // returned __typename contributes fields; for example, a DisableMfaProblem value yields
        // problemType and no status.
        mfaResultSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("DisableMfa", CollectionsKt.listOf("DisableMfa")).selections(statusSelections).build(), new CompiledFragment.Builder("DisableMfaProblem", CollectionsKt.listOf("DisableMfaProblem")).selections(problemTypeSelections).build()});
        // The argument definitions come from MutationSelections.ADAPTER, and the variable names
        // editToken and phoneNumber must match those declared by the operation.
        disableMfaSelections = CollectionsKt.listOf(new CompiledField.Builder("disableMfa", new CompiledNotNullType(DisableMfaResultType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getEditTokenField1()).value(new CompiledVariable("editToken")).build(), new CompiledArgument.Builder(MutationSelections.ADAPTER.getPhoneNumberField4()).value(new CompiledVariable("phoneNumber")).build())).selections(mfaResultSelections).build());
    }
}
