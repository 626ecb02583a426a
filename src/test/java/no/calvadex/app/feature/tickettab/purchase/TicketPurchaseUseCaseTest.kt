package no.calvadex.app.feature.tickettab.purchase

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import monitoring.datadog.AppLogger
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.products.ProductsGraphQlService
import no.calvadex.lib.data.products.model.ProductsRepository
import no.calvadex.lib.data.purchase.PurchaseRepository
import no.calvadex.lib.data.ticketV2.TicketRepository
import no.calvadex.lib.data.ticketV2.cache.FileBackedTicketCache
import no.calvadex.lib.data.ticketV2.model.PassengerInput
import no.calvadex.lib.data.ticketV2.model.PassengerType
import no.calvadex.lib.data.ticketV2.model.TicketOrder
import no.calvadex.lib.data.ticketV2.model.TicketType
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.data.zone.ZoneRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import productfilter.ProductFilterItem
import productfilter.TicketPurchaseRoute
import productfilter.model.FareZoneId
import service.TicketGraphQlService

@RunWith(RobolectricTestRunner::class)
class TicketPurchaseUseCaseTest {
    // Answers false to every yes/no question (staging products stay hidden) and null otherwise.
    private fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
        false.takeIf { method.returnType == Boolean::class.javaPrimitiveType }
    })

    private val backend = AppBackendStandIn(0).start()
    private val client = StandInGraphqlClient(backend.port)
    private val prefs = unused(UserPrefs::class.java)
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val tickets = TicketRepository(FileBackedTicketCache(context, Json), TicketGraphQlService(client), prefs)
    private val purchase = TicketPurchaseUseCase(
        ProductsRepository(ProductsGraphQlService(client), prefs),
        unused(PurchaseRepository::class.java),
        tickets,
        AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)),
        unused(ZoneRepository::class.java),
        unused(AppLogger::class.java),
        prefs,
    )

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theStandInsProductsGiveAnOfferForTheChosenCategoryAndZones() = runBlocking {
        backend.products += AppBackendStandIn.Product("adult-single", "Single ticket", 21.0)
        backend.products += AppBackendStandIn.Product("adult-day", "Day ticket", 60.0, minutes = 1440)
        purchase.initProducts()
        // lists!! and single() fail the test unless the category filter holds exactly one list.
        assertEquals(listOf("Single ticket", "Day ticket"), purchase.categoryFilterState.lists!!.single().items.map { it.text })
        // With products loaded but no category or zone chosen, the flow still starts at ticket
        // entry.
        assertEquals(TicketPurchaseRoute.TicketEntry, purchase.resolveNextRoute())

        purchase.addCategoryFilter("category:adult-day", withPickup = false)
        purchase.addZoneFilter(ProductFilterItem.ZoneList(listOf(FareZoneId("RUT:FareZone:4"), FareZoneId("RUT:FareZone:10"))))
        // The route moves on to the summary only once both a category and zones are set.
        assertEquals(TicketPurchaseRoute.Summary, purchase.resolveNextRoute())
        // A non-success result fails here with a ClassCastException rather than an assertion
        // message.
        val offer = (purchase.getOffer(activationTime = null) as PurchaseResult3.Success).offer
        // one adult over two zones at the day ticket's price per zone
        assertEquals(120.0, offer.totalPrice, 0.001)
        assertEquals("Day ticket", offer.productName)
        assertEquals(1440, offer.duration)
    }

    @Test
    fun aTicketOrderedByItsTypeIsPricedByThatTypesProduct() = runBlocking {
        backend.products += AppBackendStandIn.Product("adult-single", "Single ticket", 21.0)
        // Only the day product carries a ticket type, so an order for TicketType.DAY can match
        // only it: two adults at 60 each give the 120 asserted below.
        backend.products += AppBackendStandIn.Product("adult-day", "Day ticket", 60.0, minutes = 1440, ticketType = "DAY")
        // as an offer's toTicketOrder makes it: a day ticket for two adults in one zone
        val order = TicketOrder(TicketType.DAY, listOf(PassengerInput(PassengerType.ADULT, 2)), "RUT:FareZone:4", null, null, null, null, null, false)
        // getOrNull()!! turns a failed order into a NullPointerException instead of an assertion
        // failure.
        assertEquals(120.0, tickets.createTicketOrder(order).getOrNull()!!.price.amount, 0.001)
    }
}
