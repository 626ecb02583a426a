/*
 * These tests drive AlroTixRegistrationViewModel through onEvent and read its state from
 * uiStateFlow. The first test shows that starting the plan without accepted terms puts the terms
 * checkbox into ERROR with a message, and that ticking it clears both. In that test every
 * dependency is a blank proxy, so any getAlroTix call fails the test. The second test puts a
 * ticket and a card on the backend and gives the view model a real TicketRepository. It selects
 * the card, ticks the terms and starts the plan, then polls the main looper until the button
 * leaves Default and Loading.
 */
package no.calvadex.app.feature.tickettab.alrotix

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.HeldTicket
import appbackend.AppBackendStandIn.PaymentCard
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.GlobalScope
import kotlinx.serialization.json.Json
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.R
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.compose.components.paymentmethodlist.PaymentSendState
import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.payment.model.Card
import no.calvadex.lib.data.ticketV2.TicketRepository
import no.calvadex.lib.data.ticketV2.cache.FileBackedTicketCache
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.checkbox.CheckboxState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import service.TicketGraphQlService

@RunWith(RobolectricTestRunner::class)
class AlroTixRegistrationViewModelTest {
    // A Java interface whose methods all answer their return type's zero; a purchase call would fail the test.
    private inline fun <reified T> blank(): T =
        T::class.java.cast(Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            check(method.name != "getAlroTix") { "no plan may start without accepted terms" }
            if (method.returnType == java.lang.Boolean.TYPE) false else null
        })

    /**
     * A new backend is started for each test instance and stopped in tearDown.
     */
    private val backend = AppBackendStandIn(0).start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
    private val logger = object : AppLogger {
        override fun log(message: String, level: LogLevel, throwable: Throwable?, attributes: Map<String, String?>) = Unit
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun thePlanStartsOnlyWithAcceptedTermsAndATickClearsTheTermsError() {
        // The third argument is the ticket repository slot, as the second test shows by passing a
        // TicketRepository there; the remaining blanks fill the other positional dependencies.
        val viewModel = AlroTixRegistrationViewModel("t-1", false, blank(), resources, blank(), blank(), blank(), logger, blank())

        viewModel.onEvent(AlroTixViewAction.InfoClicked)
        // Idling drains any main-looper work the refused start queued before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        val refused = viewModel.uiStateFlow.value
        // The current state, ERROR, is passed as the checkbox's state, and the asserts expect this
        // toggle to yield CHECKED with the error message cleared.
        viewModel.onEvent(AlroTixViewAction.ConfirmConditionClicked(refused.termsCheck))
        val ticked = viewModel.uiStateFlow.value

        assertEquals(CheckboxState.ERROR, refused.termsCheck)
        assertEquals(context.getString(R.string.recurring_sale_terms_error), refused.errorMessage)
        assertEquals(CheckboxState.CHECKED, ticked.termsCheck)
        assertNull(ticked.errorMessage)
    }

    @Test
    fun aPlanWithAcceptedTermsAndACardEndsUnpaidSinceTheBillingStandInChargesNoCard() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        // The ticket runs from one day ago to 29 days ahead and shares id t-1 with the view model;
        // the card matches the Card built below.
        backend.tickets += HeldTicket("t-1", "30-day ticket", listOf("RUT:FareZone:4"), now.minusDays(1), now.plusDays(29))
        backend.paymentCards += PaymentCard("card-1", "**** 1234", "VISA", "12/30")
        val tickets = TicketRepository(FileBackedTicketCache(context, Json), TicketGraphQlService(StandInGraphqlClient(backend.port)), blank())
        val viewModel = AlroTixRegistrationViewModel("t-1", false, tickets, resources, blank(), blank(), blank(), logger, blank())

        val card = Card(id = "card-1", maskedPan = "**** 1234", expiryDate = "12/30", type = "VISA")
        viewModel.onEvent(AlroTixViewAction.SelectPaymentMethod(PaymentSendState.OnCardClicked(PaymentMethod.CardPayment(card))))
        // UNCHECKED is passed as the current state, which ticks the terms before the start is
        // requested.
        viewModel.onEvent(AlroTixViewAction.ConfirmConditionClicked(CheckboxState.UNCHECKED))
        // With a card selected and the terms ticked, InfoClicked sends the start request instead
        // of the terms error.
        viewModel.onEvent(AlroTixViewAction.InfoClicked)
        // the start is sent on the network and its answer handed over on the main looper
        val until = System.currentTimeMillis() + 10_000
        // The loop ends on any button state other than Default or Loading, or after 10 seconds,
        // polling every 10 ms.
        while (viewModel.uiStateFlow.value.primaryButtonState.let { it == LoadingState.Default || it == LoadingState.Loading } && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val state = viewModel.uiStateFlow.value
        // Clearing a ViewModelStore that holds the view model calls onCleared, which cancels its
        // viewModelScope work before the test ends; the state was captured just before.
        ViewModelStore().run { put("plan", viewModel); clear() }

        assertEquals(LoadingState.Error, state.primaryButtonState)
        assertTrue(state.shouldShowStartSubscriptionError)
    }
}
