/*
 * Renders the station sheet of PelbeTecStationViewModel in a Robolectric activity and checks which
 * texts appear on screen. The sheet consists of the header, the V2 content and the info sheet. The
 * view model comes from an isolated Koin application whose last module binds the backend client,
 * the rental repository, the in-memory database and small reflective proxies for login, cards,
 * orders, logger, user and location. The same container is passed to KoinIsolatedContext, so the
 * composables resolve their dependencies from it too. The test waits until loading ends and the
 * action button is enabled, then lets 200 ms of looper time pass before collecting the placed
 * semantics texts under the decor view.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main.sheetsv2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.PelbeTecStationViewModel
import no.renbeto.ds.themes.TetTheme
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.pelbetec.PelbeTecStation
import app.renritor.PelbeTecViewModelParameters
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import kotlinx.coroutines.GlobalScope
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
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.api.service.upload.UploadService
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.database.AppDatabase
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalRepository
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalStatusRepository
import no.calvadex.lib.data.fentetix.services.FenteTixServicesDataSource
import no.calvadex.lib.data.fentetix.services.FenteTixServicesRepository
import remote.MicroMobilityServicesService
import no.calvadex.lib.data.outstandingorder.OutstandingOrderDataSource
import no.calvadex.lib.data.payment.CardsDataSource
import no.calvadex.lib.data.payment.model.Card
import no.calvadex.lib.data.pelbetec.pelbeTecDataModule
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalRepository
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalV3Repository
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinIsolatedContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.ksp.generated.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ticket.api.ApolloTicketDataSource

@RunWith(RobolectricTestRunner::class)
class PelbeTecStationSheetTest {
    /**
     * Each test instance gets its own backend on its own port, stopped in tearDown.
     */
    private val backend = AppBackendStandIn(0).start()
    private val client = StandInGraphqlClient(backend.port)
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
    private val rentals = VehicleRentalV3Repository(ApolloTicketDataSource(client), Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UploadService::class.java)) { _, _, _ -> throw UnsupportedOperationException() } as UploadService)
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val koin = koinApplication {
        modules(analyticsModule, AppModule().module, no.calvadex.app.feature.home.homeModule, app.fentetix.module.module, pelbeTecDataModule, mapModule, no.calvadex.app.feature.fentetix.pelbetec.module, module {
            single<GraphqlClient> { client }
            single<VehicleRentalRepository> { rentals }
            single<ActiveRentalRepository> { ActiveRentalStatusRepository(db.getActiveRentalDao()) }
            single<FenteTixServicesDataSource> { FenteTixServicesRepository(MicroMobilityServicesService(client)) }
            single<Clock2> {
                object : Clock2 {
                    override fun getElapsedRealtime() = 0L
                    override fun getCurrentTimeMillis() = System.currentTimeMillis()
                    override fun getLocalTimeMillis() = System.currentTimeMillis()
                }
            }
            single<ResourceProvider> { AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)) }
            // A signed-in user with a saved card and no unpaid orders; the rest of these is not used on this path.
            single<LoginStateProvider> { stub(LoginStateProvider::class.java) { if (it == "isAuthenticated") true else null } }
            // Every CardsDataSource method returns this same Success card, whatever is called and
            // whatever its arguments are.
            single<CardsDataSource> { stub(CardsDataSource::class.java) { Outcome.Success(Card("c-1", "**** 4242", expiryDate = "12/30", type = "VISA")) } }
            single<OutstandingOrderDataSource> { stub(OutstandingOrderDataSource::class.java) { Outcome.Success(emptyList<Any>()) } }
            single<AppLogger> { stub(AppLogger::class.java) { Unit } }
            single<UserRepository> { stub(UserRepository::class.java) { null } }
            single<AppLocationManager> { stub(AppLocationManager::class.java) { null } }
        })
    }

    /**
     * The proxy ignores the call's arguments and returns answer(method name). A null answer from a
     * method with a primitive return type throws when the proxy unboxes it.
     */
    private fun <T> stub(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) })

    @After
    fun tearDown() {
        // Closing Koin first releases the singletons before the database and backend they use go
        // away.
        koin.close()
        db.close()
        backend.stop()
    }

    // the texts on screen: each placed node's descriptions and texts
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> {
            val out = mutableListOf<SemanticsNode>()
            // Each node is added before its children, and only placed children are visited, so a
            // subtree whose root is not placed is skipped entirely.
            fun walk(node: SemanticsNode) { out += node; node.children.filter { it.layoutInfo.isPlaced }.forEach(::walk) }
            walk(view.semanticsOwner.rootSemanticsNode)
            // For each node, its content descriptions come before its texts. Both properties are
            // lists and orEmpty turns an absent one into no entries. Text entries are
            // AnnotatedStrings, so only their plain text is kept.
            out.flatMap {
                it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
                    it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text }
            }
        }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aStationsSheetShowsItsBikesSpotsPriceCardAndStartButton() {
        // Capacity 10 and bikesAvailable 3 on the backend are what the expected strings "3" and
        // "Station count label 10" come from.
        backend.stations += AppBackendStandIn.Station("s-1", "Harbour", "OSLO_BYSYKKEL", 59.91, 10.73, capacity = 10, bikesAvailable = 3)
        // No argument of this local station is 3, so the expected "3" can only come from the
        // station the backend returns.
        val station = PelbeTecStation("s-1", Vendor.OsloBysykkel, "Harbour", GeoPoint(59.91, 10.73), 10, 0, 0, "", 0f, 15f, 60, 15, 60)
        val parameters = PelbeTecViewModelParameters(station, true, RentalFlowSource.Map, true, true, Vendor.OsloBysykkel, RentalProductType.Bicycle)
        // The second parameter, false, is passed to the view model's factory alongside the view
        // model parameters.
        val viewModel = koin.koin.get<PelbeTecStationViewModel> { parametersOf(parameters, false) }
        // setup() takes the activity through create, start and resume, so setContent composes into
        // a visible window.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            // KoinIsolatedContext makes Koin lookups inside this composition use this container
            // instead of a global one, which is never started in this test.
            KoinIsolatedContext(koin) {
                TetTheme(darkTheme = false) {
                    Column {
                        PelbeTecStationHeader(viewModel)
                        val state = viewModel.viewState.collectAsState().value
                        // The content gets its click handlers from the collected state itself, so
                        // it recomposes with the state each time the flow emits.
                        PelbeTecStationContentV2(state, state.onPriceTileClick, state.onPaymentMethodButtonClick)
                        PelbeTecInfoSheet(viewModel)
                    }
                }
            }
        }
        // The button only becomes enabled once login, card and order data have been read, so this
        // wait also covers those stubs.
        await { !viewModel.viewState.value.isLoading && viewModel.viewState.value.actionButton.isEnabled }
        // idleFor advances the looper clock by 200 ms, so delayed work posted during composition
        // runs before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val shown = texts(controller.get().window.decorView)
        // 3 bikes of the backend's 10 spots, the card's name and the station's start button
        assertTrue(shown.toString(), shown.containsAll(listOf("Harbour", "Station count title", "3", "Station count label 10", "Price tile title", "VISA", "Start rental")))
        // Destroying the activity ends its composition before tearDown closes Koin, and the idle
        // runs whatever the teardown posted.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls for up to ten seconds of real time while idling the main looper. It returns silently
     * on timeout, so the assertion that follows reports the failure.
     */
    private fun await(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
