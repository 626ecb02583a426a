/*
 * Tests the ticket receipt screen: TicketReceiptViewModel loading an order's receipt and
 * outstanding payment from an AppBackendStandIn backend, and the composables that render receipt
 * details. A private Koin application ties the data receipt, ticket and outstanding-order modules
 * and the receipt view-model module to the backend. It binds real resources and device info,
 * proxies that throw for the user and logging types, and a login state proxy that answers true.
 * Two tests seed a finished rental and initialise the view model with its order id. The other two
 * render preview receipts directly in a Robolectric activity and read rows back from the unmerged
 * semantics tree.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt.ticket

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.GlobalScope
import kotlinx.serialization.json.Json
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.common.extensions.getCurrencyString
import monitoring.datadog.AppLogger
import no.calvadex.app.R
import no.calvadex.app.feature.profile.tickethistory.receipt.receiptModule as receiptViewModelModule
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.outstandingorder.outstandingOrderModule
import no.calvadex.lib.data.receipt.model.ReceiptType
import no.calvadex.lib.data.receipt.receiptModule
import no.calvadex.lib.data.ticketV2.ticketModule
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.util.deviceinfo.AndroidDeviceInformation
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import receipt.ticket.views.MultipleReceiptsContentCard
import receipt.ticket.views.SingleReceiptContentCard
import testsupport.findRoot

@RunWith(RobolectricTestRunner::class)
class TicketReceiptViewModelTest {
    private val backend = AppBackendStandIn(0).start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The proxy throws with the called method's name on any call, so a binding that is used by
     * accident fails at once.
     */
    private inline fun <reified T> unused(): T =
        T::class.java.cast(Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error(m.name) })
    private val koin = koinApplication {
        androidContext(context)
        // The data module receiptModule and the view-model module imported as
        // receiptViewModelModule are both loaded.
        modules(ticketModule, analyticsModule, receiptModule, outstandingOrderModule, receiptViewModelModule, module {
            single<GraphqlClient> { StandInGraphqlClient(backend.port) }
            single<Json> { Json }
            single<UserPrefs> { unused() }
            single<UserRepository> { unused() }
            single<ResourceProvider> { AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)) }
            single<AppLogger> { unused() }
            single<DeviceInfo> { AndroidDeviceInformation(context) }
            // Every LoginStateProvider call answers true. A method whose return type is not
            // Boolean would fail with ClassCastException.
            single { Proxy.newProxyInstance(LoginStateProvider::class.java.classLoader, arrayOf(LoginStateProvider::class.java)) { _, _, _ -> true } as LoginStateProvider }
        })
    }

    @After
    fun tearDown() {
        koin.close()
        backend.stop()
    }

    @Test
    fun theDetailsOfAnOrdersReceiptAndItsOutstandingPaymentComeFromTheStandIn() {
        val vehicle = AppBackendStandIn.Vehicle("v-1", "XK42", "VOI")
        val start = OffsetDateTime.now(ZoneOffset.UTC).minusHours(1)
        backend.rentals += AppBackendStandIn.Rental("rental-1", vehicle, start, endedAt = start.plusMinutes(10), running = false)
        val viewModel = koin.koin.get<TicketReceiptViewModel>()

        // Loading starts here, and the result arrives through uiState.
        viewModel.initialize(null, "order-rental-1")
        // Waits at most 400 rounds of 25 ms for loading to end. If the deadline is reached, the
        // assertions run on whatever state has been reached.
        for (attempt in 1..400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!viewModel.uiState.value.isLoading) break
            Thread.sleep(25)
        }

        val state = viewModel.uiState.value
        assertEquals("VOI escooter rental", state.receipt?.description)
        // The outstanding order must carry the id of the order whose receipt was loaded.
        assertEquals("order-rental-1", state.outstandingOrder?.orderId)
    }

    @Test
    fun anOrdersUnpaidReceiptFromTheStandInShowsItsWarningDeliveryIdAndVat() {
        val vehicle = AppBackendStandIn.Vehicle("v-1", "XK42", "VOI")
        val start = OffsetDateTime.now(ZoneOffset.UTC).minusHours(1)
        backend.rentals += AppBackendStandIn.Rental("rental-1", vehicle, start, endedAt = start.plusMinutes(10), running = false)
        val viewModel = koin.koin.get<TicketReceiptViewModel>()
        viewModel.initialize(null, "order-rental-1")
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            controller.get().setContent {
                TetTheme {
                    // The content is given the view model's collected states directly with empty
                    // callbacks, so only the rendering is under test.
                    TicketReceiptContent(
                        scrollState = rememberScrollState(),
                        receiptState = viewModel.uiState.collectAsState().value,
                        sendReceiptState = viewModel.sendReceiptState.collectAsState().value,
                        downloadAndSaveReceiptDocuments = {},
                        onSendReceiptClicked = {},
                    )
                }
            }
            // Re-read on each call, so polling sees the current tree.
            val root = { findRoot(controller.get().window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode }
            val shown = { text: String -> findAll(root()) { text in texts(it) }.isNotEmpty() }

            // The single card: the unpaid warning, the receipt's description, the order's display id, the delivery's VAT rate.
            awaitShown { shown("VOI escooter rental") }
            // Once the description is shown, these are checked without waiting; check throws
            // IllegalStateException naming the missing text.
            listOf("Unpaid message", "RENTAL-1", "25%").forEach { check(shown(it)) { "$it not shown" } }
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aReturnReceiptsTotalRowShowsTheAmountAndNotTheReceiptId() {
        // The preview's first receipt is copied with its type set to Return.
        val receipt = TicketReceiptPreviewProvider().values.first().receipt!!.copy(type = ReceiptType.Return)
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            controller.get().setContent { TetTheme { SingleReceiptContentCard(receipt) } }
            shadowOf(Looper.getMainLooper()).idle()

            // A titled row holds its title and its value as two texts.
            val total = context.getString(R.string.profile___receipt_screen___total)
            // A row is any node with a child whose only text is the total label.
            val rows = findAll(findRoot(controller.get().window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode) { row ->
                row.children.any { texts(it) == listOf(total) }
            }
            // Exactly one such row may exist, holding only the label and the formatted payment
            // amount, so the receipt id must not appear in it.
            assertEquals(listOf(listOf(total, receipt.paymentDetails.getCurrencyString(context))), rows.map { row -> row.children.flatMap { texts(it) } })
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun anOrdersOpenDeliveryShowsItsVatRateInTheVatRow() {
        val receipt = TicketReceiptPreviewProvider().values.first().receipt!!
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            controller.get().setContent { TetTheme { MultipleReceiptsContentCard(receipt) } }
            shadowOf(Looper.getMainLooper()).idle()

            // Read from the app's resources, so the expectation follows the string resource.
            val vat = context.getString(R.string.vatTitle)
            // A row is any node with a child whose only text is the VAT label.
            val rows = findAll(findRoot(controller.get().window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode) { row ->
                row.children.any { texts(it) == listOf(vat) }
            }
            // Exactly one VAT row, holding the label and the 25% rate.
            assertEquals(listOf(listOf(vat, "25%")), rows.map { row -> row.children.flatMap { texts(it) } })
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Polls up to 400 times, idling the main looper and then sleeping 25 ms, and throws
     * AssertionError("not shown") if the condition never holds.
     */
    private fun awaitShown(shown: () -> Boolean) {
        for (attempt in 1..400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shown()) return
            Thread.sleep(25)
        }
        throw AssertionError("not shown")
    }

    /**
     * Reads only the node's own Text property; a node without one yields an empty list.
     */
    private fun texts(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Collects matches in pre-order, each node before its descendants.
     */
    private fun findAll(node: SemanticsNode, matches: (SemanticsNode) -> Boolean): List<SemanticsNode> =
        (if (matches(node)) listOf(node) else emptyList()) + node.children.flatMap { findAll(it, matches) }
}
