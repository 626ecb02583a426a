package app.graphql.operations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import com.apollographql.apollo.api.CompiledArgument;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import no.calvadex.lib.api.operations.type.CreateProfileProblemType;
import no.calvadex.lib.api.operations.type.CreateProfileResultType;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.RequiredAction;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TokensV2Type;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Selection tree for createProfile_v2, built once at class init.
 */
public final class CreateProfileMutation {

    @NotNull
    public static final CreateProfileMutation instance = new CreateProfileMutation();

    private CreateProfileMutation() {
    }

    /**
     * Nested under tokens in sessionFields, so it is declared first.
     */
    @NotNull
    private static final List<CompiledSelection> tokenFields = CollectionsKt.listOf(new CompiledField[]{
        new CompiledField.Builder("accessToken", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledField.Builder("refreshToken", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledField.Builder("refreshTokenExpiration", new CompiledNotNullType(DateTimeScalar.Companion.getType())).build()
    });

    /**
     * Fields used when the result is a Login.
     */
    @NotNull
    private static final List<CompiledSelection> sessionFields = CollectionsKt.listOf(new CompiledField[]{
        new CompiledField.Builder("session", StringScalarType.Companion.getType()).build(),
        new CompiledField.Builder("requiredActions", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(RequiredAction.Companion.getSchemaType())))).build(),
        new CompiledField.Builder("tokens", TokensV2Type.Companion.getType()).selections(tokenFields).build()
    });

    @NotNull
    private static final List<CompiledSelection> problemFields = CollectionsKt.listOf(
        new CompiledField.Builder("problemType", CreateProfileProblemType.Companion.getType()).build()
    );

    /**
     * The result is either Login (session, requiredActions and tokens) or CreateProfileProblem_v2
     * (only problemType). __typename tells the two apart.
     */
    @NotNull
    private static final List<CompiledSelection> loginFields = CollectionsKt.listOf(new CompiledSelection[]{
        new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledFragment.Builder("Login", CollectionsKt.listOf("Login")).selections(sessionFields).build(),
        new CompiledFragment.Builder("CreateProfileProblem_v2", CollectionsKt.listOf("CreateProfileProblem_v2")).selections(problemFields).build()
    });

    /**
     * The input object maps firstName, lastName, email and phoneNumber, each to an operation
     * variable of the same name. Renaming a key or a variable breaks the binding.
     */
    @NotNull
    private static final List<CompiledSelection> rootFields = CollectionsKt.listOf(
        new CompiledField.Builder("createProfile_v2", new CompiledNotNullType(CreateProfileResultType.Companion.getType()))
            .arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getProfileField1())
                .value(MapsKt.mapOf(TuplesKt.to("firstName", new CompiledVariable("firstName")),
                    TuplesKt.to("lastName", new CompiledVariable("lastName")),
                    TuplesKt.to("email", new CompiledVariable("email")),
                    TuplesKt.to("phoneNumber", new CompiledVariable("phoneNumber"))))
                .build()))
            .selections(loginFields)
            .build()
    );

    @NotNull
    public final List<CompiledSelection> getRootSelections() {
        return rootFields;
    }
}
