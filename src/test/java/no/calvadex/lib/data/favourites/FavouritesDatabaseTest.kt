/*
 * Checks FavouritesAppDatabase in two ways. First, a favourite with line favourites and quays
 * survives a write and read through the DAO and the FavouritePlace mapping. Second, a file laid
 * out by hand at schema 6 opens through Room with migration6To7 and still yields its row. The
 * first test uses an in-memory database. The second writes a real file with the platform SQLite
 * API, sets its version, and hands the same name to Room.
 */
package no.calvadex.lib.data.favourites

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import location2.GeoPoint
import no.calvadex.lib.data.database.FavouritesAppDatabase
import no.calvadex.lib.data.database.migration6To7
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.PlaceType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import travel.model.LegDetails
import travel.model.LineOnFavoritePlace
import travel.model.QuayOnFavoritePlace
import travel.model.TransportMode
import travel.model.TransportModeDetails

@RunWith(RobolectricTestRunner::class)
class FavouritesDatabaseTest {
    @Test
    fun favouriteIsStoredAndReadBackWithItsLinesAndQuays() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), FavouritesAppDatabase::class.java).build()
        val line = LegDetails(id = "RUT:Line:19", destinationName = "Majorstuen", directionText = "outbound")
        // The line favourite points at this same stop and at NSR:Quay:1, the quay built next, so
        // the stored line and quay refer to each other.
        val place = Place(id = "NSR:StopPlace:58366", name = "Jernbanetorget", location = GeoPoint(59.91, 10.75), isStopPlace = true,
            placeType = PlaceType.StopPlace, lineFavourites = listOf(LineFavourite(line, "NSR:StopPlace:58366", "NSR:Quay:1", isActive = true)))
        val quay = QuayOnFavoritePlace("NSR:Quay:1", listOf(LineOnFavoritePlace(true, line)), "A", TransportModeDetails.create(TransportMode.Tram))
        // copy swaps the created id for a fixed one that getById can find, and adds the quay list
        // that create is not given.
        val entity = FavouritePlaceEntityV2(FavouritePlace.create(place, FavouritePlaceType.HOME).copy(id = "fav-1", quays = listOf(quay)))

        db.favouritesDao().insert(entity)

        // Room hands back a fresh object, so this passes only if the entity's equals compares
        // contents; a field lost in storage then fails it.
        assertEquals(entity, db.favouritesDao().getById("fav-1"))
        val read = FavouritePlace.fromEntity(db.favouritesDao().getByType("HOME").single())
        assertEquals("Jernbanetorget", read.placeName)
        assertEquals(listOf(line), read.lineFavourites!!.map { it.line })
        // The key joins quay id, line id and destination name with '|'.
        assertEquals("NSR:Quay:1|RUT:Line:19|Majorstuen", read.lineFavourites!!.single().key)
        db.close()
    }

    @Test
    fun aVersion6DatabaseKeepsItsFavouritesWhenItOpensAtVersion7() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // openOrCreateDatabase writes a file named favourites-v6 in the app's database folder,
        // where Room.databaseBuilder looks for that name.
        context.openOrCreateDatabase("favourites-v6", Context.MODE_PRIVATE, null).use { old ->
            old.execSQL("CREATE TABLE `favourite_place_v2` (`id` TEXT NOT NULL, `description` TEXT, `type` TEXT NOT NULL, `place_id` TEXT NOT NULL, " +
                "`place_name` TEXT NOT NULL, `place_isStopPlace` INTEGER NOT NULL, `place_geoId` TEXT, `place_transportModesDetails` TEXT, " +
                "`place_latitude` REAL NOT NULL, `place_longitude` REAL NOT NULL, `place_placeType` TEXT DEFAULT null, " +
                "`lineFavourite` TEXT DEFAULT NULL, `quays` TEXT NOT NULL DEFAULT '[]', PRIMARY KEY(`id`))")
            // Only the NOT NULL columns without defaults are given. lineFavourite and quays take
            // their declared defaults, and the other columns take NULL.
            old.execSQL("INSERT INTO `favourite_place_v2` (`id`, `type`, `place_id`, `place_name`, `place_isStopPlace`, `place_latitude`, `place_longitude`) " +
                "VALUES ('fav-1', 'HOME', 'NSR:StopPlace:58366', 'Jernbanetorget', 1, 59.91, 10.75)")
            // Room compares this user version with the schema version it expects and looks for a
            // migration path from 6. Without it the file would read as version 0.
            old.version = 6
        }
        // Room opens the file lazily, so migration6To7 runs on the first DAO call below, not at
        // build().
        val db = Room.databaseBuilder(context, FavouritesAppDatabase::class.java, "favourites-v6").addMigrations(migration6To7).build()

        // !! throws, and so fails the test, if the row did not survive the migration.
        assertEquals("Jernbanetorget", FavouritePlace.fromEntity(db.favouritesDao().getById("fav-1")!!).placeName)
        db.close()
    }
}
