/*
 * Tests TravelRepository from getModule() in a Koin application. The application adds a
 * GraphqlClient on a locally started backend and a LoginStateProvider that always reports an
 * anonymous, unauthenticated user. One test plans a trip between two places and checks how each
 * end is named in the single returned leg. The other seeds a stop place on the backend and checks
 * how its quays are grouped by transport mode.
 */
package no.calvadex.lib.data.travel

import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.StopLine
import appbackend.AppBackendStandIn.StopPlace
import appbackend.AppBackendStandIn.StopQuay
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import location2.GeoPoint
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.api.operations.type.TimeAdjustments
import no.calvadex.lib.data.authentication.LoginState
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.toUtcOffsetDateTime
import no.calvadex.lib.data.place.Place
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import travel.model.TransportMode

class TravelRepositoryTest {
    private val backend = AppBackendStandIn(0).start()
    private val koin = koinApplication {
        modules(getModule(), module {
            single<GraphqlClient> { StandInGraphqlClient(backend.port) }
            // Always answers ANONYMOUS and false, so every query in these tests runs as a
            // logged-out user.
            single<LoginStateProvider> {
                object : LoginStateProvider {
                    override fun getLoginState() = LoginState.ANONYMOUS
                    override fun isAuthenticated() = false
                }
            }
        })
    }

    @After
    fun tearDown() {
        koin.close()
        backend.stop()
    }

    @Test
    fun aTripSearchFromAToBSendsAPlaceWithoutANameByItsIdAndGivesItsTrips() = runBlocking {
        val repository = koin.koin.get<TravelRepository>()
        val at = LocalDateTime.parse("2026-03-02T08:00")
        // The origin has an empty id and a name; the destination has an id and an empty name. The
        // time adjustment is built from the fixed time converted to a UTC offset date-time.
        val result = repository.planTripV3(
            null,
            Place("", "Parken", GeoPoint(59.9210, 10.7500)),
            Place("NSR:StopPlace:1", "", GeoPoint(59.9120, 10.7500)),
            listOf(DirectMode.Foot),
            null,
            null,
            TimeAdjustments(at.toUtcOffsetDateTime()),
            true,
            "travel",
            0,
        )

        val leg = (result as Outcome.Success).data.trips.single().legs.single()
        // The origin appears under its name and the destination, which has no name, under its id;
        // the leg's aimed departure equals the requested time.
        assertEquals(listOf("Parken", "NSR:StopPlace:1", at), listOf(leg.from.name, leg.to.name, leg.from.departureTime!!.aimed))
    }

    @Test
    fun aStopsLinesGroupByModeInModeOrderWithoutAirplanes() = runBlocking {
        // Each quay takes the last character of its id as its public code and carries one line.
        fun quay(id: String, mode: String) = StopQuay(id, id.takeLast(1), mode, listOf(StopLine("L:$id", "1", "Sentrum", 10)))
        // Four quays: two buses, one airplane and one tram.
        backend.stopPlaces += StopPlace("NSR:StopPlace:9", "Torget", 59.91, 10.75,
            listOf(quay("Q:1", "Bus"), quay("Q:2", "Airplane"), quay("Q:3", "Tram"), quay("Q:4", "Bus")))

        val groups = (koin.koin.get<TravelRepository>().getStopPlaces("NSR:StopPlace:9") as Outcome.Success).data

        // Tram comes before Bus even though the first quay is a bus, so groups follow mode order
        // rather than quay order; the airplane quay is left out, and the two bus quays keep their
        // input order.
        assertEquals(listOf(TransportMode.Tram to listOf("Q:3"), TransportMode.Bus to listOf("Q:1", "Q:4")),
            groups.map { group -> group.transportModeDetails.transportMode to group.quays.map { it.id } })
    }
}
