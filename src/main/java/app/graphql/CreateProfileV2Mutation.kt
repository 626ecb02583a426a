/*
 * Defines the createProfile_v2 GraphQL mutation: it holds the profile variables, carries the query
 * text and operation id, and wires in the adapters that write variables and read the response.
 * Apollo calls serializeVariables to send the four fields, then uses adapter() and rootField() to
 * parse the reply into Data. The reply holds one CreateProfileV2 object, which carries either
 * Login fields or a problem type. The companion's execute builds Data from a fake resolver without
 * a network call.
 */
package app.graphql

import app.graphql.operations.CreateProfileMutation
import app.graphql.adapters.LoginResponseAdapters
import app.graphql.adapters.CreateProfileV2VariablesAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import java.io.IOException
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.CreateProfileProblemType
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.RequiredAction

/**
 * phoneNumber defaults to Optional.Absent, so callers can leave it out, while the other three
 * fields must always be given.
 */
data class CreateProfileV2Mutation(
    val firstName: String,
    val lastName: String,
    val email: String,
    val phoneNumber: Optional<String> = Optional.Absent,
) : Mutation<CreateProfileV2Mutation.Data> {

    companion object {
        const val OPERATION_ID = "b77e466d2d67880fd9b80edccd22b230b7627370740bce4dfefb25c5eda306a3"
        const val OPERATION_NAME = "createProfile_v2"
        /**
         * The mutation packs the four variables into one profile input object. It asks for
         * __typename plus two inline fragments, one for Login and one for CreateProfileProblem_v2.
         */
        val document: String = "mutation createProfile_v2(\$firstName: String!, \$lastName: String!, \$email: String!, \$phoneNumber: String) { createProfile_v2(profile: { firstName: \$firstName lastName: \$lastName email: \$email phoneNumber: \$phoneNumber } ) { __typename ... on Login { session requiredActions tokens { accessToken refreshToken refreshTokenExpiration } } ... on CreateProfileProblem_v2 { problemType } } }"

        /**
         * execute passes block to buildData to shape a MutationOperation. By default it resolves
         * values through a DefaultFakeResolver over TypeRegistry.types.
         */
        fun execute(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = { },
        ): Data = buildData(
            MutationSelections.ADAPTER,
            block,
            LoginResponseAdapters.CreateProfileAdapter,
            CreateProfileMutation.instance.rootSelections,
            "Mutation",
            resolver,
            ExecutionContextHolder.defaultContext,
        )
    }

    override fun document(): String = Companion.document
    override fun adapter(): Adapter<Data> = LoginResponseAdapters.CreateProfileAdapter.obj()
    /**
     * rootField uses the same CreateProfileMutation root selections as execute, so changes to
     * those selections affect both paths.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationSelections.MUTATION_TYPE,
    )
        .selections(CreateProfileMutation.instance.rootSelections)
        .build()

    /**
     * Variables are written by CreateProfileV2VariablesAdapter from this instance, so new constructor fields
     * need matching writer changes.
     */
    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) = CreateProfileV2VariablesAdapter.write(
        writer = writer,
        customScalarAdapters = customScalarAdapters,
        value = this,
        emitDefaults = withDefaultValues,
    )

    override fun id(): String = Companion.OPERATION_ID
    override fun name(): String = Companion.OPERATION_NAME

    /**
     * This text uses the underscored operation spelling instead of the Kotlin class name.
     */
    override fun toString(): String =
        "CreateProfile_v2Mutation(firstName=$firstName, lastName=$lastName, email=$email, phoneNumber=$phoneNumber)"

    data class Data(val createProfile_v2: CreateProfileV2) : Mutation.Data

    /**
     * The two nullable fields match the document's two inline fragments, and __typename shows
     * which concrete type came back.
     */
    data class CreateProfileV2(
        val __typename: String,
        val onLogin: OnLogin?,
        val onCreateProfileProblemV2: OnCreateProfileProblemV2?,
    ) {
        override fun toString(): String =
            "CreateProfile_v2(__typename=${__typename}, onLogin=$onLogin, onCreateProfileProblem_v2=$onCreateProfileProblemV2)"
    }

    data class OnLogin(
        val session: String?,
        val requiredActions: List<RequiredAction>,
        val tokens: Tokens?,
    )

    data class OnCreateProfileProblemV2(val problemType: CreateProfileProblemType?) {
        override fun toString(): String = "OnCreateProfileProblem_v2(problemType=$problemType)"
    }

    /**
     * All three token fields are non-null here. refreshTokenExpiration arrives as an
     * OffsetDateTime, not raw text.
     */
    data class Tokens(
        val accessToken: String,
        val refreshToken: String,
        val refreshTokenExpiration: OffsetDateTime,
    )
}
