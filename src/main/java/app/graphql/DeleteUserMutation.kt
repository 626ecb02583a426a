/*
 * Describes a GraphQL mutation with no variables, built on the Apollo runtime types. The document,
 * name and id come from companion constants. The response is parsed by the adapter from adapter()
 * against the selections given by rootField(). The companion build() makes a Data from a builder
 * block by running that same adapter and selection set, and the resolver fills in any field the
 * block leaves unset. The class holds no state, so every instance compares equal to every other.
 */
package app.graphql

import app.graphql.operations.DeleteCustomerMutation
import app.graphql.adapters.DeleteCustomerAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import app.schema.TypeRegistry

class DeleteUserMutation : Mutation<DeleteUserMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = documentText()

    override fun name(): String = OPERATION_NAME

    /**
     * The writer is left untouched whatever withDefaultValues is, so the request body has an empty
     * variables object or none at all.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // DeleteUserMutation takes no variables
    }

    /**
     * build() passes the same DeleteCustomerAdapter with the same selections, so parsed and built
     * Data only match while both keep using this pair.
     */
    override fun adapter(): Adapter<Data> = DeleteCustomerAdapters.DeleteCustomerAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(DeleteCustomerMutation.INSTANCE.deleteCustomerSelections)
            .build()

    /**
     * With no fields to compare, equality depends on the class alone, and a null argument gives
     * false.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return this::class == other::class
    }

    /**
     * Hashing the class gives every instance the same hash, which keeps hashCode() consistent with
     * equals().
     */
    override fun hashCode(): Int = this::class.hashCode()

    data class Data(
        val deleteCustomer_v2: String,
    ) : Mutation.Data

    companion object {
        const val OPERATION_ID: String =
                "b62ccbbab5fa057122a21a99d59c4f2a196db4dc008fe915f0af34324324ea5b"

        const val OPERATION_NAME: String = "deleteUser"

        /**
         * The operation is named deleteUser but selects deleteCustomer_v2, and that field's value
         * lands in Data.deleteCustomer_v2 as a non-null String.
         */
        fun documentText(): String = "mutation deleteUser { deleteCustomer_v2 }"

        // Builds response data from the builder block, the resolver supplying unset fields
        fun build(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = { },
        ): Data = buildData(MutationSelections.ADAPTER, block,
                DeleteCustomerAdapters.DeleteCustomerAdapter, DeleteCustomerMutation.INSTANCE.deleteCustomerSelections, "Mutation", resolver,
                ExecutionContextHolder.defaultContext)
    }
}
