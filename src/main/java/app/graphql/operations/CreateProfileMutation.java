package app.graphql.operations;

import java.util.List;

import annotations.NotNull;
import com.apollographql.apollo.api.B_2;
import com.apollographql.apollo.api.C_2;
import com.apollographql.apollo.api.D_2;
import com.apollographql.apollo.api.H_2;
import com.apollographql.apollo.api.J_2;
import com.apollographql.apollo.api.w_2;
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
    private static final List<H_2> tokenFields = CollectionsKt.listOf(new B_2[]{
        new B_2.a_2("accessToken", D_2.b(StringScalarType.Companion.getType())).c(),
        new B_2.a_2("refreshToken", D_2.b(StringScalarType.Companion.getType())).c(),
        new B_2.a_2("refreshTokenExpiration", D_2.b(DateTimeScalar.Companion.getType())).c()
    });

    /**
     * Fields used when the result is a Login.
     */
    @NotNull
    private static final List<H_2> sessionFields = CollectionsKt.listOf(new B_2[]{
        new B_2.a_2("session", StringScalarType.Companion.getType()).c(),
        new B_2.a_2("requiredActions", D_2.b(D_2.a(D_2.b(RequiredAction.Companion.getType())))).c(),
        new B_2.a_2("tokens", TokensV2Type.Companion.getType()).g(tokenFields).c()
    });

    @NotNull
    private static final List<H_2> problemFields = CollectionsKt.listOf(
        new B_2.a_2("problemType", CreateProfileProblemType.Companion.getType()).c()
    );

    /**
     * The result is either Login (session, requiredActions and tokens) or CreateProfileProblem_v2
     * (only problemType). __typename tells the two apart.
     */
    @NotNull
    private static final List<H_2> loginFields = CollectionsKt.listOf(new H_2[]{
        new B_2.a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(),
        new C_2.a_2("Login", CollectionsKt.listOf("Login")).g(sessionFields).a(),
        new C_2.a_2("CreateProfileProblem_v2", CollectionsKt.listOf("CreateProfileProblem_v2")).g(problemFields).a()
    });

    /**
     * The input object maps firstName, lastName, email and phoneNumber, each to an operation
     * variable of the same name. Renaming a key or a variable breaks the binding.
     */
    @NotNull
    private static final List<H_2> rootFields = CollectionsKt.listOf(
        new B_2.a_2("createProfile_v2", D_2.b(CreateProfileResultType.Companion.getType()))
            .b(CollectionsKt.listOf(new w_2.a_2(MutationSelections.ADAPTER.getProfileField())
                .b(MapsKt.mapOf(TuplesKt.to("firstName", new J_2("firstName")),
                    TuplesKt.to("lastName", new J_2("lastName")),
                    TuplesKt.to("email", new J_2("email")),
                    TuplesKt.to("phoneNumber", new J_2("phoneNumber"))))
                .a()))
            .g(loginFields)
            .c()
    );

    @NotNull
    public final List<H_2> getRootSelections() {
        return rootFields;
    }
}
