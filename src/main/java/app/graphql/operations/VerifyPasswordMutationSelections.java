/*
 * Holds the compiled selection tree of a mutation that verifies a password for a phone number
 * within a session. A single static block fills the final fields from the innermost level out:
 * tokens, then the login branch, then the problem branch, then the branch list, then the root
 * field. Each assignment reads the fields set just before it, so these statements must stay in
 * this order.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.PasswordProblemType;
import no.calvadex.lib.api.operations.type.RequiredAction;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TokensV2Type;
import no.calvadex.lib.api.operations.type.VerifyPasswordResult;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Compiled selection set of the verifyPassword mutation.
 */
public final class VerifyPasswordMutationSelections {
    /**
     * Token fields of a successful login, nested under Login.tokens.
     */
    @NotNull
    private static final List<CompiledSelection> tokensSelections;
    /**
     * Fields of the Login branch of the result.
     */
    @NotNull
    private static final List<CompiledSelection> loginSelections;
    /**
     * Fields of the VerifyPasswordProblem branch of the result.
     */
    @NotNull
    private static final List<CompiledSelection> verifyPasswordProblemSelections;
    /**
     * Branch list under verifyPassword: __typename followed by the two fragments.
     */
    @NotNull
    private static final List<CompiledSelection> verifyPasswordSelections;
    /**
     * The only public member; its three arguments bind to the variables password, phoneNumber and
     * sessionId, which are the same three keys VerifyPasswordVariablesAdapter writes.
     */
    @NotNull
    public static final List<CompiledSelection> rootSelections;

    /**
     * Not instantiable; the class is used only through its static field.
     */
    private VerifyPasswordMutationSelections() {
    }

    static {
        // accessToken and refreshToken are non-null strings and refreshTokenExpiration is a
        // non-null DateTime, so all three are present whenever tokens is.
        tokensSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("accessToken", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("refreshToken", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("refreshTokenExpiration", new CompiledNotNullType(DateTimeScalar.Companion.getType())).build()});
        // session and tokens may both be null, so a Login result can arrive without tokens;
        // requiredActions is a non-null list of non-null values that may still be empty.
        loginSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("session", StringScalarType.Companion.getType()).build(), new CompiledField.Builder("requiredActions", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(RequiredAction.Companion.getSchemaType())))).build(), new CompiledField.Builder("tokens", TokensV2Type.Companion.getType()).selections(tokensSelections).build()});
        // Unlike setupPassword, the problem branch also carries a non-null problemType.
        verifyPasswordProblemSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("session", StringScalarType.Companion.getType()).build(), new CompiledField.Builder("problemType", new CompiledNotNullType(PasswordProblemType.Companion.getType())).build()});
        // Both fragments select session, so it can be read whichever branch __typename names.
        verifyPasswordSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Login", CollectionsKt.listOf("Login")).selections(loginSelections).build(), new CompiledFragment.Builder("VerifyPasswordProblem", CollectionsKt.listOf("VerifyPasswordProblem")).selections(verifyPasswordProblemSelections).build()});
        // The session argument reads the variable sessionId, as in operationDocument.
        rootSelections = CollectionsKt.listOf(new CompiledField.Builder("verifyPassword", new CompiledNotNullType(VerifyPasswordResult.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder(MutationSelections.ADAPTER.getPasswordField3()).value(new CompiledVariable("password")).build(), new CompiledArgument.Builder(MutationSelections.ADAPTER.getPhoneNumberField7()).value(new CompiledVariable("phoneNumber")).build(), new CompiledArgument.Builder(MutationSelections.ADAPTER.getSessionField4()).value(new CompiledVariable("sessionId")).build()})).selections(verifyPasswordSelections).build());
    }
}
