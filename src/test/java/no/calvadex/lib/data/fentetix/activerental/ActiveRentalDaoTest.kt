package no.calvadex.lib.data.fentetix.activerental

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.database.AppDatabase
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActiveRentalDaoTest {
    @Test
    fun activeRentalIsStoredUpdatedAndDeleted() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
        val dao = db.getActiveRentalDao()
        val rental = ActiveRentalStatusEntity("r1", false, false, false, false, Vendor.Voi, RentalProductType.entries.first())
        dao.insertRental(rental)
        dao.updatePaymentSummaryShown("r1", true)

        assertEquals(rental.copy(paymentSummaryShown = true), dao.getActiveRental("r1"))
        assertNull(dao.getActiveRental("other"))
        dao.deleteRental("r1")
        assertEquals(emptyList<ActiveRentalStatusEntity>(), dao.getAllActiveRentals())
        db.close()
    }
}
