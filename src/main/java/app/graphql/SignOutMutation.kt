/*
 * Describes the GraphQL mutation that sends a refresh token to sign out and reads back a single
 * Boolean. The token is serialized as the only variable, and the response adapter parses the reply
 * into Data. rootField and the companion's fake builder share one selection set, rooted at the
 * mutation type.
 */
package app.graphql

import app.graphql.adapters.RefreshTokenInputAdapter
import app.graphql.adapters.SignOutAdapters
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
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.ExecutionContextHolder

data class SignOutMutation(val refreshToken: String) : Mutation<SignOutMutation.Data> {

    override fun adapter(): Adapter<Data> = SignOutAdapters.SignOutAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationSelections.MUTATION_TYPE).selections(app.graphql.operations.SignOutMutation.instance.signOutSelections).build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // The adapter receives the whole mutation and reads refreshToken from it, so renaming that
        // property means changing the adapter too.
        RefreshTokenInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun document(): String = queryDocument()

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    data class Data(
        val signOut: Boolean,
    ) : Mutation.Data

    companion object {
        const val OPERATION_ID = "bfbfdb5062a971848b4d4e0b4082dde5c4f9d97fd635e230155214e65cdff206"

        const val OPERATION_NAME = "signOut"

        /**
         * Returns Data without a server, rooted at the "Mutation" typename; values left unset in
         * block come from the resolver, by default backed by the schema's type registry.
         */
        fun build(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {},
        ): Data = buildData(
            MutationSelections,
            block,
            SignOutAdapters.SignOutAdapter,
            app.graphql.operations.SignOutMutation.instance.signOutSelections,
            "Mutation",
            resolver,
            ExecutionContextHolder.defaultContext,
        )

        /**
         * The document selects signOut_v2 with no sub-selection because it yields a scalar, and
         * the escaped dollar keeps the variable reference literal in the string.
         */
        fun queryDocument(): String = "mutation signOut(\$refreshToken: String!) { signOut_v2(refreshToken: \$refreshToken) }"
    }
}
