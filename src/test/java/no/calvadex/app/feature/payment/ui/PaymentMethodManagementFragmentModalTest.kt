/*
 * Tests the payment-method modal and the list view model behind it. Dependencies come from the
 * app's own Koin modules plus interfaces answered by reflection proxies. The first test shows the
 * modal in a FragmentActivity, advances the main looper one frame's delay at a time until the
 * list's add-card row appears, and reads the Compose semantics texts. The second drives
 * PaymentMethodListViewModel directly without Koin. The Choreographer is paused for each instance
 * and unpaused in tearDown, which also stops Koin even if destroying the activity throws.
 */
package no.calvadex.app.feature.payment.ui

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import no.calvadex.app.R
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringRepository
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.common.extensions.showAsDialog
import no.calvadex.app.compose.components.paymentmethodlist.PaymentListEvent
import no.calvadex.app.compose.components.paymentmethodlist.PaymentMethodListViewModel
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.app.feature.notification.NotificationRepository
import no.calvadex.app.feature.payment.CardCreationUseCase
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.Resource
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.payment.CardsDataSource
import no.calvadex.lib.data.payment.CyrazoDataSource
import no.calvadex.lib.data.payment.model.Card
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.calvadex.lib.data.user.prefs.SharedPrefsUserPreferences
import no.calvadex.lib.data.user.prefs.UserPrefs
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import testsupport.findRoot

@RunWith(RobolectricTestRunner::class)
class PaymentMethodManagementFragmentModalTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Property initializers and init run in declaration order, so this activity is set up before
     * the Choreographer is paused below.
     */
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()

    // The list's loading cells ask for frame after frame: frames come every 16 ms of the test's clock
    init {
        // While paused, frames run only as the looper's clock moves. Each idleFor of 16 ms below
        // advances it by one frame's delay.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    /**
     * Builds a java.lang.reflect.Proxy for interface T. Every call, including toString, equals and
     * hashCode, goes to answer with the method name and its arguments (null when it takes none). A
     * returned value that doesn't fit the method's return type fails at the call site.
     */
    private inline fun <reified T> answering(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        T::class.java.cast(Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) })

    /**
     * Every method, toString included, throws with the method's name, so any use of a dependency
     * the path should not touch fails the test at once.
     */
    private inline fun <reified T> unused(): T = answering { name, _ -> throw UnsupportedOperationException(name) }

    @After
    fun tearDown() {
        // The one-second idle lets work posted by the destroy callbacks run. The finally block
        // unpauses frames and stops Koin even if that teardown throws, so later tests start clean.
        try { controller.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) } finally { ShadowChoreographer.setPaused(false); stopKoin() }
    }

    /**
     * Depth-first preorder: the node comes first, then each child's subtree in order.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * Collects the text of every node in the modal's Compose tree. Nodes without a Text property
     * contribute nothing, and the !! fails if the modal's view has no Compose root.
     */
    private fun texts(modal: PaymentMethodManagementFragmentModal) =
        nodes(findRoot(modal.requireView())!!.semanticsOwner.rootSemanticsNode)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

    @Test
    fun theCityBikeSheetsModalShowsItsMessageAndNoSavedCardToPick() {
        val card = Card(id = "card-1", maskedPan = "**** 4242", expiryDate = "12/30", type = "VISA")
        // One saved card is streamed, and any call other than observeCards throws.
        val cards = answering<CardsDataSource> { name, _ -> if (name == "observeCards") flowOf(Resource.Success(listOf(card))) else throw UnsupportedOperationException(name) }
        // Card payment on, Cyrazo off
        val flags = answering<FeatureFlagRepository> { name, args -> name == "isEnabled" && args?.first() == "payment-method-card-aera" }
        // The app's payment and ticket modules supply the modal's own bindings. The inline module
        // provides what they depend on.
        startKoin {
            modules(no.calvadex.app.feature.payment.module, ticket.screen.getTicketModule, module {
                single<CardsDataSource> { cards }
                single { flags }
                // Only isFlowEnabled is answered, with false.
                single<CyrazoDataSource> { answering { name, _ -> if (name == "isFlowEnabled") false else throw UnsupportedOperationException(name) } }
                single<UserPrefs> { SharedPrefsUserPreferences(context, Json) }
                single<BffStringRepository> { FileBackedStringsCache(context, GlobalScope) }
                single<ResourceProvider> { AndroidResources(context) }
                // Adding a card is not asked for on this path
                single { CardCreationUseCase(cards, flags, NotificationRepository(unused(), unused(), unused(), flags, get(), context)) }
            })
        }

        // As the city-bike sheet opens it when the station asks for a payment method
        val modal = PaymentMethodManagementFragmentModal.newInstance(
            message = context.getString(R.string.micro_mobility_disclaimer),
            showCardPicker = false,
            rentalFlowSource = RentalFlowSource.FenteTixFragment,
            paymentFlow = PaymentFlow.FenteTix,
        )
        modal.showAsDialog(controller.get().supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        val addCard = context.getString(R.string.addNewCard)
        // Polls for up to 10 seconds of wall time. Each round sleeps 10 ms so work on other
        // threads can finish, then advances one frame for the loading cells. If the row never
        // appears, the loop ends and the assertions below fail, printing the texts shown.
        val end = System.currentTimeMillis() + 10_000
        while (addCard !in texts(modal) && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }

        // The list has loaded (its add row shows) with the saved card, which the modal does not offer
        val shown = texts(modal)
        // The literal has to match what the disclaimer resource resolves to, since the modal was
        // given that resolved string.
        assertTrue(shown.toString(), shown.containsAll(listOf("Micro mobility disclaimer", addCard)))
        // The saved card's label must be absent because showCardPicker is false.
        assertFalse(shown.toString(), "Visa" in shown)
        modal.dismiss()
    }

    @Test
    fun anAddCardSessionThatFailsToOpenEndsTheWait() {
        // No saved cards, and every card confirmation comes back as an error outcome.
        val cards = answering<CardsDataSource> { name, _ ->
            when (name) {
                "observeCards" -> flowOf(Resource.Success(emptyList<Card>()))
                "getCardConfirmation" -> Outcome.Error<Nothing>(errorMessage = "Unavailable")
                else -> throw UnsupportedOperationException(name)
            }
        }
        val flags = answering<FeatureFlagRepository> { name, args -> name == "isEnabled" && args?.first() == "payment-method-card-aera" }
        val prefs = SharedPrefsUserPreferences(context, Json)
        // Built directly with positional arguments. Dependencies the path must not reach are
        // unused() proxies that throw on any call.
        val viewModel = PaymentMethodListViewModel(
            PaymentFlow.Ticket, true, true, cards, unused(),
            CardCreationUseCase(cards, flags, NotificationRepository(unused(), unused(), unused(), flags, prefs, context)),
            prefs, answering { name, _ -> if (name == "isFlowEnabled") false else throw UnsupportedOperationException(name) }, flags,
        )

        viewModel.onEvent(PaymentListEvent.Started)
        // Runs the main-thread work that the Started event posted.
        shadowOf(Looper.getMainLooper()).idle()

        // After the failed confirmation, the state must no longer say it is waiting for the card
        // provider.
        assertFalse(viewModel.uiState.value.isWaitingForCardProviderToOpen)
    }
}
