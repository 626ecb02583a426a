/*
 * Defines a GraphQL mutation that sends four profile strings and reads back a login session, its
 * required actions and its tokens. The Apollo runtime takes the query text from document(), writes
 * the variables with serializeVariables, and parses the response with adapter() into Data, which
 * holds CreateProfile, then OnLogin, then Tokens. rootField() describes the same selections under
 * a root field named data. buildOperation produces a Data with no network call, taking values from
 * its block and filling the rest from the resolver.
 */
package app.graphql

import app.graphql.adapters.CreateProfileAdapters
import app.graphql.adapters.UserInfoInputAdapter
import app.graphql.operations.CreateProfileSelections
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import java.io.IOException
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.RequiredAction

/**
 * The four properties are the operation's variables, and because this is a data class, two
 * mutations with equal values are equal operations.
 */
data class CreateProfileMutation(
    val firstName: String,
    val lastName: String,
    val email: String,
    val phoneNumber: String,
) : Mutation<CreateProfileMutation.Data> {
    public companion object {
        /**
         * Returned by id(), so callers can read the identifier without building an instance.
         */
        public const val OPERATION_ID: String = "0326ff98d587150a0fcca98b04b7860c85a083dc480340d82ef85c313adbd34a"

        public const val OPERATION_NAME: String = "createProfile"

        /**
         * The four variables are nested into one profile input object, and every returned field
         * other than __typename is read only through the inline fragment on Login.
         */
        public fun document(): String = "mutation createProfile(\$firstName: String!, \$lastName: String!, \$email: String!, \$phoneNumber: String!) { createProfile(profile: { firstName: \$firstName lastName: \$lastName email: \$email phoneNumber: \$phoneNumber } ) { __typename ... on Login { session requiredActions tokens { accessToken refreshToken refreshTokenExpiration } } } }"

        /**
         * Builds a [Data] from [block], filling values that are not set with [resolver].
         */
        public fun buildOperation(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {},
        ): Data =
            buildData(
                MutationSelections.ADAPTER,
                block,
                CreateProfileAdapters.CreateProfileAdapter,
                CreateProfileSelections.INSTANCE.createProfile,
                "Mutation",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
    }

    /**
     * Delegating to the companion keeps the instance text and the static text identical.
     */
    override public fun document(): String = Companion.document()

    override public fun adapter(): Adapter<Data> =
        CreateProfileAdapters.CreateProfileAdapter.obj()

    override public fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationSelections.MUTATION_TYPE).selections(CreateProfileSelections.INSTANCE.createProfile).build()

    /**
     * Passes this whole mutation to UserInfoInputAdapter, which writes its fields, and an
     * IOException from the writer propagates to the caller.
     */
    @Throws(IOException::class)
    override public fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ): Unit = UserInfoInputAdapter.writeUserInfoInput(writer, this, customScalarAdapters, withDefaultValues)

    override public fun id(): String = OPERATION_ID

    override public fun name(): String = OPERATION_NAME

    public data class Data(
        @Deprecated(message = "Use CreateProfile_v2 instead, because it contains problem type and is possible to add more problems to later")
        public val createProfile: CreateProfile,
    ) : Mutation.Data

    public data class CreateProfile(
        public val __typename: String,
        public val onLogin: OnLogin,
    )

    /**
     * session and tokens may be null, but requiredActions is a non-null list that may still be
     * empty.
     */
    public data class OnLogin(
        public val session: String?,
        public val requiredActions: List<RequiredAction>,
        public val tokens: Tokens?,
    )

    public data class Tokens(
        public val accessToken: String,
        public val refreshToken: String,
        public val refreshTokenExpiration: OffsetDateTime,
    )

}
