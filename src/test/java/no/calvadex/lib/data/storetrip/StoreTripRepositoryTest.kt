/*
 * Stores a trip through StoreTripRepository and reads it back with refreshStoreTrips. The
 * repository comes from a Koin application built from storeTripModule plus a GraphqlClient bound
 * to a locally started backend. The backend starts in a property initializer, so it runs again for
 * each test instance JUnit creates, and tearDown closes Koin and stops the backend after each
 * test.
 */
package no.calvadex.lib.data.storetrip

import appbackend.AppBackendStandIn
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import location2.GeoPoint
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.place.Place
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import travel.model.DepartureStatus
import travel.model.Duration
import travel.model.MainMode
import travel.model.TimeRange
import travel.model.Trip

class StoreTripRepositoryTest {
    private val backend = AppBackendStandIn(0).start()
    /**
     * koinApplication builds a container separate from the global one, which is why tearDown
     * closes it explicitly.
     */
    private val koin = koinApplication {
        modules(storeTripModule, module { single<GraphqlClient> { StandInGraphqlClient(backend.port) } })
    }

    @After
    fun tearDown() {
        koin.close()
        backend.stop()
    }

    @Test
    fun aStoredTripIsReadBackFromTheServer() = runBlocking {
        val repository = koin.koin.get<StoreTripRepository>()
        // A fixed time. The trip below arrives 20 minutes later, which matches its 1200-second
        // duration.
        val at = LocalDateTime.parse("2026-03-02T08:00")
        val trip = Trip(
            "trip-1", TimeRange(expected = null, aimed = at), TimeRange(expected = null, aimed = at.plusMinutes(20)),
            Duration.fromSeconds(1200), 1500, emptyList(), MainMode.Walk, emptySet(), DepartureStatus.Unknown, "trip",
        )
        val from = Place("NSR:StopPlace:1", "First stop", GeoPoint(59.911, 10.750))
        val to = Place("NSR:StopPlace:2", "Second stop", GeoPoint(59.929, 10.715))

        // Only the destination place and the trip feed the checked fields: the summary's toName
        // comes from the to place, and its duration comes from the trip.
        val id = repository.storeTrip(from, to, listOf(DirectMode.Foot), null, 1.3, false, at, trip, "trip", "arguments")
        val stored = (repository.refreshStoreTrips() as Outcome.Success).data.single()

        assertEquals(Outcome.Success("trip-1"), id)
        // The stored summary keeps the destination name, and its duration prints as 1200 through
        // toString.
        assertEquals(listOf("trip-1", "Second stop", "1200"), listOf(stored.id, stored.tripSummary.toName, stored.tripSummary.duration.toString()))
    }
}
