/*
 * Describes a GraphQL mutation that sends a phone number and password and gets back either an edit
 * token or a problem type, told apart by the __typename of the returned object. An instance
 * carries the two variables, and serializeVariables hands them to GetEditTokenVariablesAdapter.
 * adapter() supplies the reader that turns the response into Data. The companion object holds the
 * operation text, name and id, and an execute function that builds a Data from a fake resolver.
 */
package app.graphql

import app.graphql.operations.EditTokenQuery
import com.apollographql.apollo.api.CompiledField
import no.calvadex.lib.api.operations.type.MutationSelections
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import app.graphql.adapters.EditTokenAdapters
import app.graphql.adapters.GetEditTokenVariablesAdapter
import app.schema.TypeRegistry
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Both constructor values are non-null Strings, matching the two String! variables declared in the
 * operation text.
 */
data class GetEditTokenMutation(
    public val phoneNumber: String,
    public val password: String,
) : Mutation<GetEditTokenMutation.Data> {
    override fun document(): String = DOCUMENT

    /**
     * The root field is named "data" on the mutation type and takes its sub-selections from
     * EditTokenQuery.instance.operations, the same selections that execute passes to buildData.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data",
        MutationSelections.MUTATION_TYPE).selections(EditTokenQuery.instance.operations).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            withDefaultValues: Boolean) {
        GetEditTokenVariablesAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun adapter(): Adapter<Data> = EditTokenAdapters.GetEditTokenFieldAdapter.obj()

    /**
     * Every instance returns the same OPERATION_ID, whatever its variables.
     */
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    public companion object {
        public const val OPERATION_ID: String =
            "743ff00d4fca345a8bca7bfe6eead0de70eb149ae65f7cd0b862f95d4b8a16f9"

        public const val OPERATION_NAME: String = "getEditToken"

        /**
         * The minimized GraphQL document.
         * The un-minimized version is:
         *
         * mutation getEditToken($phoneNumber: String!, $password: String!) {
         *   getEditToken(phoneNumber: $phoneNumber, password: $password) {
         *     __typename
         *     ... on GetEditToken {
         *       editToken
         *     }
         *     ... on GetEditTokenProblem {
         *       problemType
         *     }
         *   }
         * }
         */
        public val DOCUMENT: String
            get() =
            ("mutation getEditToken(" +
                              "\$phoneNumber: String!, " +
                              "\$password: String!" +
                              ") { " +
                              "getEditToken(phoneNumber: \$phoneNumber, password: \$password) { " +
                                  "__typename " +
                                  "... on GetEditToken { " +
                                  "editToken " +
                                  "} " +
                                  "... on GetEditTokenProblem { " +
                                  "problemType " +
                                  "} " +
                              "} " +
                          "}")

        /**
         * Called with no arguments, it resolves every field through DefaultFakeResolver over
         * TypeRegistry.types. The block can set values on the MutationOperation before the data is
         * built, and ExecutionContextHolder.defaultContext is always used.
         */
        public fun execute(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block: MutationOperation.() -> Unit = {}): Data =
                buildData(MutationSelections.ADAPTER, block, EditTokenAdapters.GetEditTokenFieldAdapter, EditTokenQuery.instance.operations, "Mutation", resolver,
                ExecutionContextHolder.defaultContext)
    }

    public data class Data(
        public val getEditToken: GetEditToken,
    ) : Mutation.Data

    /**
     * Which nullable field is filled follows __typename: onGetEditToken for GetEditToken,
     * onGetEditTokenProblem for GetEditTokenProblem. A type matching neither fragment leaves both
     * null.
     */
    public data class GetEditToken(
        public val __typename: String,
        public val onGetEditToken: OnGetEditToken?,
        public val onGetEditTokenProblem: OnGetEditTokenProblem?,
    )

    public data class OnGetEditToken(
        public val editToken: String,
    )

    public data class OnGetEditTokenProblem(
        public val problemType: no.calvadex.lib.api.operations.type.GetEditTokenProblemType,
    )
}
