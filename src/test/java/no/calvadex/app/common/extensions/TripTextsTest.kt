/*
 * Checks three text helpers against AndroidResources built over BffStringResources. They are how a
 * Duration is worded, how a mixed list of transport modes and a filter is joined, and when a Trip
 * reports the finished status. Every expected string is built through the same resources object,
 * so the assertions follow whatever those resources return.
 */
package no.calvadex.app.common.extensions

import androidx.test.core.app.ApplicationProvider
import java.time.LocalDateTime
import kotlinx.coroutines.GlobalScope
import no.calvadex.app.feature.travel.suggestions.filter.TravelSuggestionFilter
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.api.operations.type.TransportMode2
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.R
import no.calvadex.app.feature.travel.details.tramTripSample
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import travel.model.DepartureStatus
import travel.model.Duration
import travel.model.MainMode
import travel.model.TimeRange
import travel.model.Trip

@RunWith(RobolectricTestRunner::class)
class TripTextsTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))

    @Test
    fun durationTextNamesHoursOnlyFromAnHourUp() {
        // 135 minutes is 8100 seconds, which splits into 2 hours and 15 minutes joined by the
        // and-separator; 45 minutes is under an hour, so only the minutes part appears.
        assertEquals(
            "Duration hours format 2 And separator Duration minutes format 15",
            Duration.fromSeconds(135 * 60).formatDurationWithProvider(resources),
        )
        assertEquals("Duration minutes format 45", Duration.fromSeconds(45 * 60).formatDurationWithProvider(resources))
    }

    @Test
    fun filterModesAreNamedInLowerCaseWithTheLastJoinedByAnd() {
        // Each item is named in lower case; all but the last are joined with commas, and the last
        // follows the and-delimiter text.
        assertEquals(
            "bus, foot and delimiter travel suggestion filter hent",
            listOf(TransportMode2.Bus, DirectMode.Foot, TravelSuggestionFilter.Hent).joinLocalizedLowercase(resources),
        )
    }

    @Test
    fun aTripIsFinishedOnlyOnceItsLastLegHasArrived() {
        val now = LocalDateTime.now()
        // at gives a TimeRange whose two times are the same instant, the given number of minutes
        // from now, so negative values lie in the past.
        fun at(minutes: Long) = TimeRange(now.plusMinutes(minutes), now.plusMinutes(minutes))
        // The first leg runs from 20 to 10 minutes ago and the last from 5 minutes ago to 15
        // minutes ahead, which matches the trip's 35-minute span from -20 to +15.
        val first = tramTripSample().let { it.copy(from = it.from.copy(departureTime = at(-20)), to = it.to.copy(arrivalTime = at(-10))) }
        val last = tramTripSample().let { it.copy(from = it.from.copy(departureTime = at(-5)), to = it.to.copy(arrivalTime = at(15))) }
        val trip = Trip("trip", at(-20), at(15), Duration.fromSeconds(35 * 60), 3000, listOf(first, last), MainMode.PublicTransport, emptySet(), DepartureStatus.Realtime, "trip")

        // With both legs the last arrival is still 15 minutes ahead, so no message is returned;
        // keeping only the first leg puts the last arrival 10 minutes in the past and yields the
        // finished text.
        assertEquals(null, trip.getJourneyStatusMessage(resources))
        assertEquals(resources.getString(R.string.trip_status_finished), trip.copy(legs = listOf(first)).getJourneyStatusMessage(resources))
    }
}
