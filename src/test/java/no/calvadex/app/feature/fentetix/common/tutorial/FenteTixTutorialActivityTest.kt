package no.calvadex.app.feature.fentetix.common.tutorial

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.fentetix.RentalVehicle
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import location2.GeoPoint
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixPurchaseUseCase
import no.calvadex.app.feature.fentetix.evehicle.getEVehicleModule
import no.calvadex.app.feature.notification.NotificationRepository
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.database.AppDatabase
import no.calvadex.lib.data.evehicle.model.EVehicle
import no.calvadex.lib.data.evehicle.model.Pricing
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalRepository
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalStatusRepository
import no.calvadex.lib.data.notifications.NotificationsRepository
import no.calvadex.lib.data.order.OrderDataSource
import no.calvadex.lib.data.order.OrderRepository
import no.calvadex.lib.data.user.prefs.SharedPrefsUserPreferences
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalRepository
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalV3Repository
import notificationsapi.NotificationsService
import orders.OrderGraphQlService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ticket.api.ApolloTicketDataSource

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FenteTixTutorialActivityTest {
    /**
     * A dynamic proxy that throws IllegalStateException naming whichever method is called, so a
     * collaborator the flow should not reach fails loudly.
     */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error(m.name) } as T

    private val backend = AppBackendStandIn(0).start()
    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(application, AppDatabase::class.java).build()

    @After
    fun tearDown() {
        try { stopKoin(); db.close() } finally { backend.stop() }
    }

    /**
     * Appends into one shared list. A Compose root is also a ViewGroup, so both branches may run:
     * its semantics nodes first, then any Android child views.
     */
    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        if (view is ViewRootForTest) {
            fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
            // Uses the merged tree, so a button's label may sit on the clickable node itself,
            // which is why the click below starts its search at the node.
            walk(view.semanticsOwner.rootSemanticsNode)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    // steps the clock (the view models' effects and the stand-in's answers come on their own time) until the condition holds,
    // virtual time about as fast as real time: the one-shot rentalStatusUpdates answer needs the startRental mutation handled before its rental fetch
    private fun await(condition: () -> Boolean) {
        // The deadline is real time, 15 seconds; each round sleeps 20 ms and advances the main
        // looper by 20 ms of virtual time. On timeout it returns quietly and the assertions that
        // follow fail instead.
        val until = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Test
    fun theTutorialStartedThroughItsContractStartsTheScooterRentalAndReturnsIt() {
        val client = StandInGraphqlClient(backend.port)
        backend.fleet += AppBackendStandIn.Vehicle("v-17", "XK42", "VOI")
        // apply returns the prefs object, already marked seen, and the same object is bound in
        // Koin so the activity reads that flag.
        val prefs = SharedPrefsUserPreferences(application, Json).apply { setScooterRideTutorialSeen() }
        startKoin {
            modules(analyticsModule, app.fentetix.module.module, getEVehicleModule(), module {
                single<ResourceProvider> { AndroidResources(application, BffStringResources(lazyOf(FileBackedStringsCache(application, GlobalScope)), application)) }
                single<UserPrefs> { prefs }
                single { NotificationRepository(NotificationsRepository(NotificationsService(client)), none(), none(), none(), prefs, application) }
                // The upload service here is a failing proxy, so renting must not upload anything.
                single<VehicleRentalRepository> { VehicleRentalV3Repository(ApolloTicketDataSource(client), none()) }
                single<OrderDataSource> { OrderRepository(OrderGraphQlService(client)) }
                // The purchase use case's collaborator is a failing proxy, so a purchase step in
                // this flow would end the test.
                single { FenteTixPurchaseUseCase(none()) }
                single<ActiveRentalRepository> { ActiveRentalStatusRepository(db.getActiveRentalDao()) }
            })
        }
        val scooter = EVehicle("v-17", "XK42", true, GeoPoint(59.91, 10.75), Vendor.Voi, 80.0, 20.0, RentalProductType.EScooter, Pricing.PricingPerMinute(10f, 3f))
        val contract = FentetixTutorialActivityContract()
        // createIntent builds the intent as a launcher using this contract would, so the activity
        // reads its parameters the same way.
        val intent = contract.createIntent(application, FenteTixTutorialActivityParams(RentalVehicle.EVehicle(scooter), RentalFlowSource.Map))
        val controller = Robolectric.buildActivity(FenteTixTutorialActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            // a seen tutorial opens on its landing page: the rent button goes on to the driving tip, which starts the rental
            val rent = application.getString(AppResources.StringIds.rentButtonText)
            await { nodes(activity.window.decorView).any { rent in it.texts() } }
            val button = nodes(activity.window.decorView).first { rent in it.texts() }
            // Walks from the node up through its parents, itself included, and invokes the first
            // click action it meets; no clickable ancestor ends in NoSuchElementException.
            generateSequence(button) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
            // The activity finishes once it has its outcome, and the result read below was set
            // before that.
            await { activity.isFinishing }

            val result = contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
            // Any other result type makes this cast throw, failing the test.
            val rental = (result as FenteTixTutorialResult.Success).rental
            assertEquals(backend.rentals.single().id, rental.id)
            assertTrue(backend.rentals.single().running)
            assertNotNull(runBlocking { db.getActiveRentalDao().getActiveRental(rental.id) })
        } finally {
            controller.pause().stop().destroy()
            // A second of virtual time runs the callbacks destroying the activity scheduled before
            // tearDown stops Koin.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }
}
