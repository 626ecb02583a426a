/*
 * Describes a GraphQL subscription that delivers the position of a vehicle for one trip ID, in the
 * form Apollo Kotlin expects of an operation. The instance carries the tripId variable, which
 * serializeVariables hands to TripIdInputAdapter, and replies are parsed by the
 * VehiclePositionAdapters adapter into the nested Data, VehiclePosition and Location classes.
 * rootField and buildOperation both take their selections from
 * VehiclePositionQuery.INSTANCE.rootFields, so the compiled field tree and the built data follow
 * one selection set.
 */
package app.graphql

import app.graphql.adapters.TripIdInputAdapter
import app.graphql.adapters.VehiclePositionAdapters
import app.graphql.operations.VehiclePositionQuery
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
 * As a data class, equals and hashCode come from tripId alone, so two subscriptions for the same
 * trip compare equal.
 */
data class DrtVehiclePositionSubscription(
    val tripId: String
) : Subscription<DrtVehiclePositionSubscription.Data> {
    override fun name(): String = operationName

    override fun id(): String = operationId

    override fun document(): String = document

    /**
     * Wraps the shared selections under a synthetic "data" field typed with the subscription root
     * type.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        SubscriptionTypes.getSubscriptionTypeValue(),
    ).selections(
        VehiclePositionQuery.INSTANCE.rootFields,
    ).build()

    /**
     * Passes the whole instance so the adapter can read tripId, and forwards withDefaults
     * unchanged.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        TripIdInputAdapter.writeTripId(writer, this, customScalarAdapters, withDefaults)
    }

    override fun adapter(): Adapter<Data> = VehiclePositionAdapters.VehiclePositionQueryAdapter.obj()

    /**
     * vehiclePosition is nullable, so Data can hold null when no position comes back, while a
     * present position always has a location with both coordinates.
     */
    data class Data(
        val vehiclePosition: VehiclePosition?
    ) : Subscription.Data

    data class VehiclePosition(
        val location: Location
    )

    data class Location(
        val latitude: Double,
        val longitude: Double
    )

    companion object {
        const val operationName: String = "drtVehiclePosition"
        const val operationId: String = "6ac2a9b24e7135ff84592c9d55a7e9372afff141eddac927c7002b24ea28a949"

        /**
         * ${'$'} yields a literal dollar sign, so $tripId reaches the server as a GraphQL variable
         * instead of being read as a Kotlin string template.
         */
        val document: String
            get() = "subscription drtVehiclePosition(${'$'}tripId: ID!) { vehiclePosition(tripId: ${'$'}tripId) { location { latitude longitude } } }"

        /**
         * Builds a [Data] instance from [block], resolving the fields it leaves unset through [resolver].
         */
        fun buildOperation(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: SubscriptionBuilder.() -> Unit = {},
        ): DrtVehiclePositionSubscription.Data = buildData(
            SubscriptionTypes,
            block,
            VehiclePositionAdapters.VehiclePositionQueryAdapter,
            VehiclePositionQuery.INSTANCE.rootFields,
            "Subscription",
            resolver,
            ExecutionContextHolder.defaultContext,
        )
    }
}
