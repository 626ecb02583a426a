/*
 * Tests that BaseTicketsSelectorFragment starts with its first held ticket chosen and that a click
 * moves the choice to another. The offers are built in memory by offer, one held ticket each, with
 * a supplementary offer adding zone 10. Koin is started inside the test with ticketModule and a
 * ResourceProvider binding, and stopped in tearDown. The choice is read from Compose semantics,
 * where cards are the outermost nodes carrying a Selected property, in tree order.
 */
package no.calvadex.app.feature.ticket.addzones.selectbaseticket

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDateTime
import kotlinx.coroutines.GlobalScope
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.common.extensions.showAsDialog
import no.calvadex.app.feature.ticket.ticketModule
import no.calvadex.lib.data.ticketV2.model.Passenger
import no.calvadex.lib.data.ticketV2.model.PassengerType
import no.calvadex.lib.data.ticketV2.model.Price
import no.calvadex.lib.data.ticketV2.model.PriceWithVatPercentage
import no.calvadex.lib.data.ticketV2.model.TicketOffer
import no.calvadex.lib.data.ticketV2.model.TicketOld
import no.calvadex.lib.data.ticketV2.model.TicketRefundInfo
import no.calvadex.lib.data.ticketV2.model.TicketType
import no.calvadex.lib.data.travel.model.AdditionalZoneOffer
import no.calvadex.lib.data.zone.ZoneV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.findRoot

@RunWith(RobolectricTestRunner::class)
class BaseTicketsSelectorFragmentTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The ResourceProvider bound in the test's Koin module.
     */
    private val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))

    /**
     * stopKoin runs after every test, so the next test's startKoin does not meet a running Koin.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * An AdditionalZoneOffer for a single adult ticket with the given id in one zone, activated 10
     * minutes ago and expiring minutesLeft from now, plus a supplementary offer that adds zone 10.
     */
    private fun offer(id: String, zone: String, minutesLeft: Long): AdditionalZoneOffer {
        val now = LocalDateTime.now()
        // The zone's short name is the text after the last colon: "RUT:FareZone:1" becomes "1".
        val zoneV2 = ZoneV2(zone, zone.substringAfterLast(':'))
        val price = PriceWithVatPercentage(40.0, 4.29, 12.0)
        // A valid ticket active on this device; every count of device and activation-time changes
        // is 0 and it has no supplementary tickets.
        val ticket = TicketOld(
            id = id, ticketType = TicketType.SINGLE, ticketTypeText = null, passengers = listOf(Passenger(PassengerType.ADULT, null, 1)),
            zoneList = listOf(zoneV2), validAllZones = false, orderId = "order-$id", readableId = id, zoneFrom = zoneV2, zoneFromText = null,
            zoneTo = null, zoneToText = null, zoneListText = null, numberOfZones = 1, price = price, basePrice = price,
            activationDateTime = now.minusMinutes(10), expirationDateTime = now.plusMinutes(minutesLeft), refundInfo = TicketRefundInfo.notRefundable,
            state = TicketOld.Validity.VALID, isReceiptAvailable = false, isActiveOnThisDevice = true, remainingDeviceChanges = 0,
            completedDeviceChanges = 0, allSupplementaryTickets = emptyList(), completedActivationTimeChanges = 0,
            remainingActivationTimeChanges = 0, extendsTicketId = null, isReisTicket = false, canStartAlroTix = false,
        )
        // The zone every offer built here adds, whatever the held ticket's zone.
        val added = ZoneV2("RUT:FareZone:10", "10")
        val supplement = TicketOffer(
            TicketType.SUPPLEMENTARY, null, Price(40.0, 4.29), emptyList(), false, 1, zoneV2, added, listOf(added), 60, false,
            Price(40.0, 4.29), null, emptyList(),
        )
        // The ticket, the list of added zones, and the supplementary offer priced for them.
        return AdditionalZoneOffer(ticket, listOf(added), supplement)
    }

    // The outermost selectable nodes: the cards (each card's radio button inside is selectable too).
    private fun cards(node: SemanticsNode): List<SemanticsNode> =
        if (SemanticsProperties.Selected in node.config) listOf(node) else node.children.flatMap(::cards)

    @Test
    fun theFirstHeldTicketStartsChosenAndATapChoosesAnother() {
        // Started per test rather than in init, so tearDown's stopKoin matches exactly one start.
        startKoin { modules(ticketModule, module { single<ResourceProvider> { resources } }) }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // Two offers: t-a in zone 1 with 30 minutes left, t-b in zone 2 with 90.
        val fragment = BaseTicketsSelectorFragment.create(listOf(offer("t-a", "RUT:FareZone:1", 30), offer("t-b", "RUT:FareZone:2", 90)))
        fragment.showAsDialog(controller.get().supportFragmentManager)
        // Runs the dialog's fragment transaction and first composition, so requireView and the
        // semantics tree exist.
        shadowOf(Looper.getMainLooper()).idle()
        // The Selected value of each card in tree order; the root is looked up again on each call.
        fun selection() = cards(findRoot(fragment.requireView())!!.semanticsOwner.unmergedRootSemanticsNode).map { it.config[SemanticsProperties.Selected] }

        // Only the first card starts chosen.
        assertEquals(listOf(true, false), selection())
        // Invokes the second card's OnClick semantics action directly rather than sending a touch.
        cards(findRoot(fragment.requireView())!!.semanticsOwner.unmergedRootSemanticsNode)[1].config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the recomposition that follows the click run before reading the selection again.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(false, true), selection())
        // The activity is destroyed and the looper drained, so work it posts runs before tearDown
        // stops Koin.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
