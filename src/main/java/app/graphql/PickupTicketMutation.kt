/*
 * Describes the pickupTicket GraphQL mutation, which sends one required pickupCode string and
 * reads back the pickupDelivery string. The Mutation overrides give the runtime the query text,
 * the operation id and name, a writer for the variables and an adapter for the response. rootField
 * and the companion's execute both take their selections from
 * PickupDeliveryQuery.instance.operations, so parsed data and fake-built data follow one selection
 * tree.
 */
package app.graphql

import app.graphql.operations.PickupDeliveryQuery
import app.graphql.adapters.PickupCodeAdapter
import app.graphql.adapters.PickupDeliveryAdapters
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
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections

data class PickupTicketMutation(
    val pickupCode: String,
) : Mutation<PickupTicketMutation.Data> {
    companion object {
        const val OPERATION_ID: String = "99a45121f16567478333e8576afc21bf1ad95843a88fe6969deafd6cf2f1c3ee"
        const val OPERATION_NAME: String = "pickupTicket"

        /**
         * Builds a Data value without a server, filling its fields through the given FakeResolver,
         * by default one over TypeRegistry.types, after block has configured the
         * MutationOperation.
         */
        fun execute(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {},
        ): Data = buildData(MutationSelections.ADAPTER, block, PickupDeliveryAdapters.PickupDeliveryAdapter, PickupDeliveryQuery.instance.operations, "Mutation", resolver, ExecutionContextHolder.defaultContext)

        /**
         * The backslash stops Kotlin from interpolating $pickupCode, so the text keeps the GraphQL
         * variable as written.
         */
        val queryText: String = "mutation pickupTicket(\$pickupCode: String!) { pickupDelivery(code: \$pickupCode) }"
    }

    data class Data(
        val pickupDelivery: String,
    ) : Mutation.Data

    override fun document(): String = queryText

    override fun adapter(): Adapter<Data> = PickupDeliveryAdapters.PickupDeliveryAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(PickupDeliveryQuery.instance.operations)
    	.build()

    /**
     * Writes this instance's variables through PickupCodeAdapter; the key it writes has to match
     * $pickupCode in queryText, because GraphQL binds variables by name.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) = PickupCodeAdapter.write(writer, this, customScalarAdapters, withDefaults)

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME
}
