/*
 * Adds the pickup_ticket table at version 38, keyed by id; IF NOT EXISTS leaves a table that is
 * already present untouched, whatever its columns.
 */
package no.calvadex.lib.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class PickupTicketMigration : Migration(37, 38) {
	override fun migrate(connection: SQLiteConnection) {
		connection.execSQL("CREATE TABLE IF NOT EXISTS `pickup_ticket` (`id` TEXT NOT NULL, `ticketType` TEXT NOT NULL, `pickupCode` TEXT NOT NULL, `passengers` TEXT NOT NULL, `pickupExpirationDate` TEXT, `ticketTypeText` TEXT, `validAllZones` INTEGER NOT NULL, `zoneList` TEXT NOT NULL, PRIMARY KEY(`id`))")
	}
}
