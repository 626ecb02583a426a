/*
 * Defines a GraphQL subscription that takes one delivery id and yields one trip with its walking
 * and transit legs, pick-up and drop-off times, status, optional queue, vehicle identifier and
 * cancellability. The nested data classes mirror the response shape, and each wrapper pairs a
 * __typename with one fragment object. Apollo uses adapter() to parse each event, rootField() for
 * the selection tree, serializeVariables() to send deliveryId, and document(), id() and name() to
 * identify the operation. The companion's execute builds fake Data with the same adapter and
 * selections, so it needs no server.
 */
package app.graphql

import app.graphql.operations.TripQuery
import app.fragments.DemandResponsiveTransitLeg
import app.fragments.DemandResponsiveWalkingLeg
import app.fragments.DemandTripQueue
import app.fragments.DrtTimeFragment
import app.graphql.adapters.DeliveryIdInputAdapter
import app.graphql.adapters.ActiveDrtTripAdapters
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
import no.calvadex.lib.api.operations.type.TripStatus

/**
 * Subscribes to updates of the active DRT trip for the given delivery id.
 */
data class ActiveDrtTripSubscription(
    val deliveryId: String,
) : Subscription<ActiveDrtTripSubscription.Data> {
    /**
     * Each event holds exactly one non-null trip, so the adapter must always produce a Trip rather
     * than null.
     */
    data class Data(
        val trip: Trip,
    ) : Subscription.Data

    /**
     * The walk legs, queue and vehicleIdentifier may be absent, while the transit leg, both times
     * and status are required. The document selects each of these fields in this same order.
     */
    data class Trip(
        val id: String,
        val pickUpWalkLeg: PickUpWalkLeg?,
        val transitLeg: TransitLeg,
        val dropOffWalkLeg: DropOffWalkLeg?,
        val pickUpTime: PickUpTime,
        val dropOffTime: DropOffTime,
        val status: TripStatus,
        val queue: Queue?,
        val vehicleIdentifier: String?,
        val isCancellable: Boolean,
    )

    /**
     * Pick-up and drop-off walk legs carry the same fragment type but stay separate classes
     * because the document selects them as two distinct fields.
     */
    data class PickUpWalkLeg(
        val __typename: String,
        val demandResponsiveWalkingLeg: DemandResponsiveWalkingLeg,
    )

    data class TransitLeg(
        val __typename: String,
        val demandResponsiveTransitLeg: DemandResponsiveTransitLeg,
    )

    data class DropOffWalkLeg(
        val __typename: String,
        val demandResponsiveWalkingLeg: DemandResponsiveWalkingLeg,
    )

    /**
     * PickUpTime and DropOffTime both wrap DrtTimeFragment (earliest, estimated, latest) and
     * differ only in which trip field fills them.
     */
    data class PickUpTime(
        val __typename: String,
        val drtTimeFragment: DrtTimeFragment,
    )

    data class DropOffTime(
        val __typename: String,
        val drtTimeFragment: DrtTimeFragment,
    )

    /**
     * Wraps the queue fragment, which selects only title and description.
     */
    data class Queue(
        val __typename: String,
        val demandResponsiveTransportTripQueue: DemandTripQueue,
    )

    /**
     * obj() wraps the field adapter so it reads the whole Data object. execute uses the same field
     * adapter, so real and fake responses share one parsing path.
     */
    override fun adapter(): Adapter<Data> = ActiveDrtTripAdapters.TripFieldAdapter.obj()

    /**
     * The selections come from TripQuery rather than a set defined here, so any change to
     * TripQuery's root selections also changes this subscription and must match
     * OPERATION_DOCUMENT.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", SubscriptionTypes.getSubscriptionTypeValue())
            .selections(TripQuery.INSTANCE.rootSelections)
            .build()

    /**
     * Passes this so the input adapter can read deliveryId. withDefaults is forwarded unchanged.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ): Unit = DeliveryIdInputAdapter.write(writer, this, customScalarAdapters, withDefaults)

    /**
     * The document text, id and name all come from the companion, so the operation is described in
     * one place.
     */
    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    /**
     * OPERATION_DOCUMENT is a getter over a fixed literal, so every read returns the same text.
     */
    companion object {
        /** Document id of the operation. */
        const val OPERATION_ID: String = "e0748df498b88ee499382610c7d5a4f8ca028f0b3eff08c8d4cce89321befaeb"

        /** Name of the operation. */
        const val OPERATION_NAME: String = "activeDrtTrip"

        /**
         * The text must match the selection set in TripQuery.INSTANCE.rootSelections and
         * the parsing in ActiveDrtTripAdapters. It carries every fragment it spreads, including
         * drtLocationFragment used only inside the leg fragments, so the server receives a
         * self-contained document.
         */
        val OPERATION_DOCUMENT: String
            get() = "subscription activeDrtTrip(\$deliveryId: ID!) { trip(id: \$deliveryId) { id pickUpWalkLeg { __typename ...demandResponsiveWalkingLeg } transitLeg { __typename ...demandResponsiveTransitLeg } dropOffWalkLeg { __typename ...demandResponsiveWalkingLeg } pickUpTime { __typename ...drtTimeFragment } dropOffTime { __typename ...drtTimeFragment } status queue { __typename ...demandResponsiveTransportTripQueue } vehicleIdentifier isCancellable } }  fragment drtLocationFragment on DemandResponsiveTransport_Place { location { latitude longitude } name }  fragment drtTimeFragment on DemandResponsiveTransport_Time { earliest estimated latest }  fragment demandResponsiveWalkingLeg on DemandResponsiveTransport_WalkingLeg { duration from { __typename ...drtLocationFragment } to { __typename ...drtLocationFragment } departureTime { __typename ...drtTimeFragment } arrivalTime { __typename ...drtTimeFragment } path }  fragment demandResponsiveTransitLeg on DemandResponsiveTransport_TransitLeg { duration from { __typename ...drtLocationFragment } to { __typename ...drtLocationFragment } dropOffTime { __typename ...drtTimeFragment } pickUpTime { __typename ...drtTimeFragment } path }  fragment demandResponsiveTransportTripQueue on DemandResponsiveTransport_TripQueue { title description }"

        /** Builds fake response data for this subscription. */
        fun execute(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: SubscriptionBuilder.() -> Unit = {},
        ): Data =
            buildData(
                SubscriptionTypes,
                block,
                ActiveDrtTripAdapters.TripFieldAdapter,
                TripQuery.INSTANCE.rootSelections,
                "Subscription",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
    }
}
