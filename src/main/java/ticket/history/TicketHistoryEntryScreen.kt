/*
 * Shows a history screen under a top app bar, with tabs that switch between a receipts list and a
 * tickets list. The screen keeps the selected tab as remembered state that starts on Receipts. It
 * passes that MutableState down, so the tab row's callback writes to it and the next recomposition
 * picks which list to show. Item clicks are reduced to the item's id before they reach the
 * caller's callbacks.
 */
package ticket.history

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController

import app.tickethistory.TicketHistoryTabs

import no.calvadex.app.AppResources
import no.calvadex.app.feature.profile.tickethistory.receipt.list.ReceiptsListHistoryScreen
import no.calvadex.app.feature.profile.tickethistory.tickets.list.TicketsListHistoryScreen
import no.calvadex.lib.data.receipt.model.Receipt
import no.calvadex.lib.data.ticketV2.model.ProductHistoryTicket
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar

@Composable
fun TicketHistoryEntryScreen(
    navHostController: NavHostController,
    onReceiptClicked: (String) -> Unit,
    onTicketClicked: (String) -> Unit,
) {
    // remember keeps the choice only across recompositions; the tab goes back to Receipts when
    // this composable leaves the composition.
    val selectedTab = remember { mutableStateOf<TicketHistoryDirection>(TicketHistoryDirection.Receipts) }

    ColumnWithTopAppBar(
        modifier = Modifier.fillMaxSize(),
        navController = navHostController,
        title = stringResource(AppResources.StringIds.ticket_history_title),
    ) {
        TicketHistoryEntryContent(
            onReceiptClicked = onReceiptClicked,
            onTicketClicked = onTicketClicked,
            selectedTab = selectedTab,
        )
    }
}

@Composable
private fun TicketHistoryEntryContent(
    onReceiptClicked: (String) -> Unit,
    onTicketClicked: (String) -> Unit,
    selectedTab: MutableState<TicketHistoryDirection>,
) {
    TicketHistoryTabs(
        onTabSelected = { onTabSelected(selectedTab, it) },
        selectedChipItem = selectedTab.value,
    )

    Spacer(modifier = Modifier.height(dimensionResource(AppResources.ResourceIdsF.ticket_history_tabs_spacing)))

    // Reading selectedTab.value here makes a tab change recompose this content and swap the list.
    // Any other TicketHistoryDirection value shows nothing below the tabs.
    when (selectedTab.value) {
        TicketHistoryDirection.Receipts ->
            ReceiptsListHistoryScreen(
                onNavigateToReceipt = { onReceiptItemClick(onReceiptClicked, it) },
            )
        TicketHistoryDirection.Tickets ->
            TicketsListHistoryScreen(
                onClick = { onTicketItemClick(onTicketClicked, it) },
            )
        else -> {}
    }
}

/**
 * Writing the state is what starts the recomposition that swaps the lists.
 */
private fun onTabSelected(selectedTab: MutableState<TicketHistoryDirection>, tab: TicketHistoryDirection) {
    selectedTab.value = tab
}

/**
 * Only the receipt's id leaves this screen; the Receipt object itself is not passed on.
 */
private fun onReceiptItemClick(onReceiptClicked: (String) -> Unit, receipt: Receipt) {
    onReceiptClicked(receipt.id)
}

/**
 * Only the ticket's id is forwarded to the caller, just as for receipts.
 */
private fun onTicketItemClick(onTicketClicked: (String) -> Unit, ticket: ProductHistoryTicket) {
    onTicketClicked(ticket.id)
}
