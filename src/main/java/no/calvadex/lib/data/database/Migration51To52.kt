/*
 * Drops `vehicleRental` outright and rebuilds `micro_mobility_active_rental_status` with its rows
 * kept, making `capturedParkingImage` NOT NULL and adding `vendor` and `rentalProductType`, then
 * runs the spec's post-migrate step. The rebuild follows the create, copy, drop, rename order,
 * because the old table has to stay readable until the copy is done.
 */
package no.calvadex.lib.data.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class Migration51To52 : Migration(51, 52) {
    private val spec: AutoMigrationSpec = VehicleRentalMigration()

    override fun migrate(connection: SQLiteConnection) {
        // All `vehicleRental` rows are lost, and nothing in this migration recreates that table.
        connection.execSQL("DROP TABLE `vehicleRental`")
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_micro_mobility_active_rental_status` (`id` TEXT NOT NULL, " +
                "`paymentSummaryEventLogged` INTEGER NOT NULL, `paymentSummaryShown` INTEGER NOT NULL, " +
                "`capturedParkingImage` INTEGER NOT NULL, `vendor` TEXT NOT NULL DEFAULT 'Unknown', " +
                "`rentalProductType` TEXT NOT NULL DEFAULT 'Unknown', PRIMARY KEY(`id`))",
        )
        // `vendor` and `rentalProductType` are not copied, so migrated rows take 'Unknown'.
        // `capturedParkingImage` is now NOT NULL, so an old row with NULL there is copied as 0.
        connection.execSQL(
            "INSERT INTO `_new_micro_mobility_active_rental_status` (`id`,`paymentSummaryEventLogged`," +
                "`paymentSummaryShown`,`capturedParkingImage`) " +
                "SELECT `id`,`paymentSummaryEventLogged`,`paymentSummaryShown`,COALESCE(`capturedParkingImage`, 0) " +
                "FROM `micro_mobility_active_rental_status`",
        )
        // Dropped only after the INSERT has copied its rows, and before the rename needs the name.
        connection.execSQL("DROP TABLE `micro_mobility_active_rental_status`")
        connection.execSQL(
            "ALTER TABLE `_new_micro_mobility_active_rental_status` RENAME TO `micro_mobility_active_rental_status`",
        )
        spec.onPostMigrate(connection)
    }
}
