/*
 * Describes the initiateForgotPassword mutation as Apollo compiled selections, taking a
 * phoneNumber variable. The non-null result is read through forgotPasswordUnionFields, where
 * __typename decides between two fragments. The InitiateForgotPassword fragment carries a session
 * string, and the InitiateForgotPasswordProblem fragment carries problemType. The lists are built
 * leaf-first, and the top one is shared through INSTANCE.
 */
package app.graphql.operations;

import static kotlin.collections.CollectionsKt.listOf;
import com.apollographql.apollo.api.CompiledNotNullType;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import no.calvadex.lib.api.operations.type.InitiateForgotPasswordProblemType;
import no.calvadex.lib.api.operations.type.InitiateForgotPasswordResultType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;

/** @noinspection unused*/
public final class InitiateForgotPasswordSelection {
    public static final InitiateForgotPasswordSelection INSTANCE = new InitiateForgotPasswordSelection();

    /**
     * session is marked non-null inside the success fragment.
     */
    private static final List<CompiledSelection> sessionFields = listOf(
        new CompiledField.Builder(
            "session",
            new CompiledNotNullType(StringScalarType.Companion.getType())
        ).build()
    );

    /**
     * problemType is marked non-null inside the problem fragment.
     */
    private static final List<CompiledSelection> problemFields = listOf(
        new CompiledField.Builder(
            "problemType",
            new CompiledNotNullType(InitiateForgotPasswordProblemType.Companion.getType())
        ).build()
    );

    /**
     * Each fragment's type condition names only its own type, so one response fills fields from at
     * most one of them, as picked by __typename.
     */
    private static final List<CompiledSelection> forgotPasswordUnionFields = listOf(
        new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledFragment.Builder(
            "InitiateForgotPassword",
            listOf("InitiateForgotPassword")
        )
            .selections(sessionFields)
            .build(),
        new CompiledFragment.Builder(
            "InitiateForgotPasswordProblem",
            listOf("InitiateForgotPasswordProblem")
        )
            .selections(problemFields)
            .build()
    );

    /**
     * The single argument reads the operation variable phoneNumber, and its definition comes from
     * MutationSelections.ADAPTER.getPhoneNumberField11.
     */
    private static final List<CompiledSelection> selections = listOf(
        new CompiledField.Builder(
            "initiateForgotPassword",
            new CompiledNotNullType(InitiateForgotPasswordResultType.Companion.getType())
        )
            .arguments(
                listOf(
                    new CompiledArgument.Builder(
                        MutationSelections.ADAPTER.getPhoneNumberField11()
                    ).value(
                        new CompiledVariable("phoneNumber")
                    ).build()
                )
            )
            .selections(forgotPasswordUnionFields)
            .build()
    );

    private InitiateForgotPasswordSelection() {}

    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
