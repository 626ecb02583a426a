/*
 * Checks the card path of PaymentMethodManagementViewModel against a real CardsRepository. The
 * repository is backed by an in-memory Room database and a GraphQL client aimed at a local
 * AppBackendStandIn holding two cards. The test lists the cards and picks one through a view
 * event. It collects the view model's effects on the main dispatcher and polls the main looper
 * until one arrives, then reads the flow's preferred card back from the repository. The server and
 * database are created per test instance and closed in tearDown.
 */
package no.calvadex.app.feature.payment.ui

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.api.ApolloRentalDataSource
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.PaymentCard
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.compose.components.paymentmethodlist.PaymentSendState
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.database.AppDatabase
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.payment.CardsRepository
import no.calvadex.lib.data.payment.CyrazoDataSource
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.calvadex.lib.data.user.prefs.UserPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentMethodManagementViewModelTest {
    private val backend = AppBackendStandIn(0).start()
    /**
     * Main-thread queries are allowed because runBlocking calls the repository from the test
     * thread, which is the main looper's thread under Robolectric.
     */
    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun tearDown() {
        database.close()
        backend.stop()
    }

    @Test
    fun aCardPickedInTheModalBecomesTheFlowsPreferredCardAndTheModalCloses() {
        backend.paymentCards += PaymentCard("card-1", "XXXX XXXX XXXX 1234", "visa", "07/29")
        backend.paymentCards += PaymentCard("card-2", "XXXX XXXX XXXX 9876", "mastercard", "01/30")
        val cards = CardsRepository(database.getPaymentDao(), database.getPaymentRecordDao(), ApolloRentalDataSource(StandInGraphqlClient(backend.port)))
        // The cast throws ClassCastException if listing fails, so the test stops before any view
        // model work.
        val listed = runBlocking { (cards.getCards() as Outcome.Success).data }
        // The card path reads no strings, preferences, Cyrazo state or flag but the Cyrazo flag.
        fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ -> throw UnsupportedOperationException(method.name) })
        // Every call answers false, so any flag the path checks is off.
        val flags = FeatureFlagRepository::class.java.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureFlagRepository::class.java)) { _, _, _ -> false })
        val viewModel = PaymentMethodManagementViewModel(
            "Pay with", true, PaymentFlow.Ticket, cards,
            unused(ResourceProvider::class.java), unused(UserPrefs::class.java), unused(CyrazoDataSource::class.java), flags,
        )
        val effects = mutableListOf<ViewEffect>()
        GlobalScope.launch(Dispatchers.Main) { viewModel.events.collect { effects += it } }
        // The collector runs only when the main looper runs, so this idle starts it before the
        // event is sent.
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.onViewEvent(ViewEvent.OnResultFromList(PaymentSendState.OnCardClicked(PaymentMethod.CardPayment(listed.first { it.id == "card-2" }))))
        val until = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds of wall time. Each round sleeps, letting the repository's
        // network and database work progress, then runs due main-thread work, where effects are
        // collected.
        while (effects.isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Exactly one effect is expected, a Dismiss carrying true.
        assertEquals(listOf<ViewEffect>(ViewEffect.Dismiss(true)), effects)
        // The !! fails if no card is stored for the Ticket flow at all. The id shows which card
        // was stored.
        assertEquals("card-2", runBlocking { cards.getCardForFlow(PaymentFlow.Ticket)!!.getOrNull()?.id })
    }
}
