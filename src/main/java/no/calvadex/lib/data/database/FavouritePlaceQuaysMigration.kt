/*
 * Adds a quays text column to favourite_place_v2 for the step from version 5 to 6, giving existing
 * favourites the text '[]'.
 */
package no.calvadex.lib.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class FavouritePlaceQuaysMigration : Migration(5, 6) {
  override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("ALTER TABLE `favourite_place_v2` ADD COLUMN `quays` TEXT NOT NULL DEFAULT '[]'")
  }
}
