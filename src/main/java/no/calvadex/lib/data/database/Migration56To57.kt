/*
 * Adds an `mfa` flag to `profile`. The DEFAULT fills existing rows, which SQLite requires when an
 * added column is NOT NULL.
 */
package no.calvadex.lib.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class Migration56To57 : Migration(56, 57) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `profile` ADD COLUMN `mfa` INTEGER NOT NULL DEFAULT false")
    }
}
