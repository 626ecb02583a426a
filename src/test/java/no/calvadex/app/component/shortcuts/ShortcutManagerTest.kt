package no.calvadex.app.component.shortcuts

import android.app.Application
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import location2.GeoPoint
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringRepository
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.api.service.favourites.FavouritesGraphQlService
import no.calvadex.lib.data.authentication.LoginState
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.database.FavouritesAppDatabase
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.favourites.FavouritePlaceType
import no.calvadex.lib.data.favourites.FavouritesRepository
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.search.SearchRepository
import no.calvadex.lib.data.stringres.model.BFFStrings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import searchservice.SearchService

@RunWith(RobolectricTestRunner::class)
class ShortcutManagerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val backend = AppBackendStandIn(0).start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theSignedInUsersHomeFavouriteGetsAShortcutBesideTheTicketPurchase() {
        val client = StandInGraphqlClient(backend.port)
        val signedIn = object : LoginStateProvider {
            // Only `isAuthenticated` answers. Any call to `getLoginState` throws, which fails the
            // test.
            override fun getLoginState(): LoginState = throw UnsupportedOperationException()
            override fun isAuthenticated() = true
        }
        // Main-thread queries are allowed because the `runBlocking` calls below run the DAO on the
        // test thread.
        val dao = Room.inMemoryDatabaseBuilder(app, FavouritesAppDatabase::class.java).allowMainThreadQueries().build().favouritesDao()
        val favourites = FavouritesRepository(FavouritesGraphQlService(client), dao, signedIn)
        // The favourite is read back after saving to get the id it was given. The home shortcut's
        // favourite extra must carry that id.
        val home = runBlocking {
            favourites.saveFavouritePlace(FavouritePlace.create(Place("ADDR:1", "Station Road 1", GeoPoint(59.92, 10.76), geoId = "ADDR:1"), FavouritePlaceType.HOME), null)
            favourites.getFavouritePlaceWithType(FavouritePlaceType.HOME)!!
        }

        val strings = object : BffStringRepository {
            override suspend fun updateStrings(strings: BFFStrings) = Unit
            override fun observeStrings() = MutableStateFlow(BFFStrings(0, emptyMap()))
            override fun getVersion() = 0
        }
        val resources = AndroidResources(app, BffStringResources(lazyOf(strings), app))
        ShortcutManager(app, favourites, resources, SearchRepository(SearchService(client), app, Json)).setUpShortcuts()
        var shortcuts = emptyList<ShortcutInfoCompat>()
        // Polls up to 100 times at 20 ms, about two seconds in all, because shortcuts appear only
        // after `setUpShortcuts` returns. Once two are present, the remaining passes do nothing.
        repeat(100) {
            if (shortcuts.size < 2) Thread.sleep(20).also { shortcuts = ShortcutManagerCompat.getDynamicShortcuts(app) }
        }

        // The pairs are compared as a set, so the order of the shortcuts doesn't matter. The
        // purchase shortcut has no favourite extra, so its pair ends in null.
        assertEquals(
            setOf(ShortcutType.PurchaseTicket.toString() to null, ShortcutType.FavouriteHome.toString() to home.id),
            shortcuts.map { it.intent.getStringExtra(ShortcutManager.EXTRA_TYPE_FROM_SHORTCUT) to it.intent.getStringExtra(ShortcutManager.EXTRA_FAVOURITE_FROM_SHORTCUT) }.toSet(),
        )
    }
}
