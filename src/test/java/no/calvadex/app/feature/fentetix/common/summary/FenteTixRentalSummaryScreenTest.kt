package no.calvadex.app.feature.fentetix.common.summary

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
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
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.fentetix.common.usecases.v3.FenteTixRentalV3Repository
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.api.service.upload.UploadService
import no.calvadex.lib.data.database.AppDatabase
import no.calvadex.lib.data.evehicle.EVehicleRepository
import no.calvadex.lib.data.evehicle.EVehicleRepositoryImpl
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalRepository
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalStatusRepository
import no.calvadex.lib.data.pelbetec.PelbetecDataSource
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalRepository
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalV3Repository
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ticket.api.ApolloTicketDataSource
import travel.remote.ApolloTravelApi

@RunWith(RobolectricTestRunner::class)
class FenteTixRentalSummaryScreenTest {
    private val backend = AppBackendStandIn(0).start()
    private val client = StandInGraphqlClient(backend.port)
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
    /**
     * Any call on this upload proxy, toString included, throws UnsupportedOperationException.
     */
    private val rentals = VehicleRentalV3Repository(ApolloTicketDataSource(client), Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UploadService::class.java)) { _, _, _ -> throw UnsupportedOperationException() } as UploadService)
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Elapsed realtime stays at 0 while wall-clock time is real, so times on screen come from the
     * rental's own timestamps.
     */
    private val clock = object : Clock2 {
        override fun getElapsedRealtime() = 0L
        override fun getCurrentTimeMillis() = System.currentTimeMillis()
        override fun getLocalTimeMillis() = System.currentTimeMillis()
    }

    init {
        startKoin {
            // No androidContext is registered; the only binding that needs a context gets the
            // application context directly.
            modules(analyticsModule, app.fentetix.module.module, module {
                single<VehicleRentalRepository> { rentals }
                single<ActiveRentalRepository> { ActiveRentalStatusRepository(db.getActiveRentalDao()) }
                single<Clock2> { clock }
                single<ResourceProvider> { AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)) }
                single<EVehicleRepository> { EVehicleRepositoryImpl(ApolloTravelApi(client)) }
                // This proxy puts the called method's name in its exception, so an unexpected
                // Pelbetec call shows which member was reached.
                single<PelbetecDataSource> { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PelbetecDataSource::class.java)) { _, m, _ -> throw UnsupportedOperationException(m.name) } as PelbetecDataSource }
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
     * Checked in order: a Compose root yields one string per semantics node and its Android
     * children are not walked, a ViewGroup concatenates its children's results in child order, and
     * any other view yields nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> {
            fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
            // A node's texts are joined with the default ", " separator, and a node without text
            // becomes an empty string; a node holding "a" and "b" becomes "a, b". The exact-string
            // assertion below therefore matches single-text nodes or the whole joined string.
            all(view.semanticsOwner.unmergedRootSemanticsNode).map { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text } }
        }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anEndedScooterRentalFromTheBackendShowsItsDurationAndPrice() {
        val vehicle = AppBackendStandIn.Vehicle("v-17", "XK42", "VOI")
        backend.fleet += vehicle
        // Starting ten minutes ago and ending ten minutes later puts the end at about now, a
        // finished ten-minute rental.
        val start = OffsetDateTime.now(ZoneOffset.UTC).minusMinutes(10)
        backend.rentals += AppBackendStandIn.Rental("rental-1", vehicle, start, endedAt = start.plusMinutes(10))
        val rental = runBlocking { FenteTixRentalV3Repository(rentals).fetchRental("rental-1") }!!.getOrThrow()

        // The activity is fully set up before its content is replaced, so the composition starts
        // from setContent below.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            // The four callbacks do nothing; this test only reads what is shown.
            TetTheme(darkTheme = false) { FenteTixRentalSummaryScreen(rental, {}, {}, {}, {}) }
        }
        // Draining the main looper runs the first composition and layout, so the semantics tree
        // exists when it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val shown = texts(controller.get().window.decorView)
        // Ten minutes at 3 a minute (the started minute counted) after the unlock price of 10.
        assertTrue(shown.toString(), shown.containsAll(listOf("Rental duration minutes 10", "Summary total price label", "Price format 43", "Send feedback")))
        controller.pause().stop().destroy()
        // Drains what destroying the activity queued before tearDown stops Koin.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
