/*
 * Describes a GraphQL subscription that takes a rental id and streams that rental's id and status.
 * Because it is a data class, equality and hashing follow the id. serializeVariables hands the id
 * to IdVariableAdapter, while adapter() and rootField() share the adapter and selections that
 * readData uses to build fake Data under the "Subscription" root typename.
 */
package app.graphql

import app.graphql.adapters.RentalStatusAdapter
import app.graphql.adapters.IdVariableAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.RentalStatus
import no.calvadex.lib.api.operations.type.SubscriptionBuilder
import no.calvadex.lib.api.operations.type.SubscriptionTypes

/**
 * Two instances with the same id are equal, since the id is the only constructor property.
 */
data class RentalStatusUpdatesSubscription(
    val id: String,
) : Subscription<RentalStatusUpdatesSubscription.Data> {
    companion object {
        const val OPERATION_ID: String = "6bbfecd1dbf2f449cfd833ca7950446cdc774ee6064ac832750266e36aa8d926"
        const val OPERATION_NAME: String = "rentalStatusUpdates"

        /** Builds fake [Data] for this subscription using the given resolver. */
        fun readData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: (SubscriptionBuilder.() -> Unit) = {},
        ): Data =
            buildData(
                SubscriptionTypes.Companion,
                block,
                RentalStatusAdapter.RentalStatusUpdatesAdapter,
                app.graphql.operations.RentalStatusUpdatesSubscription.instance.rentalStatusUpdatesSelections,
                "Subscription",
                resolver,
                ExecutionContextHolder.defaultContext,
            )

        /**
         * ${'$'} puts a literal dollar sign in the text, so $id reaches the server as a GraphQL
         * variable instead of being read as a Kotlin template. The String! type makes the id
         * required.
         */
        fun queryText(): String =
            "subscription rentalStatusUpdates(${'$'}id: String!) { rentalStatusUpdates(id: ${'$'}id) { id status } }"
    }

    override fun adapter(): Adapter<Data> = RentalStatusAdapter.RentalStatusUpdatesAdapter.obj()

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = queryText()

    /**
     * The root field is typed with the subscription type from SubscriptionTypes. Its selections
     * must match what the shared adapter reads.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", SubscriptionTypes.getSubscriptionTypeValue())
            .selections(app.graphql.operations.RentalStatusUpdatesSubscription.instance.rentalStatusUpdatesSelections)
            .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Passes this subscription so the adapter can read its id. Without this call the required
        // $id variable would be missing.
        IdVariableAdapter.writeId(writer, this, customScalarAdapters, withDefaultValues)
    }

    data class Data(
        val rentalStatusUpdates: RentalStatusUpdates,
    ) : Subscription.Data

    /**
     * The status uses the RentalStatus schema type, not a plain string.
     */
    data class RentalStatusUpdates(
        val id: String,
        val status: RentalStatus,
    )
}
