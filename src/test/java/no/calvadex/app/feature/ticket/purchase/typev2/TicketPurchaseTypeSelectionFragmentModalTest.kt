/*
 * These Robolectric tests drive two purchase modals, ticket type and traveller picker, inside a
 * resumed FragmentActivity and check both the rows they render and the result that reaches a host
 * fragment's listener. Each test starts Koin with AppModule plus a few overriding definitions and
 * adds a host Fragment with commitNow. It then opens the modal as a dialog on the host's parent
 * fragment manager and idles the main looper so the dialog and its RecyclerView lay out. Only then
 * does it click or tap. The type test first fills TicketItemsHolder through a real
 * TicketRepository that reads the backend started for this instance. The picker tests poll with
 * settle because the list updates and the result arrive only after work off the main thread.
 */
package no.calvadex.app.feature.ticket.purchase.typev2

import android.content.Context
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.GroupedRowBinding
import app.ui.binding.IconTextBinding
import app.ui.binding.MultiTextBinding
import appbackend.AppBackendStandIn
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.lang.reflect.Proxy
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import no.calvadex.app.AppModule
import no.calvadex.app.R
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringRepository
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.common.extensions.getPassengerTypeDescription
import no.calvadex.app.common.extensions.showAsDialog
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.common.time.FixedClock
import no.calvadex.app.databinding.FragmentPurchaseTicketTravellerPickerV2Binding
import no.calvadex.app.databinding.FragmentPurchaseTicketTypeSelectionV2Binding
import no.calvadex.app.feature.ticket.purchase.traveller.TicketPurchaseTravellerSelectionFragmentModal
import no.calvadex.app.feature.ticket.purchase.traveller.TicketPurchaseTravellerSelectionResult
import no.calvadex.app.feature.ticket.purchase.traveller.setTravellerResultListener
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.ticketV2.TicketRepository
import no.calvadex.lib.data.ticketV2.cache.FileBackedTicketCache
import no.calvadex.lib.data.ticketV2.model.PassengerInput
import no.calvadex.lib.data.ticketV2.model.PassengerType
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
import org.robolectric.annotation.Config
import service.TicketGraphQlService

@RunWith(RobolectricTestRunner::class)
class TicketPurchaseTypeSelectionFragmentModalTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own started
     * backend, and tearDown stops it.
     */
    private val backend = AppBackendStandIn(0).start()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() {
        // Koin is a global context, and startKoin refuses to run while one is already started, so
        // it must be stopped before the next test starts its own.
        stopKoin()
        backend.stop()
    }

    @Test
    fun severalTravellersSeeTheStandInsTypesAndPickASingleTicket() {
        // The products must be on the backend before getTicketTypes runs below, or the holder
        // would be filled without them; the CHILD product is expected not to appear among the
        // asserted rows.
        backend.products += AppBackendStandIn.Product("adult-day", "Day ticket", 60.0, ticketType = "DAY")
        backend.products += AppBackendStandIn.Product("adult-single", "Single ticket", 21.0)
        backend.products += AppBackendStandIn.Product("child-single", "Child single ticket", 11.0, userType = "CHILD")
        val koin = startKoin {
            modules(AppModule().module, module {
                // This module is listed after AppModule's, so its definition takes the
                // ResourceProvider slot in the graph the modal resolves from.
                single<ResourceProvider> { AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)) }
            })
        }.koin
        // Every method on this proxy answers null, so the repository gets null for anything it
        // reads from UserPrefs.
        val prefs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserPrefs::class.java)) { _, _, _ -> null } as UserPrefs
        // The repository caches to a file through Json and fetches through a GraphQL client aimed
        // at backend.port; the cast to Outcome.Success below makes a failed fetch end the test
        // with a ClassCastException.
        val tickets = TicketRepository(FileBackedTicketCache(context, Json), TicketGraphQlService(StandInGraphqlClient(backend.port)), prefs)
        // the products the purchase flow caches for the modal, fetched from the stand-in
        koin.get<TicketItemsHolder>().items = (runBlocking { tickets.getTicketTypes() } as Outcome.Success).data

        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit synchronously.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Fragment(R.layout.fragment_container)
        // commitNow attaches the host before the modal is shown, so host.parentFragmentManager is
        // this activity's manager and the listener can be registered against a live fragment.
        activity.supportFragmentManager.beginTransaction().add(host, "purchase").commitNow()
        val chosen = mutableListOf<TicketType>()
        // The listener is set before the modal opens, so the result sent when a row is clicked has
        // somewhere to go.
        host.setTicketTypeResultListener { chosen += it }
        // as the purchase modal opens it for two travellers: a sibling on its parent's manager
        val modal = TicketPurchaseTypeSelectionFragmentModal.newInstance(null, TravellerSelectionMode.MultipleTravellers)
        modal.showAsDialog(host.parentFragmentManager)
        // Idling runs the queued dialog transaction and the first layout pass; without it
        // requireView and the list's children would not exist yet.
        shadowOf(Looper.getMainLooper()).idle()

        val list = FragmentPurchaseTicketTypeSelectionV2Binding.bind(modal.requireView()).recyclerView
        // Only rows that are laid out are children, so this reads the visible rows, which here are
        // both products.
        val rows = List(list.childCount) { GroupedRowBinding.bind(list.getChildAt(it)) }
        // the adult products in type order; with several travellers only the single ticket can be picked
        assertEquals(listOf("Single ticket" to true, "Day ticket" to false), rows.map { it.valueText.text.toString() to it.root.isEnabled })

        // The first row is the enabled single ticket; performClick skips touch handling, and the
        // idle afterwards lets the result and the dismissal run.
        rows.first().root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(TicketType.SINGLE), chosen)
        // After a pick the modal is no longer found under its tag, so choosing a type also closes
        // the dialog.
        assertNull(host.parentFragmentManager.findFragmentByTag(modal.tag))
    }

    /**
     * Polls for up to 10 seconds, sleeping 10 ms and draining the main looper between checks,
     * which is about 1000 rounds at most. It returns quietly on timeout, so callers must assert
     * afterwards.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    // A finger's tap at the middle of the view, through its window as the screen delivers it.
    private fun tap(view: View) {
        // Example: a 48×48 view at window position (40, 300) gets DOWN and UP events at (64, 324).
        val at = IntArray(2).also(view::getLocationInWindow)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
            // Dispatching from the root view sends the events through each parent's hit testing,
            // as a real touch would, rather than calling the view's click handler directly.
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theTravellerPickersPlusSteppersMakeTwoAdultsAndAChild() {
        startKoin {
            modules(AppModule().module, module {
                single<BffStringRepository> { FileBackedStringsCache(context, GlobalScope) }
                single<ResourceProvider> { AndroidResources(context, BffStringResources(lazyOf(get<BffStringRepository>()), context)) }
                // Clock2 becomes a FixedClock built from the current time, read once when Koin
                // first resolves this single.
                single<Clock2> { System.currentTimeMillis().let { FixedClock(0, it, it) } }
            })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Fragment(R.layout.fragment_container)
        activity.supportFragmentManager.beginTransaction().add(host, "purchase").commitNow()
        val chosen = mutableListOf<TicketPurchaseTravellerSelectionResult>()
        host.setTravellerResultListener { chosen += it }
        // as the purchase modal opens it for one adult's single ticket that children may travel on too
        val start = listOf(PassengerInput(PassengerType.ADULT, 1), PassengerInput(PassengerType.CHILD, 0))
        val picker = TicketPurchaseTravellerSelectionFragmentModal.newInstance(
            TravellerSelectionMode.MultipleTravellers, TicketPurchaseTravellerSelectionResult(start, false), false,
        )
        picker.showAsDialog(host.parentFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        // the sheet opens at its peek height; the user pulls it up to see the confirm button
        (picker.requireDialog() as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        shadowOf(Looper.getMainLooper()).idle()

        val binding = FragmentPurchaseTicketTravellerPickerV2Binding.bind(picker.requireView())
        // Rows are bound afresh on every call because the RecyclerView may rebind its children
        // after a count change. single fails unless exactly one row's textFive matches the type's
        // description.
        fun row(type: PassengerType) = List(binding.recyclerView.childCount) { MultiTextBinding.bind(binding.recyclerView.getChildAt(it)) }
            .single { it.textFive.text == type.getPassengerTypeDescription(context) }
        fun counted(type: PassengerType, count: String) {
            // the list takes the new counts once its differ has compared them off the main thread
            settle { row(type).textTwo.text == count }
            // settle does not fail on timeout, so this assertion is what reports a count that
            // never arrived.
            assertEquals(count, row(type).textTwo.text.toString())
        }
        // One tap on a row's imageTwo raises its count by one, as the counted checks assert: adult
        // goes from 1 to 2 and child from 0 to 1.
        tap(row(PassengerType.ADULT).imageTwo)
        counted(PassengerType.ADULT, "2")
        tap(row(PassengerType.CHILD).imageTwo)
        counted(PassengerType.CHILD, "1")

        // actionButton confirms, and the picker sends the current counts to the host's traveller
        // listener.
        tap(binding.actionButton)
        settle { chosen.isNotEmpty() }
        // The result keeps the input's order, adult then child, with the counts the taps produced.
        assertEquals(listOf(PassengerInput(PassengerType.ADULT, 2), PassengerInput(PassengerType.CHILD, 1)), chosen.single().passengers)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aTravellerTypePickedForAPeriodTicketCanBeConfirmed() {
        startKoin {
            modules(AppModule().module, module {
                single<BffStringRepository> { FileBackedStringsCache(context, GlobalScope) }
                single<ResourceProvider> { AndroidResources(context, BffStringResources(lazyOf(get<BffStringRepository>()), context)) }
                single<Clock2> { System.currentTimeMillis().let { FixedClock(0, it, it) } }
            })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Fragment(R.layout.fragment_container)
        activity.supportFragmentManager.beginTransaction().add(host, "purchase").commitNow()
        val chosen = mutableListOf<TicketPurchaseTravellerSelectionResult>()
        host.setTravellerResultListener { chosen += it }
        // a period ticket takes one traveller, and none is chosen yet
        val start = listOf(PassengerInput(PassengerType.ADULT, 0), PassengerInput(PassengerType.CHILD, 0))
        val picker = TicketPurchaseTravellerSelectionFragmentModal.newInstance(
            TravellerSelectionMode.SingleTraveller, TicketPurchaseTravellerSelectionResult(start, false), false,
        )
        picker.showAsDialog(host.parentFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        (picker.requireDialog() as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        shadowOf(Looper.getMainLooper()).idle()

        val binding = FragmentPurchaseTicketTravellerPickerV2Binding.bind(picker.requireView())
        // In SingleTraveller mode the rows use the IconText layout, and the type's description is
        // in textTwo rather than textFive.
        val adult = List(binding.recyclerView.childCount) { IconTextBinding.bind(binding.recyclerView.getChildAt(it)) }
            .single { it.textTwo.text == PassengerType.ADULT.getPassengerTypeDescription(context) }
        tap(adult.root)
        // The test waits for the pick to enable actionButton; tapping a disabled button would send
        // no result.
        settle { binding.actionButton.isEnabled }
        tap(binding.actionButton)
        settle { chosen.isNotEmpty() }
        // Picking the adult row sets the adult count to 1 and leaves the child count at 0.
        assertEquals(listOf(PassengerInput(PassengerType.ADULT, 1), PassengerInput(PassengerType.CHILD, 0)), chosen.single().passengers)
    }
}
