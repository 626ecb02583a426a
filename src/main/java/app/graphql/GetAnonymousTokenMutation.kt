/*
 * Defines a GraphQL mutation with no variables that asks for the anonymous customer token's access
 * token, as an Apollo Mutation. The client sends the text from queryDocument(), and the adapter
 * turns the response into Data. rootField() and execute() both reuse the root selections of
 * AnonymousCustomerTokenQuery. execute() builds a Data locally from a FakeResolver instead of a
 * server response.
 */
package app.graphql

import app.graphql.operations.AnonymousCustomerTokenQuery
import app.graphql.adapters.AnonymousTokenAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import app.schema.TypeRegistry

class GetAnonymousTokenMutation : Mutation<GetAnonymousTokenMutation.Data> {
    override fun document(): String = queryDocument()

    /**
     * obj() wraps the data adapter so it reads and writes Data as a JSON object.
     */
    override fun adapter(): Adapter<Data> = AnonymousTokenAdapters.AnonymousTokenDataAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(AnonymousCustomerTokenQuery.INSTANCE.rootSelections)
            .build()

    /**
     * Nothing is written because the operation declares no variables.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // no-op
    }

    /**
     * Equality depends only on the class, since instances hold no state, so any two instances are
     * equal and share a hash code.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class.java == this::class.java

    override fun hashCode(): Int = this::class.hashCode()


    data class Data(
        val getAnonymousCustomerToken_v2: GetAnonymousCustomerToken_v2,
    ) : Mutation.Data

    data class GetAnonymousCustomerToken_v2(
        val accessToken: String,
    )

    companion object {


        /**
         * The resolver supplies values for the shared selections under the root type named
         * "Mutation". The block can set fields on the MutationOperation before Data is built.
         */
        fun execute(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block: MutationOperation.() -> Unit = {}): Data = buildData(
            MutationSelections,
            block,
            AnonymousTokenAdapters.AnonymousTokenDataAdapter,
            AnonymousCustomerTokenQuery.INSTANCE.rootSelections,
            "Mutation",
            resolver,
            ExecutionContextHolder.defaultContext,
        )

        /**
         * Data's property names mirror the fields selected in this text.
         */
        fun queryDocument(): String = """mutation getAnonymousToken { getAnonymousCustomerToken_v2 { accessToken } }"""

        const val OPERATION_NAME: String = "getAnonymousToken"

        const val OPERATION_ID: String = "4ad5624c9c2bff6dbecdd35da60963eb84da586f5ba0f2b4a164d8da8921cea4"
    }

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME
}
