/*
 * Drives the ticket history view model and its pager against the AppBackendStandIn server, using
 * an isolated Koin application that is closed after each test. One test collects the view model's
 * paged items into a PagingDataPresenter on the main dispatcher. It polls the looper until the
 * refresh finishes and checks the order of month headers and tickets. The other test calls
 * TicketHistoryPager.load directly, feeding each page's nextKey into the next Append until the key
 * is null. It then checks how three tickets split into pages.
 */
package no.calvadex.app.feature.profile.tickethistory.tickets.list

import android.os.Looper
import androidx.paging.LoadState
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.paging.PagingSource
import appbackend.AppBackendStandIn
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.ticketV2.TicketOptionsRepository
import no.calvadex.lib.data.ticketV2.model.ProductHistoryEntry
import no.calvadex.lib.data.ticketV2.model.ProductHistoryTicket
import no.calvadex.lib.data.ticketV2.ticketModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TicketsListHistoryViewModelTest {
    private val backend = AppBackendStandIn(0).start()
    private val koin = koinApplication {
        modules(ticketModule, module { single<GraphqlClient> { StandInGraphqlClient(backend.port) } })
    }
    private val now = OffsetDateTime.now(ZoneOffset.UTC)

    @After
    fun tearDown() {
        koin.close()
        backend.stop()
    }

    /**
     * Each ticket is valid for one hour, ending the given number of days before the now captured
     * when the test instance is built.
     */
    private fun holdTicket(id: String, name: String, expiredDaysAgo: Long) {
        val end = now.minusDays(expiredDaysAgo)
        backend.tickets += AppBackendStandIn.HeldTicket(id, name, listOf("RUT:FareZone:4"), end.minusHours(1), end)
    }

    @Test
    fun theStandInsPastTicketsAreListedLatestFirstUnderTheirMonth() {
        holdTicket("t-old", "Single ticket", expiredDaysAgo = 70)
        holdTicket("t-new", "Day ticket", expiredDaysAgo = 1)
        val viewModel = TicketsListHistoryViewModel(koin.koin.get<TicketOptionsRepository>())
        // Events are ignored; the presenter is read only through its size, loadStateFlow and
        // snapshot.
        val presenter = object : PagingDataPresenter<TicketHistoryListItem>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<TicketHistoryListItem>) = Unit
        }
        // collectLatest cancels the previous collectFrom when a new PagingData is emitted, so the
        // presenter always follows the latest one.
        val collecting = GlobalScope.launch(Dispatchers.Main) { viewModel.uiState.value.itemsFlow.collectLatest(presenter::collectFrom) }
        for (attempt in 1..200) {
            shadowOf(Looper.getMainLooper()).idle()
            // loadStateFlow.value is null before the first load, so the check stays false until a
            // refresh has completed with at least one item.
            if (presenter.loadStateFlow.value?.refresh is LoadState.NotLoading && presenter.size > 0) break
            Thread.sleep(25)
        }
        collecting.cancel()

        val rows = presenter.snapshot().items.map {
            when (it) {
                is TicketHistoryListItem.HeaderItem -> "header"
                is TicketHistoryListItem.ProductHistoryItem -> (it.item as ProductHistoryTicket).ticketTypeName
            }
        }
        // Tickets that ended 70 and 1 days ago are 69 days apart, so they always fall in different
        // months and each gets its own header, newest first.
        assertEquals(listOf("header", "Day ticket", "header", "Single ticket"), rows)
    }

    @Test
    fun pagingEndsWithTheFirstEmptyPageAfterTheLastEntrysCursor() {
        listOf("t-1" to 3L, "t-2" to 2L, "t-3" to 1L).forEach { (id, days) -> holdTicket(id, "Single ticket", days) }
        val pager = TicketHistoryPager(koin.koin.get<TicketOptionsRepository>())

        val pages = mutableListOf<List<String>>()
        var key: String? = null
        do {
            // The first call is a Refresh with no key and later ones Append from the previous
            // nextKey, each asking for 2 entries with placeholders off.
            val params = if (key == null) PagingSource.LoadParams.Refresh<String>(null, 2, false) else PagingSource.LoadParams.Append(key, 2, false)
            // The cast throws if the pager returns LoadResult.Error, which fails the test at that
            // point.
            val page = runBlocking { pager.load(params) } as PagingSource.LoadResult.Page<String, ProductHistoryEntry>
            pages += page.data.map { it.id }
            key = page.nextKey
        } while (key != null)

        // Three tickets with a page size of 2 give pages of 2, 1 and 0 entries: the partial page
        // still carries a nextKey, and only the empty page ends the loop.
        assertEquals(listOf(listOf("t-3", "t-2"), listOf("t-1"), emptyList()), pages)
    }
}
