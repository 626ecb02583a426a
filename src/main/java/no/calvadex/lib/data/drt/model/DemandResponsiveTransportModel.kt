package no.calvadex.lib.data.drt.model

import android.os.Parcelable
import app.fragments.DemandResponsiveTransportTrip
import app.fragments.DemandTripQueue
import app.graphql.ActiveDrtTripSubscription
import geo.GeoPoint
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.common.LocalDateTimeSerializer
import no.calvadex.lib.data.ticketV2.model.Price
import java.time.LocalDateTime

@Serializable
@Parcelize
sealed interface DemandResponsiveTransportModel : Parcelable {
    val vehicleIdentifier: String?
    val status: TripStatus
    val id: String
    val isCancellable: Boolean

    /** Queue information, if the trip is queued */
    val queue: Queue?

    /** The walking leg from the point of origin to the pick up point, if present */
    val pickUpWalkLeg: DrtRenteBex?

    /** The transit leg of the trip */
    val transitLeg: DrtRenteBex

    /** The walking leg from the drop off point to the ultimate destination, if present */
    val dropOffWalkLeg: DrtRenteBex?

    val travelLegs: List<GeoPoint>
        get() = getRouteStopsList()

    /**
     * These derived timestamps and stop lists have no backing field, so they are recomputed on
     * each access and are not constructor state that copy carries.
     */
    val earliestTime: Timestamp
        get() = getArrivalPlace()

    val pickUpTime: Timestamp?
        get() = getStartPlace()

    val latestTime: Timestamp
        get() = getDestinationPlace()

    val dropOffTime: Timestamp?
        get() = getReturnPlace()

    val legs: List<GeoPoint>
        get() = getStopList()

    @Serializable
    @Parcelize
    data class Queue(val title: String, val description: String) : Parcelable {
        companion object {
            /**
             * A null queue fragment means the trip is not queued, so null maps to null.
             */
            fun fromApiModel(apiModel: DemandTripQueue?): Queue? {
                return apiModel?.let {
                    Queue(
                        title = it.titleValue,
                        description = it.descriptionValue,
                    )
                }
            }
        }
    }

    /**
     * Holds only the fields a live subscription carries. It has no price, travellers, additions or
     * expiration, and is merged into a Trip through applyUpdate.
     */
    @Parcelize
    data class Update(
        override val id: String,
        override val status: TripStatus,
        override val pickUpWalkLeg: DrtRenteBex?,
        override val transitLeg: DrtRenteBex,
        override val dropOffWalkLeg: DrtRenteBex?,
        override val vehicleIdentifier: String?,
        override val isCancellable: Boolean,
        override val queue: Queue?,
    ) : DemandResponsiveTransportModel {
        companion object {
            fun fromApiModel(apiModel: ActiveDrtTripSubscription.Trip): Update {
                return Update(
                    id = apiModel.tripIdValue,
                    status = TripStatus.fromValue(apiModel.statusValue.rawValue),
                    pickUpWalkLeg = DrtRenteBex.fromApiModelOrNull(
                        apiModel.pickUpWalkLegValue?.demandResponsiveWalkingLegValue,
                    ),
                    transitLeg = DrtRenteBex.fromApiModel(apiModel.transitLegValue.fragmentValue),
                    dropOffWalkLeg = DrtRenteBex.fromApiModelOrNull(
                        apiModel.dropOffWalkLegValue?.demandResponsiveWalkingLegValue,
                    ),
                    vehicleIdentifier = apiModel.vehicleIdentifierValue,
                    isCancellable = apiModel.isCancellableValue,
                    queue = Queue.fromApiModel(
                        apiModel.queueValue?.demandResponsiveTransportTripQueueValue,
                    ),
                )
            }
        }
    }

    @Serializable
    @Parcelize
    data class Trip(
        override val id: String,
        override val status: TripStatus,
        override val pickUpWalkLeg: DrtRenteBex?,
        override val transitLeg: DrtRenteBex,
        override val dropOffWalkLeg: DrtRenteBex?,
        override val vehicleIdentifier: String?,
        override val isCancellable: Boolean,
        override val queue: Queue?,
        val price: Price,
        val travellers: List<DrtStop>,
        val additions: List<Addition>?,
        @Serializable(with = LocalDateTimeSerializer::class)
        private val _offerExpiration: LocalDateTime?,
    ) : DemandResponsiveTransportModel {
        /**
         * Counts passengers, not traveller entries. Travellers with 1 and 3 passengers give 4, and
         * an empty list gives 0.
         */
        val travellerCount: Int get() = travellers.sumOf { it.passengerCount }

        /**
         * The stored offer expiration is exposed only while the status is OFFERED. For any other
         * status this returns null, even if a value was parsed.
         */
        val offeredExpiration: LocalDateTime?
            get() = when (status) {
                TripStatus.OFFERED -> _offerExpiration
                else -> null
            }

        /**
         * Uses the drop-off walk leg's time when that leg is present, otherwise the transit leg's
         * time.
         */
        val startTime: LocalDateTime get() = dropOffWalkLeg?.dateTime ?: transitLeg.dateTime

        /**
         * Overwrites every live field with the update's value, nulls included, so a missing walk
         * leg or queue in the update clears the existing one. The id, price, travellers, additions
         * and offer expiration are kept from this trip, and the update's id is not compared.
         */
        fun applyUpdate(update: Update): Trip {
            return copy(
                status = update.status,
                pickUpWalkLeg = update.pickUpWalkLeg,
                transitLeg = update.transitLeg,
                dropOffWalkLeg = update.dropOffWalkLeg,
                vehicleIdentifier = update.vehicleIdentifier,
                isCancellable = update.isCancellable,
                queue = update.queue,
            )
        }

        companion object {
            /**
             * Returns null only when the input is null. Otherwise every nested fragment is mapped
             * eagerly.
             */
            fun fromApiModel(apiModel: DemandResponsiveTransportTrip?): Trip? {
                return apiModel?.let {
                    Trip(
                        id = it.tripIdValue,
                        status = TripStatus.fromValue(it.statusValue.rawValue),
                        pickUpWalkLeg = DrtRenteBex.fromApiModelOrNull(it.pickUpWalkLegValue?.walkingLegValue),
                        transitLeg = DrtRenteBex.fromApiModel(it.transitLegValue.fragmentValue),
                        dropOffWalkLeg = DrtRenteBex.fromApiModelOrNull(it.dropOffLeg?.walkingLegValue),
                        vehicleIdentifier = it.vehicleIdentifierValue,
                        isCancellable = it.isCancellableValue,
                        queue = Queue.fromApiModel(it.queueValue?.tripQueueValue),
                        price = Price.fromApiModel(it.priceValue.fragmentValue),
                        travellers = it.travellersValue.map {
                            DrtStop.fromApiModel(
                                it.travellerFragmentValue,
                            )
                        },
                        additions = it.additionsValue.map {
                            Addition.fromApiModel(
                                it.additionFragmentValue,
                            )
                        },
                        _offerExpiration = it.offerExpirationValue?.toLocalDateTime(),
                    )
                }
            }
        }
    }

    companion object
}
