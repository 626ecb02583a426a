/*
 * Tests DepartureTimeUseCase.updateDepartures with a fixed clock, on a list of one departure item
 * and one empty result. The departure has one call an hour in the past and one an hour ahead,
 * measured from the real time when the test is built. update runs a single pass and collects each
 * state passed to onDepartureUpdated. With lastUpdateTime at 40,000 ms, a clock at 100,001 ms
 * gives one remapped state without the passed call, and a clock at 100,000 ms gives none.
 */
package usecase

import app.result.LoadResult
import java.time.LocalDateTime
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.departures.main.DepartureViewState
import no.calvadex.lib.data.vehicle.QuayCapacity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import travel.model.Departure
import travel.model.Departure2
import travel.model.DepartureStatus
import travel.model.LegDetails
import travel.model.TimeRange
import vallanor.DepartureListItem

class DepartureTimeUseCaseTest {
    /**
     * All three readings return the same millis, so whichever reading the use case takes, it sees
     * the given now.
     */
    private fun clockAt(millis: Long) = object : Clock2 {
        override fun getElapsedRealtime() = millis
        override fun getCurrentTimeMillis() = millis
        override fun getLocalTimeMillis() = millis
    }

    /**
     * Only the second TimeRange value is set, so time is the one value the call carries.
     */
    private fun call(id: String, time: LocalDateTime) =
        Departure2(id, TimeRange(null, time), emptyList(), "2026-12-17", DepartureStatus.Unknown)

    /**
     * The call times are taken from LocalDateTime.now() when the instance is built, not from the
     * fixed clock. Passed therefore lies an hour before the real time and coming an hour after it.
     */
    private val state = DepartureViewState(
        departure = Departure(
            id = "dep-1",
            line = LegDetails("line-1", "Centre", "outbound"),
            estimatedCalls = listOf(
                call("passed", LocalDateTime.now().minusHours(1)),
                call("coming", LocalDateTime.now().plusHours(1)),
            ),
            situations = emptyList(),
        ),
        firstDepartureTime = "",
        nextDepartures = emptyList(),
        situationsPayload = null,
        quayCapacity = QuayCapacity.create("quay-1"),
        capacityIcon = null,
        quayId = "quay-1",
        progressIndicator = no.renbeto.ds.view.departure.DepartureStatus.NONE,
        contentDescription = "",
        isFirstDepartureCancelled = false,
        hasFirstDepartureIncidents = false,
        hasFirstDepartureNotice = false,
    )

    private fun update(now: Long): List<Pair<DepartureViewState, String>> {
        val updates = mutableListOf<Pair<DepartureViewState, String>>()
        DepartureTimeUseCase(clockAt(now)).updateDepartures(
            currentDepartures = listOf(LoadResult.Done(DepartureListItem.DepartureItem(state)), LoadResult.Empty),
            lastUpdateTime = 40_000L,
            onDepartureUpdated = { newState, id -> updates += newState to id },
            mapDepartureViewState = { departure, _, _, _, firstCallId ->
                state.copy(departure = departure, firstDepartureTime = firstCallId.orEmpty())
            },
        )
        return updates
    }

    @Test
    fun staleDeparturesAreRemappedWithoutPassedCalls() {
        // The gap is 100,001 minus 40,000, which is 60,001 ms, just over a minute, so the
        // departure is remapped once.
        val (newState, id) = update(now = 100_001L).single()

        assertEquals("dep-1", id)
        assertEquals(listOf("coming"), newState.departure.estimatedCalls.map { it.serviceJourneyId })
        // The mapper got the passed call's id as firstCallId, even though that call is gone from
        // estimatedCalls.
        assertEquals("passed", newState.firstDepartureTime)
    }

    @Test
    fun departuresUpdatedAMinuteAgoAreLeftAlone() {
        // The gap is 100,000 minus 40,000, which is exactly 60,000 ms, and at that boundary
        // nothing is updated.
        assertTrue(update(now = 100_000L).isEmpty())
    }
}
