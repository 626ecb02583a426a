/*
 * Checks that a row written at schema 51 reads back with capturedParkingImage 0 after the step to
 * 52. The test creates by hand the two id-only tables that Migration50To51 works on. It runs that
 * step, inserts a row in version 51's shape, and runs Migration51To52 on the same in-memory
 * connection.
 */
package no.calvadex.lib.data.database

import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Migration51To52Test {
    @Test
    fun aRentalStatusWithNoParkingImageFlagIsKeptAsNotCaptured() {
        val connection = AndroidSQLiteDriver().open(":memory:")
        // Minimal tables holding only an id, so that Migration50To51 has tables to work on.
        connection.execSQL("CREATE TABLE `vehicleRental` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE `micro_mobility_active_rental_status` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // version 51's table, as the step from 50 makes it
        Migration50To51().migrate(connection)
        // The row names only version 51 columns and leaves capturedParkingImage out, so its value
        // afterwards comes from the migration step.
        connection.execSQL(
            "INSERT INTO `micro_mobility_active_rental_status` (`id`, `paymentSummaryEventLogged`, `paymentSummaryShown`) VALUES ('rental-1', 1, 0)",
        )

        Migration51To52().migrate(connection)

        connection.prepare("SELECT `id`, `capturedParkingImage` FROM `micro_mobility_active_rental_status`").use { statement ->
            assertTrue(statement.step())
            assertEquals("rental-1", statement.getText(0))
            // The flag is read as an integer, and 0 stands for not captured.
            assertEquals(0L, statement.getLong(1))
        }
    }
}
