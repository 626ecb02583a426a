/*
 * Rebuilds ticketV2 between versions 38 and 39. It copies every row into a new table, swaps the
 * new table in for the old one, and then runs TicketV2PurchaseDateMigration's post-migrate step.
 */
package no.calvadex.lib.data.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class TicketV2Migration2 : Migration(38, 39) {

	override fun migrate(connection: SQLiteConnection) {
		// The new layout is declared on a separate table first, so the old rows can still be read
		// from ticketV2.
		connection.execSQL(
			"CREATE TABLE IF NOT EXISTS `_new_ticketV2` (`id` TEXT NOT NULL, `readableId` TEXT NOT NULL, `ticketType` TEXT NOT NULL, `ticketTypeText` TEXT, `passengers` TEXT NOT NULL, `zoneFrom` TEXT NOT NULL, `zoneTo` TEXT, `zoneVia` TEXT, `zoneList` TEXT NOT NULL, `numberOfZones` INTEGER NOT NULL, `validAllZones` INTEGER NOT NULL, `activationDateTime` TEXT NOT NULL, `expirationDate` TEXT NOT NULL, `state` TEXT NOT NULL, `orderId` TEXT NOT NULL, `isActiveOnThisDevice` INTEGER NOT NULL, `remainingDeviceChanges` INTEGER NOT NULL, `completedDeviceChanges` INTEGER NOT NULL, `extendsTicketId` TEXT, `completedActivationTimeChanges` INTEGER NOT NULL, `remainingActivationTimeChanges` INTEGER NOT NULL, `isReceiptAvailable` INTEGER NOT NULL, `price_amount` REAL NOT NULL, `price_vatAmount` REAL NOT NULL, `price_vatPercentage` REAL NOT NULL, PRIMARY KEY(`id`))"
		)
		// Every listed column must exist in the old ticketV2. A row holding NULL in a column
		// declared NOT NULL here makes the insert fail and stops the migration.
		connection.execSQL(
			"INSERT INTO `_new_ticketV2` (`id`,`readableId`,`ticketType`,`ticketTypeText`,`passengers`,`zoneFrom`,`zoneTo`,`zoneVia`,`zoneList`,`numberOfZones`,`validAllZones`,`activationDateTime`,`expirationDate`,`state`,`orderId`,`isActiveOnThisDevice`,`remainingDeviceChanges`,`completedDeviceChanges`,`extendsTicketId`,`completedActivationTimeChanges`,`remainingActivationTimeChanges`,`isReceiptAvailable`,`price_amount`,`price_vatAmount`,`price_vatPercentage`) SELECT `id`,`readableId`,`ticketType`,`ticketTypeText`,`passengers`,`zoneFrom`,`zoneTo`,`zoneVia`,`zoneList`,`numberOfZones`,`validAllZones`,`activationDateTime`,`expirationDate`,`state`,`orderId`,`isActiveOnThisDevice`,`remainingDeviceChanges`,`completedDeviceChanges`,`extendsTicketId`,`completedActivationTimeChanges`,`remainingActivationTimeChanges`,`isReceiptAvailable`,`price_amount`,`price_vatAmount`,`price_vatPercentage` FROM `ticketV2`"
		)
		// Dropping first frees the name ticketV2, because renaming before the drop would clash
		// with the existing table.
		connection.execSQL("DROP TABLE `ticketV2`")
		connection.execSQL("ALTER TABLE `_new_ticketV2` RENAME TO `ticketV2`")
		// Runs after the rename, so the spec works on the final ticketV2 table.
		autoMigrationSpec.onPostMigrate(connection)
	}

	/**
	 * Initialised when the migration object is constructed, so it is ready before migrate runs
	 * even though it is declared below it.
	 */
	private val autoMigrationSpec: AutoMigrationSpec = TicketV2PurchaseDateMigration()
}
