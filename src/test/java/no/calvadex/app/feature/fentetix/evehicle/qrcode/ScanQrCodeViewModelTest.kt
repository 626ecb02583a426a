package no.calvadex.app.feature.fentetix.evehicle.qrcode

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.api.models.ApiResponse
import appbackend.AppBackendStandIn
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Subscription
import errorcode.ApiErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.data.evehicle.EVehicleRepositoryImpl
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import travel.remote.ApolloTravelApi

@RunWith(RobolectricTestRunner::class)
class ScanQrCodeViewModelTest {
    // Sends each operation to the backend stand-in; an answer with errors only is a failed call, as in the app's client.
    private class StandInClient(port: Int) : GraphqlClient {
        private val apollo = ApolloClient.Builder().serverUrl("http://localhost:$port/graphql").build()

        override suspend fun <D : Query.Data> executeQuery(query: Query<D>, refetch: Boolean): ApiResponse<out D> {
            val response = apollo.query(query).execute()
            return response.data?.let { ApiResponse.RetryContext(it) }
                ?: ApiResponse.ErrorResult.FatalError(ApiErrorCode.OTHER_ERROR, errorMessageValue = response.errors?.firstOrNull()?.message)
        }

        override fun <T : Subscription.Data> watchQuery(query: Subscription<T>, refetch: Boolean): Flow<ApiResponse<T>> =
            throw UnsupportedOperationException()

        override suspend fun <D : Mutation.Data> executeMutation(mutation: Mutation<D>): ApiResponse<out D> =
            throw UnsupportedOperationException()
    }

    private val backend = AppBackendStandIn(0).start().apply {
        fleet += AppBackendStandIn.Vehicle("v-17", "XK42", "VOI")
        fleet += AppBackendStandIn.Vehicle("v-18", "BB07", "BOLT", type = "EBICYCLE")
    }
    private val viewModel = run {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ScanQrCodeViewModel(
            koinApplication { modules(analyticsModule, app.modules.module) }.koin.get<AnalyticsClient>(),
            EVehicleRepositoryImpl(ApolloTravelApi(StandInClient(backend.port))),
            AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)),
        )
    }

    @After
    fun tearDown() = backend.stop()

    private fun scan(code: String): EVehicleQrCodeSideEffect {
        val effects = mutableListOf<EVehicleQrCodeSideEffect>()
        val collector = GlobalScope.launch(Dispatchers.Unconfined) { viewModel.viewEffects.collect { effects += it } }
        viewModel.parseEVehicleCode(code)
        // the look-ups run on the network and answer on the main looper
        val until = System.currentTimeMillis() + 5_000
        while (effects.isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        collector.cancel()
        return effects.single()
    }

    @Test
    fun aScannedCodeLeadsToItsVehicle() {
        val vehicle = (scan("https://qr.example/BOLT/BB07") as EVehicleQrCodeSideEffect.Success).eVehicle
        assertEquals(listOf("v-18", Vendor.Bolt, RentalProductType.EBicycle), listOf(vehicle.id, vehicle.vendor, vehicle.rentalProductType))
        assertEquals("", viewModel.viewState.value.errorText)
    }

    @Test
    fun anUnknownCodeIsRefusedWithItsReason() {
        assertEquals(EVehicleQrCodeSideEffect.Error, scan("https://qr.example/VOI/NOPE"))
        assertTrue(viewModel.viewState.value.errorText.contains("No vehicle has this code"))
    }
}
