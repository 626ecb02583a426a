/*
 * Declares a separate Room database holding only favourite places, with its own file name, a
 * Room-generated 5→6 migration and schema export enabled.
 */
package no.calvadex.lib.data.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import no.calvadex.lib.data.favourites.FavouritePlaceEntityV2
import no.calvadex.lib.data.favourites.FavouritePlaceV2Dao

@Database(
  entities = [
    FavouritePlaceEntityV2::class,
  ],
  autoMigrations = [
    AutoMigration(from = 5, to = 6),
  ],
  version = 7,
  exportSchema = true,
)
abstract class FavouritesAppDatabase : RoomDatabase() {
  abstract fun favouritesDao(): FavouritePlaceV2Dao

  companion object {
    /**
     * This differs from the main database's file name, so the two live in separate files.
     */
    const val DATABASE_NAME = "ruter-favourites-database"
  }
}
