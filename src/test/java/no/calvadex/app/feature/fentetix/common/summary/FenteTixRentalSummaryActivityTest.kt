package no.calvadex.app.feature.fentetix.common.summary

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import monitoring.datadog.AppLogger
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.fentetix.common.usecases.v3.FenteTixRentalV3Repository
import no.calvadex.app.feature.profile.tickethistory.receipt.receiptModule as receiptViewModelModule
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.api.service.upload.UploadService
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.database.AppDatabase
import no.calvadex.lib.data.evehicle.EVehicleRepository
import no.calvadex.lib.data.evehicle.EVehicleRepositoryImpl
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalRepository
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalStatusRepository
import no.calvadex.lib.data.outstandingorder.outstandingOrderModule
import no.calvadex.lib.data.pelbetec.PelbetecDataSource
import no.calvadex.lib.data.receipt.receiptModule
import no.calvadex.lib.data.ticketV2.ticketModule
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalRepository
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalV3Repository
import no.calvadex.lib.util.deviceinfo.AndroidDeviceInformation
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.findRoot
import ticket.api.ApolloTicketDataSource
import travel.remote.ApolloTravelApi

@RunWith(RobolectricTestRunner::class)
class FenteTixRentalSummaryActivityTest {
    private val backend = AppBackendStandIn(0).start()
    private val client = StandInGraphqlClient(backend.port)
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
    /**
     * The upload service is a proxy that fails on any call, so a summary flow that tried to upload
     * would stop with the method's name.
     */
    private val rentals = VehicleRentalV3Repository(ApolloTicketDataSource(client), unused<UploadService>())
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Builds a JDK dynamic proxy for interface T whose every method throws IllegalStateException
     * naming that method; T must be an interface or newProxyInstance rejects it. equals, hashCode
     * and toString also go through the handler, so even logging the proxy fails.
     */
    private inline fun <reified T> unused(): T =
        T::class.java.cast(Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error(m.name) })

    /**
     * JUnit makes a new instance per test method, so this runs once per test; startKoin throws if
     * a context is already running, which is why tearDown's stopKoin must not be skipped.
     */
    init {
        startKoin {
            androidContext(context)
            // Two modules both named receiptModule come from different packages, and the import
            // alias keeps them apart; the inline module supplies the bindings the feature modules
            // expect from the app.
            modules(analyticsModule, app.fentetix.module.module, ticketModule, receiptModule, outstandingOrderModule, receiptViewModelModule, module {
                single<GraphqlClient> { client }
                single<Json> { Json }
                single<VehicleRentalRepository> { rentals }
                single<ActiveRentalRepository> { ActiveRentalStatusRepository(db.getActiveRentalDao()) }
                // Elapsed realtime is pinned at 0 while both wall clocks are real, so anything
                // computed from wall time sees the rental's real timestamps.
                single<Clock2> {
                    object : Clock2 {
                        override fun getElapsedRealtime() = 0L
                        override fun getCurrentTimeMillis() = System.currentTimeMillis()
                        override fun getLocalTimeMillis() = System.currentTimeMillis()
                    }
                }
                single<ResourceProvider> { AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)) }
                single<EVehicleRepository> { EVehicleRepositoryImpl(ApolloTravelApi(client)) }
                single<PelbetecDataSource> { unused() }
                single<UserPrefs> { unused() }
                single<UserRepository> { unused() }
                single<AppLogger> { unused() }
                single<DeviceInfo> { AndroidDeviceInformation(context) }
                // Every call on this proxy returns a boxed true, which suits only
                // Boolean-returning members; any other return type would fail with a
                // ClassCastException at the call site.
                single { Proxy.newProxyInstance(LoginStateProvider::class.java.classLoader, arrayOf(LoginStateProvider::class.java)) { _, _, _ -> true } as LoginStateProvider }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
        backend.stop()
    }

    /**
     * Flattens a subtree in pre-order, node first; for a root A with children B and C, where B has
     * child D, the list is A, B, D, C.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * A node without a Text property yields an empty list rather than null, so the membership
     * checks below simply miss it.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun await(what: String, found: () -> SemanticsNode?): SemanticsNode {
        for (attempt in 1..400) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("$what not shown")
    }

    @Test
    fun theEndedRentalsSummaryOpensItsReceiptFromTheStandIn() {
        val vehicle = AppBackendStandIn.Vehicle("v-17", "XK42", "VOI")
        backend.fleet += vehicle
        val start = OffsetDateTime.now(ZoneOffset.UTC).minusMinutes(30)
        backend.rentals += AppBackendStandIn.Rental("rental-1", vehicle, start, endedAt = start.plusMinutes(10))
        // The !! fails when the repository finds no rental and getOrThrow rethrows a failed fetch,
        // so the UI part only runs with a real ended rental.
        val rental = runBlocking { FenteTixRentalV3Repository(rentals).fetchRental("rental-1") }!!.getOrThrow()

        // Started as the active trip's sheet starts it: the ended rental under the "rental" extra.
        val intent = Intent(context, FenteTixRentalSummaryActivity::class.java).putExtra("rental", rental)
        // setup() takes the activity through create, start, resume and visible, so its first
        // composition is queued before the polling starts.
        val controller = Robolectric.buildActivity(FenteTixRentalSummaryActivity::class.java, intent).setup()
        try {
            // A lambda, so each call re-reads the tree after recomposition instead of holding a
            // stale snapshot.
            val root = { nodes(findRoot(controller.get().window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode) }
            // The rental awaits settlement: its message opens a dialog whose confirm leads to the receipt.
            val message = await("settlement message") { root().firstOrNull { "Pending settlement info" in texts(it) } }
            // The message text node itself may not be clickable, so this climbs parents until a
            // subtree holds a click action. Reaching the root without one ends in a
            // NullPointerException on parent!!.
            var row: SemanticsNode = message
            while (nodes(row).none { SemanticsActions.OnClick in it.config }) row = row.parent!!
            // Pre-order puts the row itself first when it is the clickable one, otherwise its
            // first clickable descendant.
            nodes(row).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
            // The dialog has its own window and Compose root, so its tree is read from the latest
            // shown dialog rather than the activity.
            val dialog = { nodes(findRoot(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode) }
            // Picks the first clickable node, in pre-order, whose subtree carries the confirm
            // text, so a button that wraps its label matches through the label child.
            val confirm = await("confirm") { dialog().firstOrNull { SemanticsActions.OnClick in it.config && nodes(it).any { n -> "Pending settlement dialog confirm" in texts(n) } } }
            confirm.config[SemanticsActions.OnClick].action!!.invoke()

            // The receipt of the rental's order, from the stand-in: its description and display id.
            await("receipt") { root().firstOrNull { "VOI escooter rental" in texts(it) } }
            // Both awaits must pass; each polls again from scratch, so the display id may arrive
            // after the description.
            await("display id") { root().firstOrNull { "RENTAL-1" in texts(it) } }
        } finally {
            // Runs even when an await throws, so the activity is destroyed and its queued
            // main-looper work drained before tearDown stops Koin.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
