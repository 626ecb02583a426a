/*
 * Renders the public event peek sheet and the full sheet for an event that the Loader from
 * publicEventModule produces, and checks which texts they show. An isolated Koin application
 * supplies that module, proxies for ResourceProvider, FeatureFlagRepository and DeviceInfo, and
 * real BottomSheetState and MapState. The flag proxy reads flagOn at call time. The test therefore
 * first loads with the flag off and expects null, then switches it on and loads again to get the
 * PublicEvent. All texts are gathered from the unmerged semantics tree in pre-order.
 */
package no.calvadex.app.feature.publicevent.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.fetch.Loader
import app.fetch.PublicEvent
import app.publicevent.publicEventModule
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.peltalin.sheet.sheets.PublicEventPeekSheet
import no.calvadex.app.feature.peltalin.sheet.sheets.PublicEventSheet
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.findRoot

@RunWith(RobolectricTestRunner::class)
class PublicEventSheetTest {
    private var screen: ActivityController<ComponentActivity>? = null
    private var flagOn = false
    private val koin = koinApplication {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        modules(
            publicEventModule,
            module {
                // getString returns the app's string for the resource id passed as the first
                // argument; every other method gets null.
                single<ResourceProvider> { answering { name, args -> if (name == "getString") context.getString(args[0] as Int) else null } }
                // Only the one named flag is ever on, and only after the test sets flagOn.
                single<FeatureFlagRepository> { answering { name, args -> if (name == "isEnabled") flagOn && args[0] == "public-event-oslo-pride-parade" else null } }
                // Every method gets a Boolean, which is true only for isSupported.
                single<DeviceInfo> { answering { name, _ -> name == "isSupported" } }
                single { BottomSheetState() }
                single { MapState() }
            },
        )
    }

    /**
     * Proxy passes null for methods without parameters, so args falls back to an empty array
     * before reaching answer.
     */
    private inline fun <reified T> answering(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        koin.close()
    }

    @Test
    fun theOsloPrideEventComesOnlyWithItsFlagAndItsSheetShowsItsTitleTimesAndPlaces() {
        val loader = koin.koin.get<Loader>()
        // With flagOn still false, the loader yields no event.
        assertNull(runBlocking { loader.loadData() })
        flagOn = true
        val event = runBlocking { loader.loadData() } as PublicEvent
        // parametersOf hands the loaded event to the view model's definition in publicEventModule.
        val viewModel = koin.koin.get<PublicEventViewModel> { parametersOf(event) }

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).also { screen = it }.setup().get()
        activity.setContent { TetTheme { Column { PublicEventPeekSheet(viewModel); PublicEventSheet(viewModel) } } }
        shadowOf(Looper.getMainLooper()).idle()

        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        val texts = all(findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
            .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // The collected texts become the failure message, so a failure shows everything that was
        // rendered.
        assertTrue(texts.toString(), texts.containsAll(listOf("Pride event title", "12:00", "15:00", "Pride event first tag", "Pride event area name")))
        // Both texts are present after the previous check, so indexOf never returns -1 here, and
        // this compares their first positions in the pre-order list.
        assertTrue(texts.indexOf("12:00") < texts.indexOf("15:00"))
    }
}
