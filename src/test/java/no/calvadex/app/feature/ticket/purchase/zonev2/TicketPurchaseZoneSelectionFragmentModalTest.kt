/*
 * This test opens the zone-selection modal, a dialog whose content is Compose, with a from/to
 * pair. It reads what the modal renders through its Compose semantics tree rather than through
 * Android views. Koin gets AppModule plus proxies that return zero for location, places, prefs and
 * the zone repository's dependency, and a Clock2 that reads the system time. nodes flattens the
 * semantics tree, shown starts it at the modal's Compose root, and texts gathers every Text
 * property. Continue is triggered by calling the node's OnClick action, and the parcel that
 * arrives under ZONE_RESULT_KEY is then compared with the expected pair.
 */
package no.calvadex.app.feature.ticket.purchase.zonev2

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.GlobalScope
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringRepository
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.common.extensions.showAsDialog
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.common.time.Clock2
import no.calvadex.lib.data.place.PlaceRepository
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.data.zone.ZoneRepository
import no.calvadex.lib.data.zone.ZoneRepositoryImpl
import no.calvadex.lib.data.zone.ZoneV2
import org.junit.After
import org.junit.Assert.assertEquals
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
import testsupport.findRoot

@RunWith(RobolectricTestRunner::class)
class TicketPurchaseZoneSelectionFragmentModalTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The activity is built and resumed once per test instance; tearDown pauses, stops and
     * destroys it.
     */
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()

    // A Java interface answering each call with its return type's zero (no location, no stored time).
    private inline fun <reified T> blank(): T =
        T::class.java.cast(Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when (method.returnType) { java.lang.Long.TYPE -> 0L; java.lang.Boolean.TYPE -> false; else -> null }
        })

    @After
    fun tearDown() {
        // The finally block makes stopKoin run even if tearing down the activity throws, so the
        // next test can start Koin.
        try { controller.pause().stop().destroy() } finally { stopKoin() }
    }

    /**
     * Depth-first, parent before children. Example: a root with children A and B, where A has
     * child C, gives [root, A, C, B].
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    private fun shown(modal: TicketPurchaseZoneSelectionFragmentModal) =
        nodes(findRoot(modal.requireView())!!.semanticsOwner.rootSemanticsNode)

    private fun texts(modal: TicketPurchaseZoneSelectionFragmentModal) =
        shown(modal).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

    @Test
    fun theChosenPairIsShownAndContinueHandsItBack() {
        startKoin {
            modules(no.calvadex.app.AppModule().module, module {
                single<BffStringRepository> { FileBackedStringsCache(context, GlobalScope) }
                single<ResourceProvider> { AndroidResources(context) }
                single<AppLocationManager> { blank() }
                single<PlaceRepository> { blank() }
                single<UserPrefs> { blank() }
                single<ZoneRepository> { ZoneRepositoryImpl(blank()) }
                single<Clock2> { object : Clock2 {
                    override fun getElapsedRealtime() = System.currentTimeMillis()
                    override fun getCurrentTimeMillis() = System.currentTimeMillis()
                    override fun getLocalTimeMillis() = System.currentTimeMillis()
                } }
            })
        }
        val manager = controller.get().supportFragmentManager
        var result: FromToZonePairWithZoneList? = null
        // The listener is on the same manager the modal is shown on, with the resumed activity as
        // lifecycle owner, so the result is delivered as soon as it is set.
        manager.setFragmentResultListener(TicketPurchaseZoneSelectionFragmentModal.ZONE_RESULT_KEY, controller.get()) { key, bundle ->
            @Suppress("DEPRECATION")
            result = bundle.getParcelable(key)
        }
        val from = ZoneV2("RUT:FareZone:10", "2S")
        val to = ZoneV2("RUT:FareZone:1", "4N")

        // As the purchase modal opens it on its OpenZoneSelection effect
        val modal = TicketPurchaseZoneSelectionFragmentModal.newInstance(FromToZonePairWithZoneList(from, to, listOf(from, to)), false)
        modal.showAsDialog(manager)
        // idleFor advances the looper clock by 100 ms, so delayed work scheduled by the dialog and
        // Compose also runs before the tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val shownTexts = texts(modal)
        // The message prints every collected text, which shows what was rendered when a name is
        // missing.
        assertTrue(shownTexts.toString(), shownTexts.containsAll(listOf("Zone name template 2S", "Zone name template 4N")))

        // 2S to 4N crosses zone 4: the via zone is offered
        assertTrue(shownTexts.toString(), "Via zone status zone1" in shownTexts)

        shown(modal).first { "Common continue" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // The modal was opened with listOf(from, to) as the zone list, but the pair handed back
        // carries an empty list with the same from and to.
        assertEquals(FromToZonePairWithZoneList(from, to, emptyList()), result)
    }
}
