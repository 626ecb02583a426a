/*
 * Stores one active rental through ActiveRentalStatusRepository on an in-memory AppDatabase. It
 * checks the full stored row, the payment-summary flag and removal. The rental is added and then
 * changed, so the expected row reflects the later setSecondAttemptAtParkingPicture call.
 */
package no.calvadex.lib.data.fentetix.activerental

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import no.calvadex.lib.data.database.AppDatabase
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActiveRentalStatusRepositoryTest {
    @Test
    fun aRentalIsStoredInRoomReadBackAndRemoved() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
        val repository = ActiveRentalStatusRepository(db.getActiveRentalDao())

        // The flags are passed as true, false, true. The expected row below keeps true only in its
        // last field.
        repository.addRental("r1", Vendor.Voi, RentalProductType.EScooter, true, false, true)
        repository.setSecondAttemptAtParkingPicture("r1", false)

        assertEquals(
            ActiveRentalStatus("r1", false, false, false, false, Vendor.Voi, RentalProductType.EScooter, true),
            repository.getRentalState("r1"),
        )
        // The stored rental's summary is not yet shown.
        assertEquals(false, repository.isPaymentSummaryShown("r1"))
        // Without a stored rental the summary counts as shown.
        assertEquals(true, repository.isPaymentSummaryShown("other"))
        repository.removeRental("r1")
        // With its only rental removed, the repository reports no current rental.
        assertNull(repository.getCurrentRental())
        db.close()
    }
}
