package no.calvadex.app.feature.fentetix.pelbetec

import app.api.models.ApiResponse
import app.fentetix.fenteTixModule
import appbackend.AppBackendStandIn
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.dsl.koinApplication
import org.koin.dsl.module

class PelbeTecFeatureFlagUseCaseTest {
    // Sends each operation to the backend stand-in, as the app's client does.
    private class StandInClient(port: Int) : GraphqlClient {
        private val apollo = ApolloClient.Builder().serverUrl("http://localhost:$port/graphql").build()

        override suspend fun <D : Query.Data> executeQuery(query: Query<D>, refetch: Boolean): ApiResponse<out D> =
            ApiResponse.RetryContext(apollo.query(query).execute().dataOrThrow())

        override fun <T : Subscription.Data> watchQuery(query: Subscription<T>, refetch: Boolean): Flow<ApiResponse<T>> =
            throw UnsupportedOperationException()

        override suspend fun <D : Mutation.Data> executeMutation(mutation: Mutation<D>): ApiResponse<out D> =
            throw UnsupportedOperationException()
    }

    private val backend = AppBackendStandIn(0).start().apply { fleet += AppBackendStandIn.Vehicle("v-17", "XK42", "VOI") }
    private val koin = koinApplication { modules(fenteTixModule, module { single<GraphqlClient> { StandInClient(backend.port) } }) }

    @After
    fun tearDown() {
        koin.close()
        backend.stop()
    }

    @Test
    fun aVendorsRentalsAreOfferedOnlyOfTheTypesTheBackendLists() {
        val flag = PelbeTecFeatureFlagUseCase(koin.koin.get())

        runBlocking {
            assertTrue(flag.isEnabled(Vendor.Voi, RentalProductType.EScooter))
            assertFalse(flag.isEnabled(Vendor.Voi, RentalProductType.Bicycle))
        }
    }
}
