/*
 * Drives FavouritesRepository through FavouritesGraphQlService, using a client that returns one
 * fixed ApiResponse and a real in-memory Room DAO. It checks what observeFavouritePlacesRemote
 * emits in two cases. A successful answer is written to the DAO and served as Resource.Success. An
 * error answer serves the rows already in the DAO as Resource.Partial with the server's message.
 * Each test keeps the second emission of the remote flow.
 */
package no.calvadex.lib.data.favourites

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.api.models.ApiResponse
import app.graphql.FavoritePlacesQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.BufferedSourceJsonReader
import errorcode.ApiErrorCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.runBlocking
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.service.favourites.FavouritesGraphQlService
import no.calvadex.lib.data.authentication.LoginState
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.common.Resource
import no.calvadex.lib.data.database.FavouritesAppDatabase
import no.calvadex.lib.data.place.PlaceType
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavouritesRepositoryTest {
    // Answers every query with one response, as the API client would after parsing.
    private class FakeClient(val response: ApiResponse<*>) : GraphqlClient {
        /**
         * The cast is unchecked: data of the wrong type would fail only when the repository reads
         * it, not here.
         */
        @Suppress("UNCHECKED_CAST")
        override suspend fun <D : Query.Data> executeQuery(query: Query<D>, refetch: Boolean): ApiResponse<out D> = response as ApiResponse<D>

        /**
         * Subscriptions and mutations throw, so any use of them by the repository fails the test.
         */
        override fun <T : Subscription.Data> watchQuery(query: Subscription<T>, refetch: Boolean): Flow<ApiResponse<T>> =
            throw UnsupportedOperationException()

        override suspend fun <D : Mutation.Data> executeMutation(mutation: Mutation<D>): ApiResponse<out D> =
            throw UnsupportedOperationException()
    }

    /**
     * Reports a signed-in user. getLoginState throws, so these tests only pass while the
     * repository asks isAuthenticated alone.
     */
    private val loggedIn = object : LoginStateProvider {
        override fun getLoginState(): LoginState = throw UnsupportedOperationException()
        override fun isAuthenticated() = true
    }
    /**
     * One DAO over one in-memory database per test object. JUnit builds a new object for each
     * test, so tests do not share rows.
     */
    private val dao = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), FavouritesAppDatabase::class.java)
        .build().favouritesDao()

    /**
     * Every repository built here shares the same dao, so rows inserted before building it are
     * visible to it.
     */
    private fun repository(response: ApiResponse<*>) = FavouritesRepository(FavouritesGraphQlService(FakeClient(response)), dao, loggedIn)

    @Test
    fun fetchedFavouritesAreStoredAndServed() = runBlocking {
        // Built by the generated query adapter from JSON, so the data has the shape the network
        // layer would produce.
        val data = FavoritePlacesQuery().adapter().fromJson(
            BufferedSourceJsonReader(Buffer().writeUtf8(
                """{"favoritePlaces_v2":[{"__typename":"FavoritePlace_v2","id":"fav-1","description":null,"geoPlaceId":"geo-1",
                "favoriteLines":[],"quays":[],"type":"HOME","place":{"__typename":"StopPlace_v2","id":"NSR:StopPlace:58366",
                "geoId":"geo-1","name":"Jernbanetorget","description":null,"detailedDescription":null,"type":"StopPlace",
                "location":{"latitude":59.91,"longitude":10.75},"tags":[],"transportModes_v2":[],"zone":null,"zone_v2":null,
                "situationsByTransportMode":[]}}]}""",
            )),
            CustomScalarAdapters.Empty,
        )

        // RetryContext(data) is the response used for the success case. take(2).toList() collects
        // two emissions and then stops the flow, and only the second is checked.
        val last = repository(ApiResponse.RetryContext(data)).observeFavouritePlacesRemote().take(2).toList().last()

        val favourite = (last as Resource.Success).data.single()
        assertEquals("fav-1", favourite.id)
        assertEquals(FavouritePlaceType.HOME, favourite.type)
        assertEquals(PlaceType.StopPlace, favourite.place.placeType)
        assertTrue(favourite.isPlaceValid)
        // The fetched favourite was also written through the DAO, not only emitted.
        assertEquals("Jernbanetorget", dao.getById("fav-1")!!.place.name)
    }

    @Test
    fun anErrorResponseServesTheStoredFavouritesWithTheMessage() = runBlocking {
        // Row stored before the repository exists; the error path is expected to serve it.
        dao.insert(FavouritePlaceEntityV2("old", PlaceEntityV2("p", "Home", PointEntity(59.9, 10.7), false, null, null, PlaceType.Address),
            type = FavouritePlaceType.HOME, lineFavourite = null))
        // errorMessageValue is the text that Partial.errorMessage must carry below.
        val repository = repository(ApiResponse.ErrorResult.FatalError<Any>(ApiErrorCode.INTERNAL_SERVER_ERROR, errorMessageValue = "down"))

        // The cast itself checks that an error with stored rows yields partial data rather than an
        // error result.
        val last = repository.observeFavouritePlacesRemote().take(2).toList().last() as Resource.Partial

        assertEquals("down", last.errorMessage)
        assertEquals(listOf("Home"), last.data.map { it.placeName })
        // The local flow still holds only the seeded row, so the failed fetch neither cleared nor
        // added rows.
        assertEquals(listOf("old"), repository.observeFavouritePlacesLocal().first().map { it.id })
    }
}
