/*
 * Checks Situation.fromApiModel on legacy fragments. When the title is missing, the description is
 * used as the title. Priority comes from the report type unless useSeverity is set, and some
 * inputs map to null instead of a Situation.
 */
package no.calvadex.lib.data.situation

import app.fragments.LegacyNoticeInterfaceFragment
import app.fragments.LegacySituationInterfaceFragment
import app.fragments.SituationFragment
import no.calvadex.lib.api.operations.type.ReportType
import no.calvadex.lib.api.operations.type.SituationSeverity
import no.calvadex.lib.api.operations.type.SituationType2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SituationMappingTest {
    /**
     * Every built fragment has report type INFO and severity VERY_SEVERE, so the two priority
     * sources give different answers and the test can tell which one was used.
     */
    private fun legacy(id: String, title: String?, description: String?) = SituationFragment(
        "Situation", id, SituationType2.LEGACY, false,
        LegacySituationInterfaceFragment(null, title, description, "Take the tram", ReportType.INFO, SituationSeverity.VERY_SEVERE, emptyList()),
        null,
    )

    @Test
    fun legacySituationWithoutTitleShowsItsDescriptionAsTitleAndTakesPriorityFromReportTypeOrSeverity() {
        // With a null title, the description becomes the title and the description field is left
        // null.
        val situation = Situation.fromApiModel(legacy("s1", null, "Line 5 is closed"))!!
        assertEquals("Line 5 is closed", situation.title)
        assertNull(situation.description)
        assertEquals(Situation.Priority.INFO, situation.priority)
        assertEquals(Situation.Priority.VERY_SEVERE, Situation.fromApiModel(legacy("s1", "Closed", null), useSeverity = true)!!.priority)
    }

    @Test
    fun reservedTextlessAndEmptyNoticeSituationsAreDropped() {
        // This id is dropped even though it has a title; the test name calls it reserved.
        assertNull(Situation.fromApiModel(legacy("RUT:SituationNumber:309467", "Closed", null)))
        assertNull(Situation.fromApiModel(legacy("s2", null, null)))
        // A LEGACY_NOTICE whose notice fragment holds null yields no situation.
        assertNull(Situation.fromApiModel(SituationFragment("Situation", "s3", SituationType2.LEGACY_NOTICE, false, null, LegacyNoticeInterfaceFragment(null))))
    }
}
