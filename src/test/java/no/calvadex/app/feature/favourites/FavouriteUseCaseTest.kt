/*
 * Tests FavouriteUseCase.onDelete over a real FavouritesRepository with an in-memory Room DAO, a
 * signed-in login provider and a GraphqlClient that answers every mutation with one fixed
 * ApiResponse. Analytics dependencies are Proxy objects; the AnalyticsConfig one records each call
 * as its method name plus argument list into userPropertyCalls. One WORK favourite is stored, then
 * deleted twice against different server answers. The refused delete must yield Error with no
 * recorded call. The accepted delete must yield Success, record exactly one setAnonymous[false]
 * call and remove the row. Both use cases share the DAO and the recorder list, so the two steps
 * must run in this order.
 */
package no.calvadex.app.feature.favourites

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.api.models.ApiResponse
import app.graphql.DeleteFavoritePlaceMutation
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Subscription
import errorcode.ApiErrorCode
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.AnalyticsConfig
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.service.favourites.FavouritesGraphQlService
import no.calvadex.lib.data.authentication.LoginState
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.database.FavouritesAppDatabase
import no.calvadex.lib.data.favourites.FavouritePlaceEntityV2
import no.calvadex.lib.data.favourites.FavouritePlaceType
import no.calvadex.lib.data.favourites.FavouritesRepository
import no.calvadex.lib.data.favourites.PlaceEntityV2
import no.calvadex.lib.data.favourites.PointEntity
import no.calvadex.lib.data.place.PlaceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavouriteUseCaseTest {
    // The server answers the delete with [answer].
    private class DeleteClient(val answer: ApiResponse<*>) : GraphqlClient {
        /**
         * Queries and subscriptions throw, so the test fails if the delete path uses anything but
         * a mutation.
         */
        override suspend fun <D : Query.Data> executeQuery(query: Query<D>, refetch: Boolean): ApiResponse<out D> =
            throw UnsupportedOperationException()

        override fun <T : Subscription.Data> watchQuery(query: Subscription<T>, refetch: Boolean): Flow<ApiResponse<T>> =
            throw UnsupportedOperationException()

        /**
         * Returns the same answer for whatever mutation is sent, cast unchecked to the requested
         * data type.
         */
        @Suppress("UNCHECKED_CAST")
        override suspend fun <D : Mutation.Data> executeMutation(mutation: Mutation<D>): ApiResponse<out D> = answer as ApiResponse<D>
    }

    /**
     * Reports signed in. getLoginState throws, so any path that reads it fails the test.
     */
    private val loggedIn = object : LoginStateProvider {
        override fun getLoginState(): LoginState = throw UnsupportedOperationException()
        override fun isAuthenticated() = true
    }
    /**
     * JUnit builds a new test instance per test, so each test gets a fresh in-memory database that
     * is gone when it ends.
     */
    private val dao = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), FavouritesAppDatabase::class.java)
        .build().favouritesDao()
    /**
     * Shared by both use cases in the test, so the second assertion sees calls from both deletes.
     */
    private val userPropertyCalls = mutableListOf<String>()

    /**
     * Returns a Proxy of T whose every call returns null. When calls is non-null, each call is
     * appended as name plus argument list; for example setAnonymous(false) becomes
     * "setAnonymous[false]". A null list drops the calls.
     */
    private inline fun <reified T> recorder(calls: MutableList<String>?) = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java),
    ) { _, method, args -> calls?.add("${method.name}${args.orEmpty().toList()}"); null } as T

    private fun useCase(answer: ApiResponse<*>) = FavouriteUseCase(
        FavouritesRepository(FavouritesGraphQlService(DeleteClient(answer)), dao, loggedIn),
        recorder<AnalyticsClient>(null),
        recorder<AnalyticsConfig>(userPropertyCalls),
    )

    @Test
    fun deletingAFavouriteClearsItsTypeFromTheUserPropertiesOnlyWhenTheServerDeletedIt() = runBlocking {
        dao.insert(FavouritePlaceEntityV2("work", PlaceEntityV2("p", "Office", PointEntity(59.9, 10.7), false, null, null, PlaceType.Address),
            type = FavouritePlaceType.WORK, lineFavourite = null))

        // FatalError with INTERNAL_SERVER_ERROR stands for the server refusing the delete.
        val refused = useCase(ApiResponse.ErrorResult.FatalError<Any>(ApiErrorCode.INTERNAL_SERVER_ERROR)).onDelete("work", FavouritePlaceType.WORK)
        assertTrue(refused is Outcome.Error)
        // An empty list shows that a refused delete touches no user property.
        assertEquals(emptyList<String>(), userPropertyCalls)

        // A RetryContext carrying data for id "work" stands for the server confirming the delete.
        val deleted = useCase(ApiResponse.RetryContext(DeleteFavoritePlaceMutation.Data("work"))).onDelete("work", FavouritePlaceType.WORK)
        assertTrue(deleted is Outcome.Success)
        assertEquals(listOf("setAnonymous[false]"), userPropertyCalls)
        // The local row is gone only after the confirmed delete; the refused one left it in place.
        assertNull(dao.getById("work"))
    }
}
