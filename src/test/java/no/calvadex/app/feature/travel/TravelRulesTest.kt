/*
 * Checks plain travel search rules that need no Android runtime or backend. They cover how the
 * default and a narrowed transport-mode selection are reported, and how Duration splits a count of
 * seconds into hours and minutes.
 */
package no.calvadex.app.feature.travel

import no.calvadex.app.feature.travel.suggestions.TransportModes
import no.calvadex.app.feature.travel.suggestions.filter.TravelSuggestionFilter
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.api.operations.type.TransportMode2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import travel.model.Duration

class TravelRulesTest {
    @Test
    fun defaultModeFilterSendsNoModeListAndAlwaysWalks() {
        // The default selection reports no mode list at all (null) rather than listing every mode.
        // It counts 8 modes when demand-responsive travel is excluded, and its flattened set
        // leaves out TravelSuggestionFilter.Hent.
        val modes = TransportModes.createDefault(includeDemandResponsive = false)
        assertTrue(modes.isDefaultSelection(includeDemandResponsive = false))
        assertNull(modes.publicTransportModeListOrNull())
        assertEquals(8, modes.modeCount(includeDemandResponsive = false))
        assertFalse(modes.flattenModes(includeDemandResponsive = false).contains(TravelSuggestionFilter.Hent))
    }

    @Test
    fun narrowedModeFilterSendsItsModesAndKeepsWalking() {
        // Narrowing to Bus alone sends just that mode. The flattened set still adds Hent and
        // DirectMode.Foot, so walking is always kept.
        val modes = TransportModes.createDefault(false).withModes(listOf(TransportMode2.Bus), emptyList(), includeDemandResponsive = true)
        assertFalse(modes.isDefaultSelection(includeDemandResponsive = true))
        assertEquals(listOf(TransportMode2.Bus), modes.publicTransportModeListOrNull())
        assertEquals(setOf(TransportMode2.Bus, TravelSuggestionFilter.Hent, DirectMode.Foot), modes.flattenModes(includeDemandResponsive = true))
    }

    @Test
    fun durationFromSecondsTruncatesToWholeMinutesAndHours() {
        // 5399 seconds is 89 minutes 59 seconds, which truncates to 89 minutes. That gives 89 / 60
        // = 1 whole hour and 89 - 60 = 29 as the minute of the hour.
        val duration = Duration.fromSeconds(5399)
        assertEquals(89, duration.minutes)
        assertEquals(1, duration.hours)
        assertEquals(29, duration.getMinuteOfHour())
    }
}
