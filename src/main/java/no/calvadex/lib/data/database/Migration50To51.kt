/*
 * Recreates `micro_mobility_active_rental_status` as an empty table with a nullable
 * `capturedParkingImage` INTEGER, then runs the spec's post-migrate step. Existing rental status
 * rows are discarded, not copied.
 */
package no.calvadex.lib.data.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class Migration50To51 : Migration(50, 51) {
    private val spec: AutoMigrationSpec = FenteTixActiveRentalStatusMigration()

    override fun migrate(connection: SQLiteConnection) {
        // Dropping first frees the name, so the CREATE below builds the new layout instead of
        // being skipped by IF NOT EXISTS.
        connection.execSQL("DROP TABLE `micro_mobility_active_rental_status`")
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `micro_mobility_active_rental_status` " +
                "(`id` TEXT NOT NULL, `paymentSummaryEventLogged` INTEGER NOT NULL, " +
                "`paymentSummaryShown` INTEGER NOT NULL, `capturedParkingImage` INTEGER, " +
                "PRIMARY KEY(`id`))",
        )
        spec.onPostMigrate(connection)
    }
}
