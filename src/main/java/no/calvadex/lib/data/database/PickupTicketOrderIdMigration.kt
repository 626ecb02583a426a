/*
 * Adds a required orderId column to pickup_ticket at version 42, giving existing rows an empty
 * value so NOT NULL holds.
 */
package no.calvadex.lib.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class PickupTicketOrderIdMigration() : Migration(41, 42) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `pickup_ticket` ADD COLUMN `orderId` TEXT NOT NULL DEFAULT ''")
    }
}
