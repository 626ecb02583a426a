/*
 * Builds PelbeTecUnlockViewModel by hand from repositories that talk to the backend, a card-store
 * proxy and an in-memory database, then follows its view effects through an unlock. The first
 * effect must be AeraConfirmationRequired with a payment URL, while the animation state is still
 * Loading. Confirming the order must then give CloseWithError and leave the backend station's bike
 * count at 3. A collector on Dispatchers.Unconfined records the effects, and awaitEffects pumps
 * the main looper until the expected count is reached.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.unlock

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.fentetix.RentalVehicle
import app.pelbetec.PelbeTecStation
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import location2.GeoPoint
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixPurchaseUseCase
import no.calvadex.app.feature.fentetix.common.usecases.v3.FenteTixRentalV3Manager
import no.calvadex.app.feature.fentetix.common.usecases.v3.FenteTixRentalV3UseCase
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.api.service.upload.UploadService
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.database.AppDatabase
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalStatusRepository
import no.calvadex.lib.data.order.OrderRepository
import no.calvadex.lib.data.payment.CardsDataSource
import no.calvadex.lib.data.payment.model.Card
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalV3Repository
import orders.OrderGraphQlService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ticket.api.ApolloTicketDataSource

@RunWith(RobolectricTestRunner::class)
class PelbeTecUnlockViewModelTest {
    private val backend = AppBackendStandIn(0).start()
    private val client = StandInGraphqlClient(backend.port)
    /**
     * The Koin application is only used here to obtain an AnalyticsClient.
     */
    private val koin = koinApplication { modules(analyticsModule, app.modules.module) }
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()

    @After
    fun tearDown() {
        koin.close()
        db.close()
        backend.stop()
    }

    @Test
    fun unlockingABikeCreatesTheRentalAndWaitsForPaymentThatStaysUnpaid() {
        // The same Station object added to the backend is read again in the final assertion.
        val station = AppBackendStandIn.Station("s-1", "Harbour", "OSLO_BYSYKKEL", 59.91, 10.73, capacity = 10, bikesAvailable = 3)
        backend.stations += station
        val context = ApplicationProvider.getApplicationContext<Context>()
        val repository = VehicleRentalV3Repository(ApolloTicketDataSource(client), Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UploadService::class.java)) { _, _, _ -> throw UnsupportedOperationException() } as UploadService)
        val card = Card("c-1", "**** 4242", expiryDate = "12/30", type = "VISA")
        // The saved card the purchase reads; nothing else of the card store is used.
        val cards = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CardsDataSource::class.java)) { _, method, _ ->
            if (method.name == "getCardForFlow") Outcome.Success(card) else throw UnsupportedOperationException(method.name)
        } as CardsDataSource
        val viewModel = PelbeTecUnlockViewModel(
            RentalVehicle.PelbeTecStation(PelbeTecStation("s-1", Vendor.OsloBysykkel, "Harbour", GeoPoint(59.91, 10.73), 10, 3, 7, "", 0f, 15f, 60, 15, 60)),
            AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)),
            FenteTixRentalV3Manager(repository),
            FenteTixRentalV3UseCase(OrderRepository(OrderGraphQlService(client)), FenteTixPurchaseUseCase(cards), repository),
            koin.koin.get<AnalyticsClient>(),
            ActiveRentalStatusRepository(db.getActiveRentalDao()),
        )
        val effects = mutableListOf<PelbeTecUnlockEvent>()
        // The collector subscribes eagerly on the calling thread, so effects emitted during the
        // first looper idle are recorded.
        GlobalScope.launch(Dispatchers.Unconfined) { viewModel.viewEffects.collect { effects += it } }

        // No view model method is called before this wait, so the first effect comes from work the
        // view model starts on its own.
        awaitEffects(effects, 1)
        // single() fails if more than one effect has arrived by now, not just if the type is
        // wrong.
        val payment = effects.single() as PelbeTecUnlockEvent.AeraConfirmationRequired
        assertTrue(payment.aeraPaymentDetails.paymentUrl.contains("/payment/"))
        assertEquals(UnlockUiState.Loading, viewModel.uiState.value.pelbeTecAnimationState)

        // The payment page never pays, so confirming the order closes the unlock with an error and the bike stays docked.
        viewModel.confirmRentalOrder(true)
        // The error check reads index 1, so an extra effect emitted before it would shift the
        // positions and fail the test.
        awaitEffects(effects, 2)
        assertTrue(effects[1] is PelbeTecUnlockEvent.CloseWithError)
        // 3 is the bikesAvailable the station was created with, so no bike was taken out.
        assertEquals(3, station.bikesAvailable)
    }

    /**
     * Polls for up to ten seconds of real time and returns silently on timeout, leaving the cast
     * or index that follows to fail.
     */
    private fun awaitEffects(effects: List<PelbeTecUnlockEvent>, count: Int) {
        val until = System.currentTimeMillis() + 10_000
        while (effects.size < count && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
