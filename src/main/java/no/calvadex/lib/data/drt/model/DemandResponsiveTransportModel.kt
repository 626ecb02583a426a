/*
 * Models an on-demand transport trip in two shapes that share one sealed interface. Trip is the
 * full booking, with price, travellers and additions. Update is lighter and holds only the fields
 * a live trip subscription delivers. Each is built from GraphQL fragments by a companion
 * fromApiModel factory, which maps status through TripStatus.fromValue and converts the nested
 * legs and queue. A held Trip is refreshed by passing each Update to applyUpdate.
 */
package no.calvadex.lib.data.drt.model

import android.os.Parcelable
import app.fragments.DemandResponsiveTransportTrip
import app.fragments.DemandTripQueue
import app.graphql.ActiveDrtTripSubscription
import location2.GeoPoint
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
        get() = DrtTripModelKt.getRouteStops(this)

    /**
     * These getters, like travelLegs above, store nothing: each call delegates to DrtTripModelKt
     * with this model. They are recomputed on every access and take no part in data class equality
     * or parcelling.
     */
    val earliestTime: Timestamp
        get() = DrtTripModelKt.getArrivalPlace(this)

    val pickUpTime: Timestamp?
        get() = DrtTripModelKt.getOriginPlace(this)

    val latestTime: Timestamp
        get() = DrtTripModelKt.getDestinationPlace(this)

    val dropOffTime: Timestamp?
        get() = DrtTripModelKt.getReturnPlace(this)

    val legs: List<GeoPoint>
        get() = DrtTripModelKt.getStopNames(this)

    @Serializable
    @Parcelize
    data class Queue(val title: String, val description: String) : Parcelable {
        companion object {
            /**
             * A null API queue yields null rather than an empty Queue, so callers can use queue ==
             * null to mean the trip is not queued.
             */
            fun fromApiModel(apiModel: DemandTripQueue?): Queue? {
                return apiModel?.let {
                    Queue(
                        title = it.title,
                        description = it.description,
                    )
                }
            }
        }
    }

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
            /**
             * The input here is non-null, unlike Trip.fromApiModel. The walking legs go through
             * fromApiModelOrNull because either may be absent. The transit leg is always present
             * and is converted with fromApiModel.
             */
            fun fromApiModel(apiModel: ActiveDrtTripSubscription.Trip): Update {
                return Update(
                    id = apiModel.id,
                    status = TripStatus.fromValue(apiModel.status.rawValue),
                    pickUpWalkLeg = DrtRenteBex.fromApiModelOrNull(
                        apiModel.pickUpWalkLeg?.demandResponsiveWalkingLeg,
                    ),
                    transitLeg = DrtRenteBex.fromApiModel(apiModel.transitLeg.demandResponsiveTransitLeg),
                    dropOffWalkLeg = DrtRenteBex.fromApiModelOrNull(
                        apiModel.dropOffWalkLeg?.demandResponsiveWalkingLeg,
                    ),
                    vehicleIdentifier = apiModel.vehicleIdentifier,
                    isCancellable = apiModel.isCancellable,
                    queue = Queue.fromApiModel(
                        apiModel.queue?.demandResponsiveTransportTripQueue,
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
        val travellers: List<DemandResponsiveTransportTraveller>,
        val additions: List<DemandResponsiveTransportTravellerAddition>?,
        @Serializable(with = LocalDateTimeSerializer::class)
        private val _offerExpiration: LocalDateTime?,
    ) : DemandResponsiveTransportModel {
        /**
         * Adds up the count of every traveller entry, so entries with counts 2 and 1 give 3. An
         * empty list gives 0.
         */
        val travellerCount: Int get() = travellers.sumOf { it.count }

        /**
         * The stored expiration is exposed only while the status is OFFERED. Any other status
         * returns null, even when a value is stored, for example after applyUpdate has moved the
         * status past OFFERED.
         */
        val offeredExpiration: LocalDateTime?
            get() = when (status) {
                TripStatus.OFFERED -> _offerExpiration
                else -> null
            }

        /**
         * Uses the pick-up walk leg's time when that leg is present, otherwise the transit leg's
         * time.
         */
        val startTime: LocalDateTime get() = pickUpWalkLeg?.dateTime ?: transitLeg.dateTime

        /**
         * The copy keeps id, price, travellers, additions and _offerExpiration from this trip and
         * takes every other field from the update. The update's id is not compared with this
         * trip's id.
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
             * A null fragment returns null. Although the additions field allows null, this factory
             * always fills it with a list, possibly empty, because the API list is mapped
             * directly. offerExpiration is converted with toLocalDateTime only when present.
             */
            fun fromApiModel(apiModel: DemandResponsiveTransportTrip?): Trip? {
                return apiModel?.let {
                    Trip(
                        id = it.id,
                        status = TripStatus.fromValue(it.status.rawValue),
                        pickUpWalkLeg = DrtRenteBex.fromApiModelOrNull(it.pickUpWalkLeg?.demandResponsiveWalkingLeg),
                        transitLeg = DrtRenteBex.fromApiModel(it.transitLeg.demandResponsiveTransitLeg),
                        dropOffWalkLeg = DrtRenteBex.fromApiModelOrNull(it.dropOffWalkLeg?.demandResponsiveWalkingLeg),
                        vehicleIdentifier = it.vehicleIdentifier,
                        isCancellable = it.isCancellable,
                        queue = Queue.fromApiModel(it.queue?.demandResponsiveTransportTripQueue),
                        price = Price.fromApiModel(it.price.priceFragmentV2),
                        travellers = it.travellers.map {
                            DemandResponsiveTransportTraveller.fromData(
                                it.demandResponsiveTransportTravellerFragment,
                            )
                        },
                        additions = it.additions.map {
                            DemandResponsiveTransportTravellerAddition.fromDto(
                                it.demandResponsiveTransportAdditionFragment,
                            )
                        },
                        _offerExpiration = it.offerExpiration?.toLocalDateTime(),
                    )
                }
            }
        }
    }

    /**
     * This empty companion gives DemandResponsiveTransportModel a Companion that extension
     * functions can be declared on.
     */
    companion object
}
