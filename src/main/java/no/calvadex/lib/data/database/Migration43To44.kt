/*
 * Adds an empty `newFeature` table keyed by `type`, so each type has at most one row holding its
 * `seen` flag and `expiry` text.
 */
package no.calvadex.lib.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class Migration43To44 : Migration(43, 44) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `newFeature` (`type` TEXT NOT NULL, " +
                "`seen` INTEGER NOT NULL, `expiry` TEXT NOT NULL, PRIMARY KEY(`type`))",
        )
    }
}
