/*
 * Builds shared test data for demand-responsive trips: one sample trip, a copy of it for each trip
 * status, and the view states a mapper produces from those copies. The sample trip and the mapper
 * are each created once, lazily, and reused by everything derived from them. Because bookedTrip is
 * initialized eagerly, first touching the object creates the sample trip, so every trip here
 * carries the same leg times.
 */
package testdata

import java.time.LocalDateTime
import no.calvadex.app.common.time.FixedClock
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState
import no.calvadex.app.feature.travel.drt.trip.DemandResponsiveTransportModelMapper
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel.Trip
import no.calvadex.lib.data.drt.model.DrtRenteBex
import no.calvadex.lib.data.drt.model.Timestamp
import no.calvadex.lib.data.drt.model.TripStatus
import no.calvadex.lib.data.ticketV2.model.Price
import location2.GeoPoint

object DemandResponsiveTransportTestData {
    /**
     * Holds one trip per TripStatus entry, in entry order, differing only in status.
     */
    val tripsByStatus by lazy { createTripsByStatus() }
    /**
     * Sequence.map is lazy, so each traversal calls the mapper again and yields fresh state
     * objects for the same trips.
     */
    val tripStates: Sequence<DemandResponseTransportViewState.UpdatableState> by lazy { createTripStates() }

    /**
     * Created once and reused as the template for every status copy and for bookedTrip.
     */
    private val sampleTrip by lazy { createSampleTrip() }
    private val viewModel by lazy { createViewModel() }

    /**
     * Not lazy, so it forces sampleTrip during object initialization rather than on first use.
     */
    val bookedTrip = sampleTrip.copy(status = TripStatus.BOOKED)

    /**
     * Data class copy is shallow, so all copies share the same leg, price and place objects.
     */
    private fun createTripsByStatus() = TripStatus.entries.map {
        sampleTrip.copy(status = it)
    }.asSequence()

    private fun createTripStates() = tripsByStatus.map {
        toTripState(it)
    }

    /**
     * The same two true flags are passed to the mapper for every status.
     */
    private fun toTripState(it: Trip): DemandResponseTransportViewState.UpdatableState = viewModel.createTripUiModel(it, true, true)

    /**
     * The mapper uses a fixed clock instead of the system clock, while the trip times below come
     * from LocalDateTime.now().
     */
    private fun createViewModel(): DemandResponsiveTransportModelMapper {
        return DemandResponsiveTransportModelMapper(
            MockResourceProvider(),
            FixedClock(0, 0, 0)
        ).apply {
            // Runs inside apply so the callbacks are assigned before any trip is mapped.
            installCallbacks()
        }
    }

    private fun createSampleTrip(): Trip {
        // Leg times are relative to the first access, not fixed.
        val now = LocalDateTime.now()

        // The legs chain back to back after now: pickup walk from 5 to 10 minutes, transit from 10
        // to 20, drop-off walk from 20 to 30, so each leg's dateTime equals the previous leg's
        // endTime.
        return Trip(
            id = "123",
            status = TripStatus.OFFERED,
            pickUpWalkLeg = DrtRenteBex(
                otherPlace = Timestamp(
                    location = GeoPoint(
                        latitude = 8.9,
                        longitude = 10.11
                    ),
                    text = "[søkt fra]"
                ),
                place = Timestamp(
                    location = GeoPoint(
                        latitude = 12.13,
                        longitude = 14.15
                    ),
                    text = "[PU]"
                ),
                duration = 50,
                dateTime = now.plusMinutes(5),
                endTime = now.plusMinutes(10),
                polyline = "ifq~FftzuOlxBwX"
            ),
            transitLeg = DrtRenteBex(
                otherPlace = Timestamp(
                    location = GeoPoint(
                        latitude = 24.25,
                        longitude = 26.270000
                    ),
                    text = "Trondheimsveien & Sinsen Terrasse"
                ),
                place = Timestamp(
                    location = GeoPoint(
                        latitude = 28.29,
                        longitude = 30.31
                    ),
                    text = "[DO]"
                ),
                duration = 600,
                dateTime = now.plusMinutes(10),
                endTime = now.plusMinutes(20),
                polyline = "ifq~FftzuOlxBwX"
            ),
            dropOffWalkLeg = DrtRenteBex(
                otherPlace = Timestamp(
                    location = GeoPoint(
                        latitude = 8.9,
                        longitude = 10.11
                    ),
                    text = "[DO]"
                ),
                place = Timestamp(
                    location = GeoPoint(
                        latitude = 12.13,
                        longitude = 14.15
                    ),
                    text = "[søkt til]"
                ),
                duration = 231,
                dateTime = now.plusMinutes(20),
                endTime = now.plusMinutes(30),
                polyline = "ifq~FftzuOlxBwX"
            ),
            vehicleIdentifier = null,
            isCancellable = false,
            queue = null,
            price = Price(
                amount = 36.37,
                vatAmount = 0.0
            ),
            travellers = emptyList(),
            additions = null,
            _offerExpiration = null
        )
    }
}
