/*
 * Replaces `ticketV3` with a new, empty `ticketV4` table, discarding all stored rows. It then runs
 * the post-migrate step of a `TicketV3Migration` spec, the same spec type that Migration45To46
 * uses.
 */
package no.calvadex.lib.data.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Migration used to drop `ticketV3` and create `ticketV4` table.
 */
internal class Migration47To48 : Migration(47, 48) {
    private val spec: AutoMigrationSpec = TicketV3Migration()

    override fun migrate(connection: SQLiteConnection) {
        // Runs before anything else, so a missing `ticketV3` makes migrate throw here before any
        // new table is created.
        connection.execSQL("DROP TABLE `ticketV3`")
        // Compared with `ticketV3`, this layout adds a nullable `ticketPlan` text column and four
        // NOT NULL `refund_` columns: three REAL amounts and an INTEGER `refund_isRefundable`
        // flag. Because the table starts empty, the NOT NULL columns need no defaults.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `ticketV4` (`id` TEXT NOT NULL, `readableId` TEXT NOT NULL, " +
                "`ticketType` TEXT NOT NULL, `ticketTypeText` TEXT, `passengers` TEXT NOT NULL, " +
                "`zoneFrom` TEXT NOT NULL, `zoneTo` TEXT, `zoneList` TEXT NOT NULL, `numberOfZones` INTEGER NOT NULL, " +
                "`validAllZones` INTEGER NOT NULL, `activationDateTime` TEXT NOT NULL, `expirationDate` TEXT NOT NULL, " +
                "`state` TEXT NOT NULL, `orderId` TEXT NOT NULL, `isActiveOnThisDevice` INTEGER NOT NULL, " +
                "`remainingDeviceChanges` INTEGER NOT NULL, `completedDeviceChanges` INTEGER NOT NULL, " +
                "`extendsTicketId` TEXT, `completedActivationTimeChanges` INTEGER NOT NULL, " +
                "`remainingActivationTimeChanges` INTEGER NOT NULL, `isReceiptAvailable` INTEGER NOT NULL, `isReisTicket` INTEGER NOT NULL, " +
                "`ticketPlan` TEXT, " +
                "`price_amount` REAL NOT NULL, `price_vatAmount` REAL NOT NULL, `price_vatPercentage` REAL NOT NULL, " +
                "`base_amount` REAL NOT NULL, `base_vatAmount` REAL NOT NULL, `base_vatPercentage` REAL NOT NULL, " +
                "`refund_refundableAmount` REAL NOT NULL, `refund_isRefundable` INTEGER NOT NULL, " +
                "`refund_feeAmount` REAL NOT NULL, `refund_restAmount` REAL NOT NULL, " +
                "PRIMARY KEY(`id`))",
        )
        // Runs last, once `ticketV4` exists.
        spec.onPostMigrate(connection)
    }
}
