package no.calvadex.app.feature.ticket.purchase.typev2

import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.GroupedRowBinding
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import no.calvadex.app.AppModule
import no.calvadex.app.R
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.common.extensions.showAsDialog
import no.calvadex.app.databinding.FragmentPurchaseTicketTypeSelectionV2Binding
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.ticketV2.TicketRepository
import no.calvadex.lib.data.ticketV2.cache.FileBackedTicketCache
import no.calvadex.lib.data.ticketV2.model.TicketType
import no.calvadex.lib.data.user.prefs.UserPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.ksp.generated.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import service.TicketGraphQlService

@RunWith(RobolectricTestRunner::class)
class TicketPurchaseTypeSelectionFragmentModalTest {
    private val backend = AppBackendStandIn(0).start()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun severalTravellersSeeTheStandInsTypesAndPickASingleTicket() {
        backend.products += AppBackendStandIn.Product("adult-day", "Day ticket", 60.0, ticketType = "DAY")
        backend.products += AppBackendStandIn.Product("adult-single", "Single ticket", 21.0)
        backend.products += AppBackendStandIn.Product("child-single", "Child single ticket", 11.0, userType = "CHILD")
        val koin = startKoin {
            modules(AppModule().module, module {
                single<ResourceProvider> { AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)) }
            })
        }.koin
        val prefs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserPrefs::class.java)) { _, _, _ -> null } as UserPrefs
        val tickets = TicketRepository(FileBackedTicketCache(context, Json), TicketGraphQlService(StandInGraphqlClient(backend.port)), prefs)
        // the products the purchase flow caches for the modal, fetched from the stand-in
        koin.get<TicketItemsHolder>().items = (runBlocking { tickets.getTicketTypes() } as Outcome.Success).data

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Fragment(R.layout.fragment_container)
        activity.supportFragmentManager.beginTransaction().add(host, "purchase").commitNow()
        val chosen = mutableListOf<TicketType>()
        host.setTicketTypeResultListener { chosen += it }
        // as the purchase modal opens it for two travellers: a sibling on its parent's manager
        val modal = TicketPurchaseTypeSelectionFragmentModal.newInstance(null, TravellerSelectionMode.MultipleTravellers)
        modal.showAsDialog(host.parentFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        val list = FragmentPurchaseTicketTypeSelectionV2Binding.bind(modal.requireView()).recyclerView
        val rows = List(list.childCount) { GroupedRowBinding.bind(list.getChildAt(it)) }
        // the adult products in type order; with several travellers only the single ticket can be picked
        assertEquals(listOf("Single ticket" to true, "Day ticket" to false), rows.map { it.valueText.text.toString() to it.root.isEnabled })

        rows.first().root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(TicketType.SINGLE), chosen)
        assertNull(host.parentFragmentManager.findFragmentByTag(modal.tag))
    }
}
