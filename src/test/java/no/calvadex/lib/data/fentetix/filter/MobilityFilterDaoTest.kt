/*
 * Checks replaceFilters on the filter DAO. A second replacement keeps rows that reappear along
 * with their selection, drops rows missing from the new list, and stores a listed duplicate once.
 * Filters differ here only by vendor and start time.
 */
package no.calvadex.lib.data.fentetix.filter

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.fentetix.IntegrationLevel
import java.time.LocalTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mobility.Zone
import no.calvadex.lib.data.database.AppDatabase
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MobilityFilterDaoTest {
    private fun filter(vendor: Vendor, start: LocalTime? = null) =
        MobilityFilterEntity(vendor, Zone.Oslo, RentalProductType.EScooter, IntegrationLevel.FULL, start, null)

    @Test
    fun replacingFiltersDropsMissingOnesAndKeepsSelections() = runBlocking {
        // allowMainThreadQueries lets the DAO's blocking calls run on the test thread.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.getFilterDao()

        dao.replaceFilters(listOf(filter(Vendor.Voi), filter(Vendor.Bolt, LocalTime.of(6, 30))))
        // Sets the selection to true on the stored filters. The checks below show it survives on
        // the Bolt row, which is kept.
        dao.updateFilterSelectionWrapper(true)
        // Voi is missing from this list, and Lime is listed twice.
        dao.replaceFilters(listOf(filter(Vendor.Bolt, LocalTime.of(6, 30)), filter(Vendor.Lime), filter(Vendor.Lime)))

        val stored = dao.observeFilters().first().associateBy { it.vendor }
        assertEquals(setOf(Vendor.Bolt, Vendor.Lime), stored.keys)
        assertEquals(true, stored.getValue(Vendor.Bolt).selected)
        assertEquals(LocalTime.of(6, 30), stored.getValue(Vendor.Bolt).startTime)
        // Lime first appears in the second list, so it starts unselected.
        assertEquals(false, stored.getValue(Vendor.Lime).selected)
        // The integration level is read back by vendor and product type from the newly inserted
        // Lime row.
        assertEquals(IntegrationLevel.FULL, dao.getIntegrationLevel(Vendor.Lime, RentalProductType.EScooter))
        db.close()
    }
}
