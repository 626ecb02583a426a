/*
 * Rebuilds the `ticketV2` table to a fixed 25-column layout while keeping its rows, then runs the
 * spec's post-migrate step. migrate follows the usual SQLite rebuild order: create
 * `_new_ticketV2`, copy the rows, drop the old table, then rename the new one into its place. Only
 * the columns named in the INSERT carry over, so any other column the old table had is lost along
 * with its data.
 */
package no.calvadex.lib.data.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class Migration42To43 : Migration(42, 43) {
    /**
     * Held only so that migrate can call its onPostMigrate on the same connection once the tables
     * are in place.
     */
    private val spec: AutoMigrationSpec = TicketV2ZoneViaMigration()

    override fun migrate(connection: SQLiteConnection) {
        // Every column except `ticketTypeText`, `zoneTo` and `extendsTicketId` is NOT NULL, so the
        // copy below fails on any old row that holds NULL in one of the other columns.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_ticketV2` (`id` TEXT NOT NULL, `readableId` TEXT NOT NULL, " +
                "`ticketType` TEXT NOT NULL, `ticketTypeText` TEXT, `passengers` TEXT NOT NULL, " +
                "`zoneFrom` TEXT NOT NULL, `zoneTo` TEXT, `zoneList` TEXT NOT NULL, `numberOfZones` INTEGER NOT NULL, " +
                "`validAllZones` INTEGER NOT NULL, `activationDateTime` TEXT NOT NULL, `expirationDate` TEXT NOT NULL, " +
                "`state` TEXT NOT NULL, `orderId` TEXT NOT NULL, `isActiveOnThisDevice` INTEGER NOT NULL, " +
                "`remainingDeviceChanges` INTEGER NOT NULL, `completedDeviceChanges` INTEGER NOT NULL, " +
                "`extendsTicketId` TEXT, `completedActivationTimeChanges` INTEGER NOT NULL, " +
                "`remainingActivationTimeChanges` INTEGER NOT NULL, `isReceiptAvailable` INTEGER NOT NULL, " +
                "`isReisTicket` INTEGER NOT NULL, `price_amount` REAL NOT NULL, " +
                "`price_vatAmount` REAL NOT NULL, `price_vatPercentage` REAL NOT NULL, " +
                "PRIMARY KEY(`id`))",
        )
        // Must run before the drop in the next step. The source and target lists are in the same
        // order, so each value lands in its same-named column.
        connection.execSQL(
            "INSERT INTO `_new_ticketV2` (`id`,`readableId`,`ticketType`,`ticketTypeText`,`passengers`," +
                "`zoneFrom`,`zoneTo`,`zoneList`,`numberOfZones`,`validAllZones`,`activationDateTime`," +
                "`expirationDate`,`state`,`orderId`,`isActiveOnThisDevice`,`remainingDeviceChanges`," +
                "`completedDeviceChanges`,`extendsTicketId`,`completedActivationTimeChanges`," +
                "`remainingActivationTimeChanges`,`isReceiptAvailable`,`isReisTicket`," +
                "`price_amount`,`price_vatAmount`,`price_vatPercentage`) " +
                "SELECT `id`,`readableId`,`ticketType`,`ticketTypeText`,`passengers`,`zoneFrom`,`zoneTo`," +
                "`zoneList`,`numberOfZones`,`validAllZones`,`activationDateTime`,`expirationDate`," +
                "`state`,`orderId`,`isActiveOnThisDevice`,`remainingDeviceChanges`," +
                "`completedDeviceChanges`,`extendsTicketId`,`completedActivationTimeChanges`," +
                "`remainingActivationTimeChanges`,`isReceiptAvailable`,`isReisTicket`," +
                "`price_amount`,`price_vatAmount`,`price_vatPercentage` FROM `ticketV2`",
        )
        connection.execSQL("DROP TABLE `ticketV2`")
        // The rename can only happen after the drop, because the name `ticketV2` must be free.
        connection.execSQL("ALTER TABLE `_new_ticketV2` RENAME TO `ticketV2`")
        spec.onPostMigrate(connection)
    }
}
