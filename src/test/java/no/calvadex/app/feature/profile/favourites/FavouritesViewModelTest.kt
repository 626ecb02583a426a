/*
 * Runs the favourites view model on a real repository over an in-memory Room database for a
 * signed-out user. It checks that stored favourites split into a place list and a stop list, and
 * that a swipe-to-delete confirmed in the dialog removes one. Remote services, analytics and BFF
 * strings are replaced with objects that return null or empty values. awaitState polls the view
 * state while idling the main looper until a condition on it holds.
 */
package no.calvadex.app.feature.profile.favourites

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringRepository
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.feature.favourites.FavouriteUseCase
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.AnalyticsConfig
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.service.favourites.FavouritesGraphQlService
import no.calvadex.lib.data.authentication.LoginState
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.database.FavouritesAppDatabase
import no.calvadex.lib.data.favourites.FavouritePlaceEntityV2
import no.calvadex.lib.data.favourites.FavouritePlaceType
import no.calvadex.lib.data.favourites.FavouritesRepository
import no.calvadex.lib.data.favourites.PlaceEntityV2
import no.calvadex.lib.data.favourites.PointEntity
import no.calvadex.lib.data.place.PlaceType
import no.calvadex.lib.data.stringres.model.BFFStrings
import no.renbeto.ds.view.dialogs.DialogContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavouritesViewModelTest {
    /**
     * A proxy that answers null to every call. It fits interfaces whose called methods return
     * objects or nothing, since a primitive return cannot unbox null.
     */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Polls up to 100 times with 50 ms sleeps, then returns the latest state whether or not done
     * held, so the callers' assertions show what was there.
     */
    private fun FavouritesViewModel.awaitState(done: (FavouritesViewState) -> Boolean): FavouritesViewState {
        repeat(100) {
            if (!done(viewState.value)) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
        return viewState.value
    }

    @Test
    fun aSignedOutUsersFavouritesAreListedAsPlacesAndStopsAndAConfirmedDeleteRemovesOne() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // allowMainThreadQueries lets Room run queries on the Robolectric main thread, where both
        // this test and the main looper's work run.
        val dao = Room.inMemoryDatabaseBuilder(app, FavouritesAppDatabase::class.java).allowMainThreadQueries().build().favouritesDao()
        runBlocking {
            // A HOME favourite at an address, expected in the place list with Home Street 1 as its
            // secondary text.
            dao.insert(FavouritePlaceEntityV2("home", PlaceEntityV2("a", "Home Street 1", PointEntity(59.9, 10.7), false, null, null, PlaceType.Address),
                type = FavouritePlaceType.HOME, lineFavourite = null))
            // An OTHER favourite at a stop place, expected in the stop list with Central Station
            // as its text.
            dao.insert(FavouritePlaceEntityV2("stop", PlaceEntityV2("s", "Central Station", PointEntity(59.91, 10.75), true, null, null, PlaceType.StopPlace),
                type = FavouritePlaceType.OTHER, lineFavourite = null))
        }
        // getLoginState throws, so any call to it during the test would surface as an error.
        val signedOut = object : LoginStateProvider {
            override fun getLoginState(): LoginState = throw UnsupportedOperationException()
            override fun isAuthenticated() = false
        }
        val strings = object : BffStringRepository {
            override suspend fun updateStrings(strings: BFFStrings) = Unit
            // Version 0 with an empty map, so no server strings are offered.
            override fun observeStrings() = MutableStateFlow(BFFStrings(0, emptyMap()))
            override fun getVersion() = 0
        }
        // The repository reads and deletes through the in-memory dao. Its GraphQL service gets a
        // client that answers null to every call.
        val repository = FavouritesRepository(FavouritesGraphQlService(none<GraphqlClient>()), dao, signedOut)
        val viewModel = FavouritesViewModel(
            repository,
            AndroidResources(app, BffStringResources(lazyOf(strings), app)),
            FavouriteUseCase(repository, none<AnalyticsClient>(), none<AnalyticsConfig>()),
            none<AnalyticsClient>(),
        )

        // Waits until both inserted favourites are in the state.
        val listed = viewModel.awaitState { it.favourites.size == 2 }
        assertEquals(listOf(listOf("Home Street 1"), listOf("Central Station")),
            listOf(listed.placeList.map { it.secondaryText }, listed.stopPlaceList.map { it.text }))

        // Swiping the single stop opens a MaterialAlert dialog, and the cast fails if another
        // dialog type is shown. Confirming it should delete the stop.
        listed.stopPlaceList.single().onSwipeToDelete!!()
        (viewModel.viewState.value.dialogState as DialogContent.MaterialAlert).onClickConfirmButton()
        // Expects the place list unchanged and the stop list empty once only the home favourite
        // remains.
        val after = viewModel.awaitState { it.favourites.size == 1 }
        assertEquals(listOf(listOf("Home Street 1"), emptyList<String>()),
            listOf(after.placeList.map { it.secondaryText }, after.stopPlaceList.map { it.text }))
    }
}
