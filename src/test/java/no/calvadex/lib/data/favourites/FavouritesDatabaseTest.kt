package no.calvadex.lib.data.favourites

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import location2.GeoPoint
import no.calvadex.lib.data.database.FavouritesAppDatabase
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
        val place = Place(id = "NSR:StopPlace:58366", name = "Jernbanetorget", location = GeoPoint(59.91, 10.75), isStopPlace = true,
            placeType = PlaceType.StopPlace, lineFavourites = listOf(LineFavourite(line, "NSR:StopPlace:58366", "NSR:Quay:1", isActive = true)))
        val quay = QuayOnFavoritePlace("NSR:Quay:1", listOf(LineOnFavoritePlace(true, line)), "A", TransportModeDetails.create(TransportMode.Tram))
        val entity = FavouritePlaceEntityV2(FavouritePlace.create(place, FavouritePlaceType.HOME).copy(id = "fav-1", quays = listOf(quay)))

        db.favouritesDao().insert(entity)

        assertEquals(entity, db.favouritesDao().getById("fav-1"))
        val read = FavouritePlace.fromEntity(db.favouritesDao().getByType("HOME").single())
        assertEquals("Jernbanetorget", read.placeName)
        assertEquals(listOf(line), read.lineFavourites!!.map { it.line })
        assertEquals("NSR:Quay:1|RUT:Line:19|Majorstuen", read.lineFavourites!!.single().key)
        db.close()
    }
}
