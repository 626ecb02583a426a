/*
 * Builds, once at class load, the compiled selection tree for the confirmEmail mutation and hands
 * it out through one shared instance. The root field takes four arguments, each bound to an
 * operation variable of the same name. Its non-null result branches on __typename: a Login object
 * yields a session, required actions and an optional token set, while a ConfirmEmailProblem yields
 * only its OTP error. Java initializes static fields top to bottom, so each list is declared after
 * the lists it nests; moving one above its parts would be an illegal forward reference.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.ConfirmEmailResultType;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.OtpError;
import no.calvadex.lib.api.operations.type.RequiredAction;
import no.calvadex.lib.api.operations.type.TokensV2Type;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class ConfirmEmailMutation {
    @org.jetbrains.annotations.NotNull
    public static final ConfirmEmailMutation instance = new ConfirmEmailMutation();

    /**
     * These are the token fields read from the nullable tokens field of Login. All three are
     * non-null, so whenever tokens is present, each of them must be present too.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> tokensFields = CollectionsKt.listOf(new CompiledField.Builder("accessToken", new CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new CompiledField.Builder("refreshToken", new CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new CompiledField.Builder("refreshTokenExpiration", new CompiledNotNullType(DateTimeScalar.Companion.getType())).build());

    /**
     * requiredActions is a non-null list of non-null entries, so an empty list is accepted but a
     * null list or a null element is not. session may be null.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> loginFields = CollectionsKt.listOf(new CompiledField.Builder("session", no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType()).build(), new CompiledField.Builder("requiredActions", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(RequiredAction.Companion.getSchemaType())))).build(), new CompiledField.Builder("tokens", TokensV2Type.Companion.getType()).selections(tokensFields).build());

    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> otpErrorFields = CollectionsKt.listOf(new CompiledField.Builder("otpError", new CompiledNotNullType(OtpError.Companion.getOtpErrorType())).build());

    /**
     * __typename is always requested so the client can tell which of the two fragments applies.
     * For a typename matching neither Login nor ConfirmEmailProblem, only __typename is selected.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> resultFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Login", CollectionsKt.listOf("Login")).selections(loginFields).build(), new CompiledFragment.Builder("ConfirmEmailProblem", CollectionsKt.listOf("ConfirmEmailProblem")).selections(otpErrorFields).build());

    /**
     * The variable names code, emailAddress, phoneNumber and refreshToken are the keys the
     * operation's variables must use. The argument definitions come from
     * MutationSelections.ADAPTER.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> confirmEmailSelections = CollectionsKt.listOf(new CompiledField.Builder("confirmEmail", new CompiledNotNullType(ConfirmEmailResultType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getCodeField3()).value(new CompiledVariable("code")).build(), new CompiledArgument.Builder(MutationSelections.ADAPTER.getEmailAddressField()).value(new CompiledVariable("emailAddress")).build(), new CompiledArgument.Builder(MutationSelections.ADAPTER.getPhoneNumberField9()).value(new CompiledVariable("phoneNumber")).build(), new CompiledArgument.Builder(MutationSelections.ADAPTER.getRefreshTokenField3()).value(new CompiledVariable("refreshToken")).build())).selections(resultFields).build());

    private ConfirmEmailMutation() {
    }

    /**
     * Returns the same list object on every call; it was built once when the class loaded.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getConfirmEmailSelections() {
        return confirmEmailSelections;
    }
}
