/*
 * Checks that LongPressViewModel.reverseSearch finds the address near a point through
 * SearchService. It expects a LongPressFeatureFlow sheet for that address to open and its map
 * group to be the only one in MapState. SearchService reaches AppBackendStandIn through
 * StandInClient, a GraphqlClient over Apollo that serves queries only. The last two dependencies
 * are proxies that return null from every call.
 */
package no.calvadex.app.component.map2.longpress

import android.os.Looper
import app.api.models.ApiResponse
import appbackend.AppBackendStandIn
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Subscription
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import location2.GeoPoint
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.bottomsheet2.SheetState
import no.calvadex.app.component.map2.MapState
import no.calvadex.lib.api.GraphqlClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import searchservice.SearchService

@RunWith(RobolectricTestRunner::class)
class LongPressViewModelTest {
    private class StandInClient(port: Int) : GraphqlClient {
        private val apollo = ApolloClient.Builder().serverUrl("http://localhost:$port/graphql").build()

        /**
         * dataOrThrow throws when the response has no data, so a failing query fails the test
         * instead of yielding an empty response. Subscriptions and mutations throw at once.
         */
        override suspend fun <D : Query.Data> executeQuery(query: Query<D>, refetch: Boolean): ApiResponse<out D> =
            ApiResponse.RetryContext(apollo.query(query).execute().dataOrThrow())

        override fun <T : Subscription.Data> watchQuery(query: Subscription<T>, refetch: Boolean): Flow<ApiResponse<T>> =
            throw UnsupportedOperationException()

        override suspend fun <D : Mutation.Data> executeMutation(mutation: Mutation<D>): ApiResponse<out D> =
            throw UnsupportedOperationException()
    }

    /**
     * Works only for interfaces; a method with a primitive return type would fail when its null is
     * unboxed.
     */
    private inline fun <reified T> ignoring(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun aLongPressOverMySpaceOpensTheSheetOfTheNearestAddressAndPutsItsGroupOnTheMap() {
        val backend = AppBackendStandIn(0).start()
        val sheetState = BottomSheetState()
        val mapState = MapState()
        val viewModel = LongPressViewModel(SearchService(StandInClient(backend.port)), sheetState, mapState, ignoring(), ignoring())

        viewModel.reverseSearch(GeoPoint(59.9200, 10.7600))
        val deadline = System.currentTimeMillis() + 10_000
        // The loop waits up to 10 seconds, idling the main looper every 20 ms, until a second
        // sheet joins the single starting one.
        while (sheetState.sheets.value.size == 1 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        backend.stop()

        val flow = (sheetState.sheets.value.last().bottomSheet as SheetState.FeatureSheet).featureFlowV2 as LongPressFeatureFlow
        assertEquals("Station Road 1", flow.reverseSearch?.name)
        // The set must hold exactly the flow's own group, so no other group may remain on the map.
        assertEquals(setOf(flow.mapGroup), mapState.groups.value)
    }
}
