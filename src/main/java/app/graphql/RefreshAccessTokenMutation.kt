/*
 * Defines a GraphQL mutation that sends a refresh token and reads back a new access token from the
 * refreshToken_v2 field. The Apollo runtime takes the id, name and document from this class,
 * writes the refreshToken variable through serializeVariables and parses the response into Data
 * with TokenResponseAdapter.RefreshTokenAdapter. buildMutation passes that same adapter and root
 * selections to buildData, so data built without a network call has the shape of a parsed
 * response.
 */
package app.graphql

import app.graphql.adapters.RefreshAccessTokenVariablesAdapter
import app.graphql.adapters.TokenResponseAdapter
import app.graphql.selections.RefreshAccessTokenMutationSelections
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
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections

data class RefreshAccessTokenMutation(
    val refreshToken: String,
) : Mutation<RefreshAccessTokenMutation.Data> {
    override fun id() = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document() = document

    /**
     * obj() wraps the adapter so the value is read and written as a JSON object.
     */
    override fun adapter(): Adapter<Data> = TokenResponseAdapter.RefreshTokenAdapter.obj()

    override fun rootField(): CompiledField {
        return CompiledField
            .Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(RefreshAccessTokenMutationSelections.MUTATION_refreshAccessToken_ROOT_SELECTIONS)
            .build()
    }

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {
        // The refresh token is written by the adapter, with withDefaults passed on as
        // assumeOptional.
        RefreshAccessTokenVariablesAdapter.writeRefreshTokenInput(
            writer = writer,
            value = this,
            customScalarAdapters = customScalarAdapters,
            assumeOptional = withDefaults,
        )
    }

    companion object {
        /**
         * The GraphQL query for this operation.
         */
        val document: String
            get() = "mutation refreshAccessToken(\$refreshToken: String!) { refreshToken_v2(refreshToken: \$refreshToken) { accessToken } }"

        const val OPERATION_ID: String = "c93a647ad3f08e531ac9c18f2e9a3d11bc1b548baeff20654c08f959c6e2e99f"

        const val OPERATION_NAME: String = "refreshAccessToken"

        /**
         * Unset fields are filled by the resolver, which defaults to one built from
         * TypeRegistry.types.
         */
        fun buildMutation(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {},
        ): Data = buildData(
            MutationSelections.ADAPTER,
            block,
            TokenResponseAdapter.RefreshTokenAdapter,
            RefreshAccessTokenMutationSelections.MUTATION_refreshAccessToken_ROOT_SELECTIONS,
            "Mutation",
            resolver,
            ExecutionContextHolder.defaultContext,
        )
    }

    /**
     * The data for this operation.
     */
    data class Data(
        val refreshToken_v2: RefreshToken_v2,
    ) : Mutation.Data

    /**
     * accessToken is non-nullable here, so a parsed response always carries a string for it.
     */
    data class RefreshToken_v2(
        val accessToken: String,
    )
}
