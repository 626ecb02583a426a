/*
 * Describes a mutation that sets up a password from a password, a phone number and a session id,
 * and returns either a login result or a problem. The static block builds the lists from the
 * innermost outward: token fields, then login fields that nest them, then problem fields, the type
 * switch over both variants, and finally the root field with its three arguments. Only the root
 * list is exposed, through the singleton's getter.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.RequiredAction;
import no.calvadex.lib.api.operations.type.SetupPasswordResultType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TokensV2Type;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Compiled selection set of the setupPassword mutation.
 */
public final class SetupPasswordMutation {
    @NotNull
    public static final SetupPasswordMutation instance = new SetupPasswordMutation();
    @NotNull
    private static final List<CompiledSelection> tokensSelections;
    @NotNull
    private static final List<CompiledSelection> loginSelections;
    @NotNull
    private static final List<CompiledSelection> setupPasswordProblemSelections;
    @NotNull
    private static final List<CompiledSelection> setupPasswordTypeSelections;
    @NotNull
    private static final List<CompiledSelection> setupPasswordSelections;

    private SetupPasswordMutation() {
    }

    @NotNull
    public final List<CompiledSelection> getSetupPasswordSelections() {
        return setupPasswordSelections;
    }

    static {
        // All three token fields are non-null: two strings and an expiration typed by
        // DateTimeScalar. They are read only when the enclosing tokens object is present.
        tokensSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("accessToken", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("refreshToken", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("refreshTokenExpiration", new CompiledNotNullType(DateTimeScalar.Companion.getType())).build()});
        // session and tokens are nullable here, since they are not wrapped in CompiledNotNullType.
        // requiredActions is [RequiredAction!]!, a non-null list of non-null elements that may
        // still be empty.
        loginSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("session", StringScalarType.Companion.getType()).build(), new CompiledField.Builder("requiredActions", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(RequiredAction.Companion.getSchemaType())))).build(), new CompiledField.Builder("tokens", TokensV2Type.Companion.getType()).selections(tokensSelections).build()});
        // The problem variant reads only one nullable session string.
        setupPasswordProblemSelections = CollectionsKt.listOf(new CompiledField.Builder("session", StringScalarType.Companion.getType()).build());
        // __typename selects the branch: Login reads session, required actions and tokens, and
        // SetupPasswordProblem reads session. Any other type yields only __typename. Both branches
        // request a field named session.
        setupPasswordTypeSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Login", CollectionsKt.listOf("Login")).selections(loginSelections).build(), new CompiledFragment.Builder("SetupPasswordProblem", CollectionsKt.listOf("SetupPasswordProblem")).selections(setupPasswordProblemSelections).build()});
        // The session argument reads a variable named sessionId, not session. Callers must supply
        // it under that name, alongside password and phoneNumber.
        setupPasswordSelections = CollectionsKt.listOf(new CompiledField.Builder("setupPassword", new CompiledNotNullType(SetupPasswordResultType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder(MutationSelections.ADAPTER.getPasswordField2()).value(new CompiledVariable("password")).build(), new CompiledArgument.Builder(MutationSelections.ADAPTER.getPhoneNumberField6()).value(new CompiledVariable("phoneNumber")).build(), new CompiledArgument.Builder(MutationSelections.ADAPTER.getSessionField3()).value(new CompiledVariable("sessionId")).build()})).selections(setupPasswordTypeSelections).build());
    }
}
