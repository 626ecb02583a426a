/*
 * Describes the enableMfa mutation field as Apollo compiled selections, bound to the password and
 * phoneNumber variables. Its result is read through mfaUnionFields, where __typename picks which
 * inline fragment applies: EnableMfa with status and requiredActions, or EnableMfaProblem with
 * problemType. The static lists are built leaf-first, and the top one is returned from the
 * INSTANCE singleton.
 */
package app.graphql.operations;

import static kotlin.collections.CollectionsKt.listOf;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import no.calvadex.lib.api.operations.type.EnableMfaProblemType;
import no.calvadex.lib.api.operations.type.EnableMfaResultType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.RequiredAction;
import no.calvadex.lib.api.operations.type.StringScalarType;

/** @noinspection unused*/
public final class EnableMfaSelection {
    public static final EnableMfaSelection INSTANCE = new EnableMfaSelection();

    /**
     * status has no non-null wrapper and may be null. requiredActions is a non-null list whose
     * entries are non-null RequiredAction values.
     */
    private static final List<CompiledSelection> enableMfaFields = listOf(
        new CompiledField.Builder(
            "status",
            StringScalarType.Companion.getType()
        ).build(),
        new CompiledField.Builder(
            "requiredActions",
            new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(RequiredAction.Companion.getSchemaType())))
        ).build()
    );

    /**
     * The problem branch reads only problemType, which is marked non-null.
     */
    private static final List<CompiledSelection> enableMfaProblemFields = listOf(
        new CompiledField.Builder(
            "problemType",
            new CompiledNotNullType(EnableMfaProblemType.Companion.getType())
        ).build()
    );

    /**
     * __typename is selected next to the fragments because it tells the response's concrete type.
     * Each fragment's fields apply only when that name matches its type condition, EnableMfa or
     * EnableMfaProblem.
     */
    private static final List<CompiledSelection> mfaUnionFields = listOf(
        new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledFragment.Builder(
            "EnableMfa",
            listOf("EnableMfa")
        )
            .selections(enableMfaFields)
            .build(),
        new CompiledFragment.Builder(
            "EnableMfaProblem",
            listOf("EnableMfaProblem")
        )
            .selections(enableMfaProblemFields)
            .build()
    );

    /**
     * The argument definitions come from MutationSelections.ADAPTER, and each value is a
     * CompiledVariable. The operation must therefore declare variables named exactly password and
     * phoneNumber.
     */
    private static final List<CompiledSelection> selections = listOf(
        new CompiledField.Builder(
            "enableMfa",
            new CompiledNotNullType(EnableMfaResultType.Companion.getType())
        )
            .arguments(
                listOf(
                    new CompiledArgument.Builder(MutationSelections.ADAPTER.getPasswordField1()).value(
                        new CompiledVariable("password")
                    ).build(),
                    new CompiledArgument.Builder(
                        MutationSelections.ADAPTER.getPhoneNumberField3()
                    ).value(
                        new CompiledVariable("phoneNumber")
                    ).build()
                )
            )
            .selections(mfaUnionFields)
            .build()
    );

    private EnableMfaSelection() {}

    /**
     * Returns the shared static list and not a copy.
     */
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
