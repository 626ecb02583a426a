/*
 * Describes the rentalStateUpdates GraphQL subscription for Apollo, keyed by one rental id
 * variable. The companion holds the identifier, operation name and document text. The instance
 * overrides return these, along with the response adapter, a root field built from the shared
 * selection set, and a writer for the variable. execute builds a Data from a fake resolver with
 * the same adapter and selections, which gives test data shaped like a real event.
 */
package app.graphql

import app.graphql.adapters.RentalIdVariablesAdapter
import app.graphql.adapters.RentalStateUpdatesAdapter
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
import no.calvadex.lib.api.operations.type.SubscriptionBuilder
import no.calvadex.lib.api.operations.type.SubscriptionTypes
import no.calvadex.lib.api.operations.type.VehicleRentalState2
import app.schema.TypeRegistry

data class RentalStateUpdatesSubscription(
    val rentalId: String,
) : Subscription<RentalStateUpdatesSubscription.Data> {
    companion object {
        const val QUERY_ID: String =
            "29aaa3911e8f7966a0135316d475c872ef09a4aee8b1dce4cb275cd57c94c633"
        const val OPERATION_NAME: String = "rentalStateUpdates"

        fun document(): String = "subscription rentalStateUpdates(\$rentalId: String!) { rentalStateUpdates(rentalId: \$rentalId) { rentalId state } }"

        // Builds response data for this operation from the given fake resolver.
        fun execute(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block: SubscriptionBuilder.() -> Unit = {}): Data = buildData(
            SubscriptionTypes,
            block,
            RentalStateUpdatesAdapter.RentalStateUpdatesDataAdapter,
            app.graphql.operations.RentalStateUpdatesSubscription.instance.rentalStateUpdatesSelections,
            "Subscription",
            resolver,
            ExecutionContextHolder.defaultContext
        )
    }

    data class Data(
        @Deprecated(message = "Use rentalStatusUpdates for v3 rentals")
        val rentalStateUpdates: RentalStateUpdates,
    ) : Subscription.Data

    /**
     * Each event carries the rental id next to its state, so a collector can check which rental an
     * event belongs to.
     */
    data class RentalStateUpdates(
        val rentalId: String,
        val state: VehicleRentalState2,
    )

    override fun document(): String = Companion.document()

    override fun adapter(): Adapter<Data> = RentalStateUpdatesAdapter.RentalStateUpdatesDataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = SubscriptionTypes.getSubscriptionTypeValue(),
    )
        .selections(app.graphql.operations.RentalStateUpdatesSubscription.instance.rentalStateUpdatesSelections)
        .build()

    /**
     * Writes rentalId into the variables JSON. The name must match $rentalId in document(), which
     * declares it as a non-null String.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        RentalIdVariablesAdapter.writeRentalId(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun id(): String = QUERY_ID

    override fun name(): String = OPERATION_NAME
}
