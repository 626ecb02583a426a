/*
 * Exercises ParkingPictureViewModel from the Koin graph with a real VehicleRentalV3Repository. The
 * repository talks GraphQL to a live AppBackendStandIn and uploads over OkHttp, so the picture
 * bytes arrive in backend.parkingPictures. The in-memory ActiveRentalStatusRepository is shared
 * between Koin and the assertions, so tests can read whether the parking image is recorded. Each
 * test seeds an ended rental through viewModel(), feeds uniform-colour bitmaps into the state's
 * onPictureSuccess callback, and collects ParkingSheetAction effects on an unconfined scope. The
 * tests cover an accepted upload, a refused picture followed by a submitted second one, and an
 * upload with no rental known to the backend.
 */
package no.calvadex.app.feature.fentetix.evehicle.parking

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import monitoring.datadog.AppLogger
import no.calvadex.app.AppModule
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.api.service.upload.FileUploadHttpService
import no.calvadex.lib.data.database.AppDatabase
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalRepository
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalStatusRepository
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalRepository
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalV3Repository
import no.renbeto.ds.view.buttons.LoadingState
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.ksp.generated.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import parking.ParkingPictureStatus
import ticket.api.ApolloTicketDataSource

// Native graphics: the picture is really encoded as JPEG, which the stand-in reads.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ParkingPictureViewModelTest {
    private val backend = AppBackendStandIn(0).start()
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
    /**
     * This single store instance is both bound in Koin and read directly by the tests.
     */
    private val store = ActiveRentalStatusRepository(db.getActiveRentalDao())
    /**
     * Effect collectors run on this scope, and tearDown cancels it before the database and backend
     * close.
     */
    private val collectors = CoroutineScope(Dispatchers.Unconfined)
    /**
     * Initializers run in declaration order, so ML Kit is ready before the Koin application is
     * built below.
     */
    init {
        // ML Kit's context, which the picture's face check needs, starts once with the app, as the manifest names it
        if (runCatching { MlKitContext.getInstance() }.isFailure) Robolectric.setupContentProvider(MlKitInitProvider::class.java)
    }

    private val koin = koinApplication {
        modules(analyticsModule, AppModule().module, module {
            // The upload goes over a real OkHttp client to the address the backend returns for the
            // rental.
            single<VehicleRentalRepository> { VehicleRentalV3Repository(ApolloTicketDataSource(StandInGraphqlClient(backend.port)), FileUploadHttpService(OkHttpClient())) }
            single<ActiveRentalRepository> { store }
            single<AppLogger> { AppLogger::class.java.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppLogger::class.java)) { _, _, _ -> Unit }) }
        })
    }

    @After
    fun tearDown() {
        collectors.cancel()
        koin.close()
        db.close()
        backend.stop()
    }

    /** The parking photo of an ended scooter rental, as the activity asks Koin for it with the camera permission given. */
    private fun viewModel(): Pair<ParkingPictureViewModel, MutableList<ParkingSheetAction>> {
        val vehicle = AppBackendStandIn.Vehicle("v-17", "XK42", "VOI")
        backend.fleet += vehicle
        // The rental started 9 minutes ago and ended now, so it is finished when the photo is
        // taken.
        backend.rentals += AppBackendStandIn.Rental("rental-1", vehicle, OffsetDateTime.now(ZoneOffset.UTC).minusMinutes(9), OffsetDateTime.now(ZoneOffset.UTC))
        // The rental is also recorded in the local store with the last flag true, and the tests
        // later check capturedParkingImage on this same record.
        runBlocking { store.addRental("rental-1", Vendor.Voi, RentalProductType.EScooter, false, false, true) }
        val viewModel = koin.koin.get<ParkingPictureViewModel> { parametersOf(true, false, false, Vendor.Voi, RentalProductType.EScooter, "rental-1") }
        val effects = mutableListOf<ParkingSheetAction>()
        collectors.launch { viewModel.viewEffectsFlow.collect { effects += it } }
        return viewModel to effects
    }

    /** A picture as the camera hands it over: one colour. */
    private fun picture(color: Int) = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    @Test
    fun aTakenPictureIsUploadedForTheRentalAndClosesTheFlow() {
        val (viewModel, effects) = viewModel()

        viewModel.uiStateFlow.value.onPictureSuccess(picture(Color.LTGRAY))
        await { ParkingSheetAction.SetResultAndClose in effects }

        // scaled to 1280 on its longer side and sent as a JPEG to the address the stand-in gave for the rental
        val sent = BitmapFactory.decodeByteArray(backend.parkingPictures["rental-1"], 0, backend.parkingPictures["rental-1"]!!.size)
        // With the longer side scaled to 1280, the factor is 1280 / 1600 = 0.8, so the height is
        // 1200 × 0.8 = 960.
        assertEquals(1280 to 960, sent.width to sent.height)
        // start-up no longer asks for the parking photo
        assertTrue(runBlocking { store.getRentalState("rental-1") }!!.capturedParkingImage)
    }

    @Test
    fun aRefusedPictureShowsWhyAndTheNextOneWaitsForSubmit() {
        val (viewModel, effects) = viewModel()

        // A black picture is what the backend is expected to refuse, giving BadPhoto.
        viewModel.uiStateFlow.value.onPictureSuccess(picture(Color.BLACK))
        await { viewModel.uiStateFlow.value.parkingPictureStatus != null }

        assertEquals(ParkingPictureStatus.BadPhoto, viewModel.uiStateFlow.value.parkingPictureStatus)
        assertFalse(ParkingSheetAction.SetResultAndClose in effects)
        // the rental is marked as parked even though the picture was refused
        assertTrue(runBlocking { store.getRentalState("rental-1") }!!.capturedParkingImage)

        // the second picture is shown, not sent, until the user submits it
        backend.parkingPictures.clear()
        viewModel.uiStateFlow.value.onPictureSuccess(picture(Color.LTGRAY))
        // The view model switches to its second-attempt state for the new picture. The upload map
        // was cleared just before, so any entry would prove an early send.
        await { viewModel.uiStateFlow.value.isOnSecondAttemptAtParkingPicture }
        assertTrue(backend.parkingPictures.isEmpty())
        viewModel.uiStateFlow.value.onSubmitPictureClick()
        await { ParkingSheetAction.SetResultAndClose in effects }
        assertTrue(backend.parkingPictures.containsKey("rental-1"))
    }

    @Test
    fun aFailedUploadShowsAnErrorAndDoesNotCloseTheFlow() {
        val (viewModel, effects) = viewModel()
        // the backend no longer knows the rental, so no upload address is given
        backend.rentals.clear()

        viewModel.uiStateFlow.value.onPictureSuccess(picture(Color.LTGRAY))
        await { viewModel.uiStateFlow.value.mainProgressButtonState == LoadingState.Error }

        assertEquals(LoadingState.Error, viewModel.uiStateFlow.value.mainProgressButtonState)
        // The status stays null because no verdict came back, and the flow is not closed.
        assertEquals(null, viewModel.uiStateFlow.value.parkingPictureStatus)
        assertFalse(ParkingSheetAction.SetResultAndClose in effects)
    }

    /**
     * Polls for up to 10 seconds: each round sleeps 10 ms for the HTTP and image work, then
     * advances the main looper 100 ms. A timeout is not an error here, and the next assertion
     * reports it.
     */
    private fun await(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
