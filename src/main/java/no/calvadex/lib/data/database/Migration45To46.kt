/*
 * Replaces `ticketV2` with a new, empty `ticketV3` table and then runs the spec's post-migrate
 * step. No rows are copied, so every stored ticket is gone after this migration.
 */
package no.calvadex.lib.data.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Migration used to delete TicketV2 and create TicketV3 table.
 */
internal class Migration45To46 : Migration(45, 46) {
    /**
     * Used only for its onPostMigrate call at the end of migrate.
     */
    private val spec: AutoMigrationSpec = TicketV3Migration()

    override fun migrate(connection: SQLiteConnection) {
        // Without IF EXISTS this statement throws when `ticketV2` is missing, and migrate stops
        // before `ticketV3` is created.
        connection.execSQL("DROP TABLE `ticketV2`")
        // Has the same columns as the 42-to-43 `ticketV2` layout, plus three NOT NULL `base_` REAL
        // columns. IF NOT EXISTS leaves an existing `ticketV3` untouched.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `ticketV3` (`id` TEXT NOT NULL, `readableId` TEXT NOT NULL, " +
                "`ticketType` TEXT NOT NULL, `ticketTypeText` TEXT, `passengers` TEXT NOT NULL, " +
                "`zoneFrom` TEXT NOT NULL, `zoneTo` TEXT, `zoneList` TEXT NOT NULL, `numberOfZones` INTEGER NOT NULL, " +
                "`validAllZones` INTEGER NOT NULL, `activationDateTime` TEXT NOT NULL, `expirationDate` TEXT NOT NULL, " +
                "`state` TEXT NOT NULL, `orderId` TEXT NOT NULL, `isActiveOnThisDevice` INTEGER NOT NULL, " +
                "`remainingDeviceChanges` INTEGER NOT NULL, `completedDeviceChanges` INTEGER NOT NULL, " +
                "`extendsTicketId` TEXT, `completedActivationTimeChanges` INTEGER NOT NULL, " +
                "`remainingActivationTimeChanges` INTEGER NOT NULL, `isReceiptAvailable` INTEGER NOT NULL, " +
                "`isReisTicket` INTEGER NOT NULL, `price_amount` REAL NOT NULL, " +
                "`price_vatAmount` REAL NOT NULL, `price_vatPercentage` REAL NOT NULL, " +
                "`base_amount` REAL NOT NULL, `base_vatAmount` REAL NOT NULL, `base_vatPercentage` REAL NOT NULL, " +
                "PRIMARY KEY(`id`))",
        )
        spec.onPostMigrate(connection)
    }
}
