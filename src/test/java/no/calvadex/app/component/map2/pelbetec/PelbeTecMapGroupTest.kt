package no.calvadex.app.component.map2.pelbetec

import android.os.Looper
import app.journey.data.ApolloJourneyApi
import appbackend.AppBackendStandIn
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.bottomsheet2.SheetState
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.fentetix.pelbetec.PelbeTecFeatureFlagUseCase
import no.calvadex.app.feature.fentetix.pelbetec.PelbeTecStationFeatureFlow
import no.calvadex.app.feature.map.usecase.PelbeTecUseCase
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.services.FenteTixServicesRepository
import no.calvadex.lib.data.pelbetec.PelbeTecRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.MicroMobilityServicesService

@RunWith(RobolectricTestRunner::class)
class PelbeTecMapGroupTest {
    private val backend = AppBackendStandIn(0).start()
    private val client = StandInGraphqlClient(backend.port)

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun theOfferedCityBikeStationsLoadOnTheMapAndATappedOneOpensItsSheet() {
        // The station is seeded before `onResume`, so the first load can already see it. Its
        // vendor string must come out as `Vendor.OsloBysykkel`, as checked below.
        backend.stations += AppBackendStandIn.Station("s-1", "Harbour", "OSLO_BYSYKKEL", 59.91, 10.73, capacity = 10, bikesAvailable = 3, maxRentalTime = 45)
        val sheets = BottomSheetState()
        val group = PelbeTecMapGroup(
            PelbeTecUseCase(PelbeTecRepository(ApolloJourneyApi(client))),
            PelbeTecFeatureFlagUseCase(FenteTixServicesRepository(MicroMobilityServicesService(client))),
            sheets,
        )
        MapState().addGroup(group)
        group.onResume()

        val until = System.currentTimeMillis() + 10_000
        // The tap is repeated on each pass, so any tap made after the station has loaded can add
        // the sheet. The loop stops at two entries or after ten seconds, whichever comes first.
        while (sheets.entries.value.size < 2 && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            group.onItemTapped("s-1")
        }

        // The newest entry must be a `FeatureSheet` holding the station flow. Either cast throws
        // if it is not, which fails the test.
        val flow = (sheets.entries.value.last().bottomSheet as SheetState.FeatureSheet).featureFlowV2 as PelbeTecStationFeatureFlow
        assertEquals("s-1" to Vendor.OsloBysykkel, flow.pelbeTecStation?.id to flow.vendor)
        assertEquals(2, sheets.entries.value.size)
    }
}
