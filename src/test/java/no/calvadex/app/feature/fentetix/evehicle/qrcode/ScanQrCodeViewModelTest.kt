/*
 * Checks that the scanner's view model turns a scanned link into a vehicle from an
 * AppBackendStandIn fleet, or into an error whose message comes from the backend. scan collects
 * the side effects for one code, pumps the main looper until one arrives, and requires exactly
 * one. The view model gets a real repository on the backend's port and an analytics client from a
 * Koin application of its own, built apart from the global context.
 */
package no.calvadex.app.feature.fentetix.evehicle.qrcode

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.StandInGraphqlClient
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
    /**
     * Two vehicles with different vendors are listed, so a match also shows that the vendor in the
     * link was used to choose among them.
     */
    private val backend = AppBackendStandIn(0).start().apply {
        fleet += AppBackendStandIn.Vehicle("v-17", "XK42", "VOI")
        fleet += AppBackendStandIn.Vehicle("v-18", "BB07", "BOLT", type = "EBICYCLE")
    }
    private val viewModel = run {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ScanQrCodeViewModel(
            koinApplication { modules(analyticsModule, app.modules.module) }.koin.get<AnalyticsClient>(),
            EVehicleRepositoryImpl(ApolloTravelApi(StandInGraphqlClient(backend.port))),
            AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)),
        )
    }

    @After
    fun tearDown() = backend.stop()

    private fun scan(code: String): EVehicleQrCodeSideEffect {
        val effects = mutableListOf<EVehicleQrCodeSideEffect>()
        // The collector is started before parseEVehicleCode, so an effect emitted straight away is
        // still recorded.
        val collector = GlobalScope.launch(Dispatchers.Unconfined) { viewModel.viewEffects.collect { effects += it } }
        viewModel.parseEVehicleCode(code)
        // the look-ups run on the network and answer on the main looper
        val until = System.currentTimeMillis() + 5_000
        // The loop stops at the first effect or after 5 seconds, running main-looper work between
        // sleeps because the answers arrive on that looper.
        while (effects.isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        collector.cancel()
        // single() fails both on a timeout with no effect and on a code that produced more than
        // one.
        return effects.single()
    }

    @Test
    fun aScannedCodeLeadsToItsVehicle() {
        // The link's path names BOLT and BB07, which leads to v-18, the BOLT e-bicycle.
        val vehicle = (scan("https://qr.example/BOLT/BB07") as EVehicleQrCodeSideEffect.Success).eVehicle
        assertEquals(listOf("v-18", Vendor.Bolt, RentalProductType.EBicycle), listOf(vehicle.id, vehicle.vendor, vehicle.rentalProductType))
        // A successful scan leaves the error text empty.
        assertEquals("", viewModel.viewState.value.errorText)
    }

    @Test
    fun anUnknownCodeIsRefusedWithItsReason() {
        // The VOI vendor exists but "NOPE" is not among its codes, so the side effect is the plain
        // Error object.
        assertEquals(EVehicleQrCodeSideEffect.Error, scan("https://qr.example/VOI/NOPE"))
        // Only part of the message is matched, the reason that the backend sends back.
        assertTrue(viewModel.viewState.value.errorText.contains("No vehicle has this code"))
    }
}
