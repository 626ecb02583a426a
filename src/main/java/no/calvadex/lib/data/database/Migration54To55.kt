/*
 * Rebuilds `profile` in the create, copy, drop, rename order, then runs the spec's post-migrate
 * step.
 */
package no.calvadex.lib.data.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Migration used to recreate the profile table, copying its existing rows.
 */
internal class Migration54To55 : Migration(54, 55) {
    private val spec: AutoMigrationSpec = ProfilePreferredTravellerMigration()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_profile` (`id` INTEGER NOT NULL, " +
                "`userId` TEXT NOT NULL, `phone` TEXT, `firstName` TEXT, " +
                "`lastName` TEXT, `email` TEXT, `trackingId` TEXT, PRIMARY KEY(`id`))",
        )
        // Only these seven columns are copied, so any other column the old `profile` held is
        // dropped with its values. `userId` is the only NOT NULL column besides `id`, so a row
        // with a NULL `userId` makes the copy fail.
        connection.execSQL(
            "INSERT INTO `_new_profile` (`id`,`userId`,`phone`,`firstName`,`lastName`,`email`,`trackingId`) " +
                "SELECT `id`,`userId`,`phone`,`firstName`,`lastName`,`email`,`trackingId` FROM `profile`",
        )
        connection.execSQL("DROP TABLE `profile`")
        connection.execSQL("ALTER TABLE `_new_profile` RENAME TO `profile`")
        spec.onPostMigrate(connection)
    }
}
