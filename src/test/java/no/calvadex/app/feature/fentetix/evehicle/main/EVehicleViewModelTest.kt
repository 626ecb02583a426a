/*
 * Builds EVehicleViewModel through a Koin application made of the app's real modules plus a last
 * module that rebinds the data layer. Network data comes from a live AppBackendStandIn over
 * GraphQL, rentals are stored in in-memory Room, and the remaining collaborators are
 * java.lang.reflect.Proxy stubs that answer by method name. Each test seeds the backend (fleet,
 * rentals, agreements, zones), optionally puts a rental into the V3 rental use case, and only then
 * creates the view model. It then drives the view state's callbacks and polls with await until
 * state or collected MainAction effects settle, checking both the UI and what the backend
 * recorded.
 */
package no.calvadex.app.feature.fentetix.evehicle.main

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.fentetix.module.ApiVersion
import appbackend.AppBackendStandIn
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import location2.GeoPoint
import monitoring.datadog.AppLogger
import no.calvadex.app.AppModule
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.component.map2.mapModule
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalUseCase
import no.calvadex.app.feature.fentetix.common.usecases.v3.FenteTixRentalV3Repository
import no.calvadex.app.feature.fentetix.evehicle.main.ui.sheetsv2.PermissionStatusCollector
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.api.service.upload.UploadService
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.database.AppDatabase
import no.calvadex.lib.data.evehicle.EVehicleRepository
import no.calvadex.lib.data.evehicle.EVehicleRepositoryImpl
import no.calvadex.lib.data.evehicle.model.EVehicleLite
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalRepository
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalStatusRepository
import no.calvadex.lib.data.fentetix.services.FenteTixServicesDataSource
import no.calvadex.lib.data.fentetix.services.FenteTixServicesRepository
import no.calvadex.lib.data.order.OrderDataSource
import no.calvadex.lib.data.outstandingorder.OutstandingOrderDataSource
import no.calvadex.lib.data.payment.CardsDataSource
import no.calvadex.lib.data.payment.model.Card
import no.calvadex.lib.data.pelbetec.PelbetecDataSource
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.user.model.Agreement
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalRepository
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalV3Repository
import no.renbeto.ds.view.dialogs.DialogContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.ksp.generated.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.MicroMobilityServicesService
import ticket.api.ApolloTicketDataSource
import travel.remote.ApolloTravelApi
import user.model.AgeRestrictedAgreement

@RunWith(RobolectricTestRunner::class)
class EVehicleViewModelTest {
    private val backend = AppBackendStandIn(0).start()
    private val client = StandInGraphqlClient(backend.port)
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
    private val rentals = VehicleRentalV3Repository(ApolloTicketDataSource(client), Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UploadService::class.java)) { _, _, _ -> throw UnsupportedOperationException() } as UploadService)
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val vehicle = AppBackendStandIn.Vehicle("v-17", "XK42", "VOI")
    private val lite = EVehicleLite("v-17", GeoPoint(vehicle.latitude, vehicle.longitude), Vendor.Voi, RentalProductType.EScooter)
    private var userAge = 30
    private var riderAt: GeoPoint? = null
    /**
     * This collects every location consumer the view model registers through the
     * AppLocationManager stub, so the no-parking test can push rider positions into them.
     */
    private val riders = mutableListOf<com.mapbox.maps.plugin.locationcomponent.LocationConsumer>()
    /**
     * This is read when Koin first resolves UserRepository, and Koin creates singles lazily. A
     * test must therefore set it before its first get, which happens inside viewModel().
     */
    private var users: UserRepository? = null
    private val koin = koinApplication {
        // The inline module comes last, so under Koin's default overriding its bindings replace
        // the app modules' bindings for the same types.
        modules(analyticsModule, AppModule().module, no.calvadex.app.feature.fentetix.evehicle.getEVehicleModule(), no.calvadex.app.feature.home.homeModule, app.fentetix.module.module, mapModule, module {
            single<GraphqlClient> { client }
            single<VehicleRentalRepository> { rentals }
            single<EVehicleRepository> { EVehicleRepositoryImpl(ApolloTravelApi(client)) }
            single<ActiveRentalRepository> { ActiveRentalStatusRepository(db.getActiveRentalDao()) }
            single<FenteTixServicesDataSource> { FenteTixServicesRepository(MicroMobilityServicesService(client)) }
            single<Clock2> {
                object : Clock2 {
                    override fun getElapsedRealtime() = 0L
                    override fun getCurrentTimeMillis() = System.currentTimeMillis()
                    override fun getLocalTimeMillis() = System.currentTimeMillis()
                }
            }
            // Strings come from a file-backed cache loaded on GlobalScope. Tests therefore compare
            // against ResourceProvider.getString rather than literal text, except for the "End
            // rental" button.
            single<ResourceProvider> { AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)) }
            // A signed-in user next to the scooter, with a saved card, no unpaid orders and the vendor's age limit of 18.
            single<LoginStateProvider> { stub(LoginStateProvider::class.java) { if (it == "isAuthenticated") true else null } }
            single<AppLocationManager> {
                // Distance is always 20f. awaitLocation returns riderAt, which is null unless a
                // test sets it. Registered consumers are recorded in riders, and every other
                // method returns null.
                AppLocationManager::class.java.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppLocationManager::class.java)) { _, method, args ->
                    when (method.name) { "distanceTo" -> 20f; "awaitLocation" -> riderAt; "registerLocationConsumer" -> { riders += args[0] as com.mapbox.maps.plugin.locationcomponent.LocationConsumer; null } else -> null }
                })
            }
            // Every CardsDataSource method answers with the same successful single card, whatever
            // was asked.
            single<CardsDataSource> { stub(CardsDataSource::class.java) { Outcome.Success(Card("c-1", "**** 4242", expiryDate = "12/30", type = "VISA")) } }
            single<OutstandingOrderDataSource> { stub(OutstandingOrderDataSource::class.java) { Outcome.Success(emptyList<Any>()) } }
            // The stub calls its lambda on each call, so it reads userAge at that moment; setting
            // userAge to 16 before the view model exists makes the user younger than the
            // agreement's limit of 18.
            single<UserRepository> {
                users ?: stub(UserRepository::class.java) {
                    val agreement = Agreement("a-1", "Voi", "", 1, true, null, null, 18)
                    Outcome.Success(AgeRestrictedAgreement(agreement, userAge, false, agreement))
                }
            }
            // Any method whose name starts with "get" returns false, and all other methods return
            // null.
            single<UserPrefs> { stub(UserPrefs::class.java) { if (it.startsWith("get")) false else null } }
            single<AppLogger> { stub(AppLogger::class.java) { Unit } }
            // Calls here throw with the method's name, so an unexpected use of either data source
            // fails the test and names what was called.
            single<PelbetecDataSource> { stub(PelbetecDataSource::class.java) { throw UnsupportedOperationException(it) } }
            single<OrderDataSource> { stub(OrderDataSource::class.java) { throw UnsupportedOperationException(it) } }
        })
    }

    /**
     * The answer depends only on the method name; arguments are ignored, and the result is cast to
     * whatever the interface method declares.
     */
    private fun <T> stub(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) })

    @After
    fun tearDown() {
        koin.close()
        db.close()
        backend.stop()
    }

    /**
     * Every test uses the same vehicle, the Map source and the same two flags, so only the backend
     * contents and stubs change between tests.
     */
    private fun viewModel() = koin.koin.get<EVehicleViewModel> { parametersOf(lite, RentalFlowSource.Map, true, false) }

    @Test
    fun aRunningScooterRentalIsEndedFromTheSheet() {
        backend.fleet += vehicle
        backend.rentals += AppBackendStandIn.Rental("rental-1", vehicle, OffsetDateTime.now(ZoneOffset.UTC).minusMinutes(5))
        val rental = runBlocking { FenteTixRentalV3Repository(rentals).fetchRental("rental-1") }!!.getOrThrow()
        // The rental is fetched through the real V3 repository and set on the V3 use case before
        // the view model is built. That makes the sheet open on a running rental, which the await
        // below checks through the button text.
        koin.koin.get<FenteTixRentalUseCase>(named(ApiVersion.V3)).setRental(rental)
        val viewModel = viewModel()
        val effects = mutableListOf<MainAction>()
        // Collection starts before any click, on Dispatchers.Unconfined, so each effect is
        // appended in the emitting thread as soon as it is sent.
        GlobalScope.launch(Dispatchers.Unconfined) { viewModel.getViewEffects().collect { effects += it } }
        await { viewModel.getViewState().value.actionButtons.primaryButtonText == "End rental" }

        viewModel.getViewState().value.onLocationPermission(true, false)
        viewModel.getViewState().value.onPrimaryButtonClick()
        await { effects.isNotEmpty() }

        // single() also fails if the click produced more than one effect. The backend's rental
        // must now carry an end time.
        assertEquals(MainAction.EndRental("rental-1", lite), effects.single())
        assertNotNull(backend.rentals.single().endedAt)
    }

    @Test
    fun startingAsksTheStandInForTheVendorsAgeCheckAndOnceTheAgeIsProvedGoesOnToTheTutorial() {
        backend.fleet += vehicle
        // The vendor agreement requires age 18 and is tagged with the vehicle's operator code. A
        // second agreement is registered as the store-age agreement, and the identity code
        // "code-20" maps to age 20.
        backend.agreements += AppBackendStandIn.Agreement("voi-age", "Voi", "Terms", minimumAge = 18, tag = "VOI")
        backend.agreements += AppBackendStandIn.Agreement("store-age", "Age", "Keep my age")
        backend.storeAgeAgreementId = "store-age"
        backend.identityAges["code-20"] = 20
        // An anonymous token is taken from the backend, and the second client sends it so the user
        // calls run as that customer.
        val token = runBlocking {
            (client.executeMutation(app.graphql.GetAnonymousTokenMutation()) as app.api.models.ApiResponse.RetryContext<app.graphql.GetAnonymousTokenMutation.Data>).data.getAnonymousCustomerToken_v2.accessToken
        }
        val signedIn = StandInGraphqlClient(backend.port) { token }
        // Only the TripApolloRepository is real. The seven unused() dependencies throw
        // UnsupportedOperationException naming the method if the flow ever touches them.
        users = no.calvadex.lib.data.user.UserRepository2(app.api2.TripApolloRepository(signedIn), unused(), unused(), unused(), unused(), unused(), unused(), unused())
        val viewModel = viewModel()
        val effects = mutableListOf<MainAction>()
        val collecting = GlobalScope.launch(Dispatchers.Unconfined) { viewModel.getViewEffects().collect { effects += it } }
        await { viewModel.getViewState().value.vehicleInfo.rentalAvailable }
        viewModel.getViewState().value.onLocationPermission(true, false)
        // Clears old effects, clicks the primary button and returns the one effect it produced.
        // single() throws if await timed out with nothing collected.
        fun start(): MainAction {
            effects.clear()
            viewModel.getViewState().value.onPrimaryButtonClick()
            await { effects.isNotEmpty() }
            return effects.single()
        }

        // The effect carries the vendor agreement id, its age limit of 18 and the store-age
        // agreement id, all read from the backend.
        assertEquals(MainAction.AgeVerificationRequired("voi-age", Vendor.Voi, RentalProductType.EScooter, false, 18, "store-age", null), start())

        // The age check's identity page proves 20, and the agreement is accepted with that proof (as the age check does).
        val ages = no.calvadex.lib.data.ageverification.AgeVerificationRepository(app.purchase.remote.PurchaseApiClient(signedIn))
        // The verification token is a URL whose "state" query parameter must be passed back with
        // the identity code to obtain the age proof.
        val state = android.net.Uri.parse((runBlocking { ages.getVerificationToken() } as Outcome.Success).data).getQueryParameter("state")!!
        val proof = (runBlocking { ages.verifyAge("code-20", state) } as no.calvadex.lib.data.ageverification.AgeVerificationResult.Success).ageProof
        assertTrue(runBlocking { users!!.acceptAgreement("voi-age", proof) } is Outcome.Success)

        // After the agreement has been accepted with the proof, the same click goes past the age
        // check.
        assertTrue(start() is MainAction.ShowTutorial)
        collecting.cancel()
    }

    /**
     * Each call throws UnsupportedOperationException carrying the invoked method's name.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> throw UnsupportedOperationException(m.name) } as T

    @Test
    fun aUserUnderTheVendorsAgeLimitIsWarnedAndCannotStart() {
        backend.fleet += vehicle
        userAge = 16
        val viewModel = viewModel()
        // The ageVerificationMessage appears once the stubbed agreement result has been processed,
        // and the button state is checked only after that.
        await { viewModel.getViewState().value.messages.ageVerificationMessage != null }

        assertFalse(viewModel.getViewState().value.actionButtons.isPrimaryButtonEnabled)
    }

    @Test
    fun theSheetLeavesItsSkeletonsWhenTheVehicleArrives() {
        backend.fleet += vehicle
        val viewModel = viewModel()
        // await does not fail on timeout, so the assertion below is what reports a view model that
        // stays in loading.
        await { !viewModel.getViewState().value.isLoading }

        assertFalse(viewModel.getViewState().value.isLoading)
        assertTrue(viewModel.getViewState().value.vehicleInfo.unlockPrice.isNotEmpty())
    }

    @OptIn(ExperimentalPermissionsApi::class)
    @Test
    fun aDeniedLocationPermissionWithRationaleOffersTheSettingsInsteadOfStarting() {
        backend.fleet += vehicle
        val viewModel = viewModel()
        await { viewModel.getViewState().value.vehicleInfo.rentalAvailable }

        // Emits a denied status with a rationale through PermissionStatusCollector, backed by the
        // current view state, before the click.
        runBlocking { PermissionStatusCollector(mutableStateOf(viewModel.getViewState().value)).emit(PermissionStatus.Denied(shouldShowRationale = true)) }
        viewModel.getViewState().value.onPrimaryButtonClick()
        await { viewModel.getViewState().value.dialogState != null }

        val expected = koin.koin.get<ResourceProvider>().getString(no.calvadex.app.AppResources.StringIds.locationPermissionTitle)
        assertEquals(expected, (viewModel.getViewState().value.dialogState as DialogContent.Action).title)
        // The backend's rental list staying empty shows that the denied permission stopped the
        // rental from starting.
        assertEquals(emptyList<AppBackendStandIn.Rental>(), backend.rentals.toList())
    }

    @Test
    fun aRiderInsideTheStandInsNoParkingZoneIsWarnedAndCannotEndThere() {
        backend.fleet += vehicle
        backend.rentals += AppBackendStandIn.Rental("rental-1", vehicle, OffsetDateTime.now(ZoneOffset.UTC).minusMinutes(5))
        // The area is 10_000 and the zone is 200 around the vehicle, both centred on it. The
        // zone's NO_PARKING constraint is what the sheet should report.
        backend.mobilityAreas += AppBackendStandIn.MobilityArea("OSLO", vehicle.latitude, vehicle.longitude, 10_000)
        backend.mobilityZones += AppBackendStandIn.MobilityZone("z-1", "VOI", "OSLO", vehicle.latitude, vehicle.longitude, 200, constraints = listOf("NO_PARKING"))
        // awaitLocation now returns the vehicle's own position, so the rider stands at the zone's
        // centre.
        riderAt = lite.location
        koin.koin.get<FenteTixRentalUseCase>(named(ApiVersion.V3)).setRental(runBlocking { FenteTixRentalV3Repository(rentals).fetchRental("rental-1") }!!.getOrThrow())
        val viewModel = viewModel()
        val effects = mutableListOf<MainAction>()
        val collecting = GlobalScope.launch(Dispatchers.Unconfined) { viewModel.getViewEffects().collect { effects += it } }
        val noParking = koin.koin.get<ResourceProvider>().getString(no.calvadex.app.AppResources.StringIds.zone_no_parking)
        // Until the zones arrive the rider is outside every zone ("restricted"); then inside the no-parking zone.
        await {
            // Fixes are pushed to every registered consumer on each poll, because consumers may
            // register only after the view model has started.
            riders.forEach { it.onLocationUpdated(arrayOf(com.mapbox.geojson.Point.fromLngLat(vehicle.longitude, vehicle.latitude))) }
            viewModel.getViewState().value.messages.zoneType?.text == noParking
        }
        assertEquals(noParking, viewModel.getViewState().value.messages.zoneType?.text)

        viewModel.getViewState().value.onLocationPermission(true, false)
        viewModel.getViewState().value.onPrimaryButtonClick()
        await { effects.isNotEmpty() }

        assertEquals(no.calvadex.app.AppResources.StringIds.insideNoParkingZoneTitle, (effects.single() as MainAction.ErrorContent).titleRes)
        // The rental must still be open on the backend after the blocked end attempt.
        assertEquals(null, backend.rentals.single().endedAt)
        collecting.cancel()
    }

    /**
     * Polls the condition for up to 10 seconds of real time. Each round sleeps 10 ms so background
     * work against the backend can run, then advances the paused main looper by 100 ms so posted
     * and delayed main-thread tasks run. It returns silently on timeout and leaves the failure to
     * the assertion that follows.
     */
    private fun await(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
