/*
 * Builds the nested navigation graph for ticket history under TicketRoute.TicketHistory, starting
 * at the history list. The list screen opens receipt or ticket details by pushing typed
 * TicketHistoryDirection routes. The ticket details screen can go on to a receipt, and the receipt
 * screen can send the user to email confirmation in the profile flow. Each details destination
 * reads its id back from the typed route on its back stack entry.
 */
package ticket.history

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation
import androidx.navigation.toRoute
import no.calvadex.app.feature.bottomnavigation.bottomNavComposable
import no.calvadex.app.feature.profile.main.MfaFlowOrigin
import no.calvadex.app.feature.profile.main.ProfileRoute
import no.calvadex.app.feature.profile.tickethistory.receipt.ticket.ReceiptDetailsScreen
import no.calvadex.app.feature.profile.tickethistory.tickets.details.TicketDetailsScreen
import ticket.screen.TicketRoute

fun NavGraphBuilder.historyGraph(navController: NavHostController) =
    navigation<TicketRoute.TicketHistory>(
        startDestination = TicketHistoryDirection.TicketHistory,
    ) {
        addHistoryDestinations(
            navController = navController,
        )
    }

private fun NavGraphBuilder.addHistoryDestinations(
    navController: NavHostController,
) {
    // Ids clicked in the list are wrapped in their direction routes and pushed, so going back
    // returns to the list.
    bottomNavComposable<TicketHistoryDirection.TicketHistory> {
        TicketHistoryEntryScreen(
            navHostController = navController,
            onReceiptClicked = {
                navController.navigate(TicketHistoryDirection.ReceiptDetails(it))
            },
            onTicketClicked = {
                navController.navigate(TicketHistoryDirection.TicketDetailsHistory(it))
            },
        )
    }

    bottomNavComposable<TicketHistoryDirection.TicketDetailsHistory> { backStackEntry ->
        val ticketId = backStackEntry.toRoute<TicketHistoryDirection.TicketDetailsHistory>().ticketId

        TicketDetailsScreen(
            ticketId = ticketId,
            navHostController = navController,
            onNavigateToReceipt = {
                navController.navigate(TicketHistoryDirection.ReceiptDetails(it))
            },
            onRepeatPurchase = { _ ->
            },
        )
    }

    // Back pops the receipt off the stack. An email check is routed to ConfirmEmail with only the
    // phone number, marked as coming from this graph, not cancellable, and set to return here on
    // success.
    bottomNavComposable<TicketHistoryDirection.ReceiptDetails> { backStackEntry ->
        ReceiptDetailsScreen(
            onBackPressed = { navController.popBackStack() },
            onVerifyEmailRequired = { phoneNumber ->
                navController.navigate(
                    ProfileRoute.ConfirmEmail(
                        origin = MfaFlowOrigin.HISTORY_GRAPH,
                        allowCancel = false,
                        isNewProfile = false,
                        email = null,
                        phoneNumber = phoneNumber,
                        sessionId = null,
                        navigateBackOnSuccess = true,
                        isUpdatingRefreshToken = false,
                    ),
                )
            },
            navController = navController,
            null,
            orderId = backStackEntry.toRoute<TicketHistoryDirection.ReceiptDetails>().orderId,
        )
    }
}
