/*
 * Sends a TripV3Query from Parken to Torget to an AppBackendStandIn through Apollo and checks
 * TripPlanResult.fromResponse. For the departure search it checks the single trip's main mode, leg
 * ends and aimed departure, and that arrival equals departure plus duration. With arriveBy set, it
 * checks that the trip arrives at the chosen time.
 */
package travel.model

import app.graphql.TripV3Query
import appbackend.AppBackendStandIn
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import java.time.LocalDateTime
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import no.calvadex.lib.api.OffsetDateTimeAdapter
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.DestinationInput
import no.calvadex.lib.api.operations.type.Destinations
import no.calvadex.lib.api.operations.type.PublicTransportAdjustments
import no.calvadex.lib.api.operations.type.TimeAdjustments
import org.junit.Assert.assertEquals
import org.junit.Test

class TripPlanResultTest {
    @Test
    fun aTripSearchFromAToBBecomesTheAppsTripsAndArriveByCountsBack() = runBlocking {
        val backend = AppBackendStandIn(0).start()
        val apollo = ApolloClient.Builder().serverUrl("http://localhost:${backend.port}/graphql")
            .addCustomScalarAdapter(DateTimeScalar.type, OffsetDateTimeAdapter()).build()
        // Each place is given by its own name and coordinates, all wrapped as present optionals.
        fun place(name: String, lat: Double, lng: Double) =
            DestinationInput(ownName = Optional.present(name), latitude = Optional.present(lat), longitude = Optional.present(lng))
        // The expected LocalDateTime values below equal this instant's UTC clock reading, 08:00.
        val at = OffsetDateTime.parse("2026-03-02T08:00:00Z")
        // Only arriveBy differs between the two searches; the places and the time stay the same.
        suspend fun search(arriveBy: Boolean) = TripPlanResult.fromResponse(
            apollo.query(
                TripV3Query(
                    destinations = Destinations(to = place("Torget", 59.9120, 10.7500), from = place("Parken", 59.9210, 10.7500)),
                    publicTransport = PublicTransportAdjustments(),
                    timeAdjustments = TimeAdjustments(at, arriveBy = Optional.present(arriveBy)),
                ),
            ).execute().dataOrThrow().planTrip_v3,
        )

        val trip = search(arriveBy = false).trips.single()
        // Comparing one list of mixed values reports all four fields together when any of them
        // differs.
        assertEquals(listOf(MainMode.Walk, "Parken", "Torget", LocalDateTime.parse("2026-03-02T08:00")),
            listOf(trip.tripType, trip.legs.single().from.name, trip.legs.single().to.name, trip.departureTime.aimed))
        // Arrival is the aimed departure plus the trip's duration in whole seconds, converted to
        // Long for plusSeconds.
        assertEquals(trip.arrivalDateTime, trip.departureTime.aimed.plusSeconds(trip.duration.seconds.toLong()))
        // Arrive-by: the trip ends at the chosen time.
        assertEquals(LocalDateTime.parse("2026-03-02T08:00"), search(arriveBy = true).trips.single().arrivalDateTime)
        backend.stop()
    }
}
