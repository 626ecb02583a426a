/*
 * Removes the `ticketV4` and `pickup_ticket` tables with all their rows and creates nothing in
 * their place, then runs the spec's post-migrate step.
 */
package no.calvadex.lib.data.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Migration used to drop the `ticketV4` and `pickup_ticket` tables.
 */
internal class Migration48To49 : Migration(48, 49) {
    private val spec: AutoMigrationSpec = TicketV4PickupTicketMigration()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE `ticketV4`")
        // Runs only if the first drop succeeded.
        connection.execSQL("DROP TABLE `pickup_ticket`")
        spec.onPostMigrate(connection)
    }
}
