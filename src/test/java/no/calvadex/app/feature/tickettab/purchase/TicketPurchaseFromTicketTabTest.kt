/*
 * Launches the real MainApplication and HomeScreenActivity under Robolectric as a widget tap
 * would, against a locally started AppBackendStandIn, and follows the purchase into
 * TicketPurchaseActivity. The application loads lazily, so the test installs FakeAndroidKeyStore
 * and resets the WorkManager delegate before first touching it. It then adds a feature-flag
 * override to the Koin the application started. Screens are checked only through the text of their
 * Compose semantics trees, polled with settle and acted on with click.
 */
package no.calvadex.app.feature.tickettab.purchase

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.calvadex.app.feature.home.HomeScreenActivity
import no.calvadex.app.widget.TicketAppWidgetReceiver
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.flags.SyncState
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TicketPurchaseFromTicketTabTest {
    private val backend = AppBackendStandIn().start()
    /**
     * Every activity built is recorded so tearDown can take it through pause, stop and destroy.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        // Koin was started globally by the application, so it is stopped before the next test.
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Polls for up to 10 seconds. idleFor moves the main looper's clock 100 ms on each pass, so
     * delayed tasks run too.
     */
    private fun settle(activity: Activity, until: (List<String>) -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until(texts(activity.window.decorView)) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * Finds the first node whose joined text equals text exactly, climbs its parents to the
     * nearest one with a click action, and invokes it. It throws if either search finds nothing.
     */
    private fun click(activity: Activity, text: String) =
        nodes(activity.window.decorView).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
            .let { generateSequence(it) { n -> n.parent }.first { n -> SemanticsActions.OnClick in n.config } }
            .config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun theWidgetsBuyActionOpensThePurchaseFromTheTicketTabWhoseChosenTicketGoesOnToItsZoneStep() {
        backend.products += AppBackendStandIn.Product("single", "Single ticket", 40.0, category = "tickets", area = listOf("RUT:FareZone:4"))
        backend.products += AppBackendStandIn.Product("day", "Day ticket", 120.0, minutes = 1440, category = "tickets", area = listOf("RUT:FareZone:4"))
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        // With LazyApplication on, this call is what creates MainApplication, after the key store
        // and WorkManager setup above.
        ApplicationProvider.getApplicationContext<MainApplication>()
        // the remote feature flags (not the backend) have the third purchase flow on
        val flags = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureFlagRepository::class.java)) { _, method, args ->
            when (method.name) {
                "observeFlags" -> MutableStateFlow(SyncState.DONE)
                "isEnabled" -> args[0] == "ticket-purchase-flow-v3"
                else -> null
            }
        } as FeatureFlagRepository
        // Added to the Koin the application started, which is why this comes after the application
        // is created.
        loadKoinModules(module { single { flags } })

        val widgetTap = Intent(ApplicationProvider.getApplicationContext(), HomeScreenActivity::class.java)
            .putExtra(TicketAppWidgetReceiver.OPEN_PURCHASE_TICKET_FROM_WIDGET_ARGS, true)
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java, widgetTap).setup().also { controllers += it }.get()
        val end = System.currentTimeMillis() + 10_000
        var started: Intent? = null
        while (started == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Drains every activity the home screen has started and keeps the first
            // TicketPurchaseActivity; intents for other activities are consumed and dropped.
            started = generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className == TicketPurchaseActivity::class.java.name }
        }
        // the tab's purchase opens as from the widget, so the entry also shows the quick purchases
        assertTrue(started!!.getBooleanExtra(TicketPurchaseActivity.EXTRA_IS_FROM_WIDGET_OR_SHORTCUT, false))
        // Built from the very intent the home screen started, extras included.
        val purchase = Robolectric.buildActivity(TicketPurchaseActivity::class.java, started).setup().also { controllers += it }.get()
        settle(purchase) { "Single ticket" in it }
        // R.string.Ry must be among the entry screen's texts alongside the products.
        assertTrue(texts(purchase.window.decorView).toString(), purchase.getString(R.string.Ry) in texts(purchase.window.decorView))
        // click reaches the row through its nearest clickable ancestor.
        click(purchase, "Single ticket")
        settle(purchase) { "Zone button text 1" in it }
        // the category's product is sold by zone, so the chosen ticket goes on to its zone step
        assertTrue(texts(purchase.window.decorView).toString(), "Zone button text 1" in texts(purchase.window.decorView))
    }

    private fun texts(view: View): List<String> = nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    /**
     * Walks every view under the given one. Each view that is a compose root adds its whole
     * semantics tree, and all nodes go into the one shared out list.
     */
    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        fun visit(node: SemanticsNode) {
            out += node
            node.children.forEach(::visit)
        }
        if (view is ViewRootForTest) visit(view.semanticsOwner.rootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }
}
