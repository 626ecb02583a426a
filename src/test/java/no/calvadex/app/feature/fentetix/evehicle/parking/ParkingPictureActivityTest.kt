/*
 * Launches ParkingPictureActivity from its own createIntent under Robolectric and checks that the
 * camera screen's text is shown. Koin is started globally with the app modules plus a module that
 * supplies an in-memory active-rental store, null-returning stubs and resources backed by an empty
 * string repository. After setup, the test polls the activity's view tree, reading Compose
 * semantics text, until something appears. It then checks for the take-photo button and tears the
 * activity down before closing the database.
 */
package no.calvadex.app.feature.fentetix.evehicle.parking

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import java.lang.reflect.Proxy
import java.time.Duration
import location2.GeoPoint
import monitoring.datadog.AppLogger
import no.calvadex.app.AppModule
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringRepository
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.lib.data.stringres.model.BFFStrings
import kotlinx.coroutines.flow.MutableStateFlow
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.data.database.AppDatabase
import no.calvadex.lib.data.evehicle.model.EVehicleLite
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalRepository
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalStatusRepository
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalRepository
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.ksp.generated.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParkingPictureActivityTest {
    /**
     * Every method of the proxy returns null, whatever its arguments.
     */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Walks the view tree depth-first into one shared list. For Compose roots it walks the
     * unmerged semantics tree and collects each node's Text values, and it recurses into the
     * children of any ViewGroup.
     */
    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view is ViewRootForTest) {
            fun walk(node: SemanticsNode) { out += node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }; node.children.forEach(::walk) }
            walk(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    @Test
    fun theParkingPhotoOpensFromItsIntentWithTheCamera() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // ML Kit's context is set up only if it does not exist yet, because setting it up a second
        // time in the same process is not needed.
        if (runCatching { MlKitContext.getInstance() }.isFailure) Robolectric.setupContentProvider(MlKitInitProvider::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        // The repository holds version 0 with no strings, so the resources come from the app
        // rather than a downloaded set.
        val strings = object : BffStringRepository {
            override suspend fun updateStrings(strings: BFFStrings) = Unit
            override fun observeStrings() = MutableStateFlow(BFFStrings(0, emptyMap()))
            override fun getVersion() = 0
        }
        startKoin {
            modules(analyticsModule, AppModule().module, module {
                single<VehicleRentalRepository> { none() }
                single<ActiveRentalRepository> { ActiveRentalStatusRepository(db.getActiveRentalDao()) }
                single<AppLogger> { none() }
                single<ResourceProvider> { AndroidResources(app, BffStringResources(lazyOf(strings), app)) }
            })
        }
        val vehicle = EVehicleLite("v-17", GeoPoint(59.9, 10.7), Vendor.Voi, RentalProductType.EScooter)
        val controller = Robolectric.buildActivity(ParkingPictureActivity::class.java, ParkingPictureActivity.createIntent(app, "rental-1", vehicle, false)).setup()
        var shown = emptyList<String>()
        // Up to 50 rounds, each advancing the main looper 200 ms and sleeping 50 ms, stop reading
        // once any text is found; later rounds do nothing.
        repeat(50) {
            if (shown.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                Thread.sleep(50)
                shown = texts(controller.get().window.decorView)
            }
        }
        // the first attempt's screen: how to park, and the camera's take-photo button
        assertTrue(shown.toString(), "Action take photo" in shown)
        // The activity is destroyed and the looper drained before the database closes, so no
        // pending main-thread work still touches it.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        db.close()
    }
}
