package no.calvadex.app.common.extensions

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.GlobalScope
import no.calvadex.app.feature.travel.suggestions.filter.TravelSuggestionFilter
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.api.operations.type.TransportMode2
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import travel.model.Duration

@RunWith(RobolectricTestRunner::class)
class TripTextsTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))

    @Test
    fun durationTextNamesHoursOnlyFromAnHourUp() {
        assertEquals(
            "Duration hours format 2 And separator Duration minutes format 15",
            Duration.fromSeconds(135 * 60).formatDurationWithProvider(resources),
        )
        assertEquals("Duration minutes format 45", Duration.fromSeconds(45 * 60).formatDurationWithProvider(resources))
    }

    @Test
    fun filterModesAreNamedInLowerCaseWithTheLastJoinedByAnd() {
        assertEquals(
            "bus, foot and delimiter travel suggestion filter hent",
            listOf(TransportMode2.Bus, DirectMode.Foot, TravelSuggestionFilter.Hent).joinLocalizedLowercase(resources),
        )
    }
}
