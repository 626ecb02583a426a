/*
 * Builds, at class load, the compiled selection tree for the createProfile mutation and hands it
 * out through getCreateProfile on the INSTANCE singleton. The token fields are built first and
 * nested under the tokens field, next to session and requiredActions. That login list goes inside
 * a Login fragment, and the fragment plus __typename forms the selection set of the root field.
 * The root field's single argument is an object whose four entries each point at an operation
 * variable of the same name.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.LoginType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.RequiredAction;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TokensV2Type;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class CreateProfileSelections {
    public static final CreateProfileSelections INSTANCE = new CreateProfileSelections();
    private static final List<CompiledSelection> createProfile;
    private static final List<CompiledSelection> loginFields;
    private static final List<CompiledSelection> loginResultFields;
    private static final List<CompiledSelection> tokensFields;

    static {
        List tokensSelections;
        List loginSelections;
        List loginResultSelections;
        List rootSelections;
        // refreshTokenExpiration uses the DateTime scalar while the two tokens are strings; all
        // three are wrapped as non-null.
        tokensSelections = CollectionsKt.listOf(new CompiledField.Builder("accessToken", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("refreshToken", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("refreshTokenExpiration", new CompiledNotNullType(DateTimeScalar.Companion.getType())).build());
        tokensFields = tokensSelections;
        // session and tokens are given their type as is, without the CompiledNotNullType wrapping
        // used on every other field here. That difference is part of the expected response shape.
        loginSelections = CollectionsKt.listOf(new CompiledField.Builder("session", StringScalarType.Companion.getType()).build(), new CompiledField.Builder("requiredActions", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(RequiredAction.Companion.getSchemaType())))).build(), new CompiledField.Builder("tokens", TokensV2Type.Companion.getType()).selections(tokensSelections).build());
        loginFields = loginSelections;
        // The login fields sit in a fragment on Login beside __typename, so they apply when the
        // returned object's type name is Login.
        loginResultSelections = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Login", CollectionsKt.listOf("Login")).selections(loginSelections).build());
        loginResultFields = loginResultSelections;
        // The profile argument is a map rather than a single variable. firstName, lastName, email
        // and phoneNumber each map to a CompiledVariable of the same name, so four separate
        // operation variables fill one input object. The root field is typed as non-null
        // LoginType.
        rootSelections = CollectionsKt.listOf(new CompiledField.Builder("createProfile", new CompiledNotNullType(LoginType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getProfileField1()).value(MapsKt.mapOf(TuplesKt.to("firstName", new CompiledVariable("firstName")), TuplesKt.to("lastName", new CompiledVariable("lastName")), TuplesKt.to("email", new CompiledVariable("email")), TuplesKt.to("phoneNumber", new CompiledVariable("phoneNumber")))).build())).selections(loginResultSelections).build());
        createProfile = rootSelections;
    }

    private CreateProfileSelections() {
    }

    /**
     * Returns the stored list itself, the same object on each call.
     */
    public final List<CompiledSelection> getCreateProfile() {
        return createProfile;
    }
}
