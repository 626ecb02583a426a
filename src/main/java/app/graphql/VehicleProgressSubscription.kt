/*
 * Describes a GraphQL subscription that follows one vehicle's progress on a service journey for a
 * given operating date, in the form the Apollo runtime expects. An instance carries the journey id
 * and the date. serializeVariables hands both to a writer for the $id and $date variables. Each
 * incoming payload is read through rootField's selections and VehicleProgressDataAdapter into
 * Data, whose vehicleProgress pairs a type name with the fields of vehicleProgressFragment. The
 * companion holds the fixed id, name and document, and parseData builds the same shape from a fake
 * resolver.
 */
package app.graphql

import app.graphql.operations.VehicleProgressQuery
import app.fragments.VehicleProgressFragment
import app.graphql.adapters.VehicleProgressSubscriptionResponseAdapter
import app.graphql.adapters.VehicleProgressDateRecordVariablesWriter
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
import no.calvadex.lib.api.operations.type.SubscriptionBuilder
import no.calvadex.lib.api.operations.type.SubscriptionTypes

/**
 * The id property is the service journey id sent as $id; it is unrelated to the id() method, which
 * returns OPERATION_ID. Data-class equality covers both id and date.
 */
data class VehicleProgressSubscription(
    val id: String,
    val date: String,
) : Subscription<VehicleProgressSubscription.Data> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = subscriptionDocument

    /**
     * The root type comes from SubscriptionTypes and the selections from
     * VehicleProgressQuery.instance.operations, which parseData also uses; keep both in step with
     * the response adapter.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", SubscriptionTypes.getSubscriptionTypeValue())
            .selections(VehicleProgressQuery.instance.operations)
            .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // The writer receives this instance and reads id and date from it, matching the two
        // non-null String variables declared in subscriptionDocument.
        VehicleProgressDateRecordVariablesWriter.writeVariables(
            writer,
            this,
            customScalarAdapters,
            withDefaultValues,
        )
    }

    override fun adapter(): Adapter<Data> = VehicleProgressSubscriptionResponseAdapter.VehicleProgressDataAdapter.obj()

    data class Data(
        val vehicleProgress: VehicleProgress,
    ) : Subscription.Data

    /**
     * __typename is selected alongside the fragment spread, so each payload names the concrete
     * type that the fragment fields were read from.
     */
    data class VehicleProgress(
        val __typename: String,
        val vehicleProgressFragment: VehicleProgressFragment,
    )

    companion object {
        const val OPERATION_ID: String =
            "457fa8ca163edf2cb3b2b313ebccc094efdaa046a48b96110a1181a0ce95f347"

        const val OPERATION_NAME: String = "vehicleProgress"

        /**
         * $id is passed as serviceJourneyId and $date as operatingDate; the escaped dollar signs
         * keep both literal in the Kotlin string, and the fragment definition must stay in this
         * text because document() returns nothing else.
         */
        val subscriptionDocument: String
            get() =
                "subscription vehicleProgress(\$id: String!, \$date: String!) { " +
                "vehicleProgress(serviceJourneyId: \$id, operatingDate: \$date) { " +
                "__typename ...vehicleProgressFragment } }  fragment vehicleProgressFragment on VehicleProgress { " +
                "id latitude longitude status quayId atQuay serviceJourneyId stopPositionInJourney }"

        // Builds Data from values supplied by the resolver, adjusted by the block.
        fun parseData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: SubscriptionBuilder.() -> Unit = {},
        ): Data =
            buildData(
                SubscriptionTypes,
                block,
                VehicleProgressSubscriptionResponseAdapter.VehicleProgressDataAdapter,
                VehicleProgressQuery.instance.operations,
                "Subscription",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
    }
}
