/*
 * Builds the ticket tab's nested navigation graph, registered under HomeRoute.TicketTab with
 * TicketRoute.Main as its start. Each type-safe route is added with bottomNavComposable and bound
 * to a private composable. That composable reads the route's arguments from the back stack entry
 * with toRoute and gives the screen its navigation callbacks. The callbacks are small
 * NavHostController extensions that either pop the back stack or push another route. The history,
 * payment methods, reis and survey subgraphs are added into the same nested graph.
 */
package ticket.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import feedback.addTicketSurveyGraph
import no.calvadex.app.feature.bottomnavigation.bottomNavComposable
import no.calvadex.app.feature.home.HomeRoute
import no.calvadex.app.feature.profile.main.ProfileRoute
import no.calvadex.app.feature.profile.notifications.NotificationCategory
import no.calvadex.app.feature.profile.notifications.parseCategory
import no.calvadex.app.feature.profile.notifications.NotificationOrigin
import no.calvadex.app.feature.profile.notifications.NotificationSettingsScreen
import no.calvadex.app.feature.profile.notifications.parseSource
import no.calvadex.app.feature.profile.paymentmethods.paymentMethodsGraph
import no.calvadex.app.feature.profile.pickup.PickupCodeScreen
import no.calvadex.app.feature.tickettab.main.TicketScreen
import no.calvadex.app.feature.tickettab.main.quickpurchase.QuickPurchaseSeeAllScreen
import no.calvadex.app.feature.tickettab.reis.reisGraph
import no.calvadex.app.feature.tickettab.ticketdetails.TicketDetailsScreen
import no.calvadex.app.feature.tickettab.ticketlist.TicketListScreen
import ticket.history.TicketHistoryDirection
import ticket.history.historyGraph

fun NavGraphBuilder.ticketTabNavigation(navHostController: NavHostController) {
    navigation(
        startDestination = TicketRoute.Main,
        route = HomeRoute.TicketTab::class,
    ) {
        // Here this is the builder of the nested graph, so every destination and subgraph added
        // below sits inside the ticket tab rather than the outer graph.
        addTicketTabDestinations(navHostController, this)
    }
}

private fun addTicketTabDestinations(
    navHostController: NavHostController,
    navGraphBuilder: NavGraphBuilder,
) {
    with(navGraphBuilder) {
        bottomNavComposable<TicketRoute.Main> {
            ticketTabScreenDestination(navHostController, it)
        }
        bottomNavComposable<TicketRoute.Pickup> {
            ticketPickupDestination(navHostController, it)
        }
        bottomNavComposable<TicketRoute.Tickets> {
            ticketListDestination(navHostController, it)
        }
        bottomNavComposable<TicketRoute.QuickPurchaseSeeAll> {
            quickPurchaseDestination(navHostController, it)
        }
        bottomNavComposable<TicketRoute.TicketDetails> {
            ticketDetailsDestination(navHostController, it)
        }
        // The notification settings screen is registered here under
        // ProfileRoute.NotificationsSettings, so navigateToTicketList can reach
        // it inside this tab.
        bottomNavComposable<ProfileRoute.NotificationsSettings> {
            ticketNotificationsDestination(navHostController, it)
        }
        // Each subgraph gets the same controller as the screens above, so its destinations
        // navigate on the same back stack.
        historyGraph(navHostController)
        paymentMethodsGraph(navHostController)
        reisGraph(navHostController)
        addTicketSurveyGraph(navHostController)
    }
}

@Composable
private fun AnimatedContentScope.quickPurchaseDestination(navController: NavHostController, backStackEntry: NavBackStackEntry) {
    // No route arguments are read, and the only callback pops back.
    QuickPurchaseSeeAllScreen(onNavigateBack = { navController.popBackFromQuickPurchase() })
}

@Composable
private fun AnimatedContentScope.ticketTabScreenDestination(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    TicketScreen(navController)
}

@Composable
private fun AnimatedContentScope.ticketDetailsDestination(navController: NavHostController, backStackEntry: NavBackStackEntry) {
    // toRoute decodes the entry's arguments into a TicketRoute.TicketDetails instance. Only
    // ticketId is passed on, and the screen also gets the controller for navigation it does
    // itself.
    val ticketId = backStackEntry.toRoute<TicketRoute.TicketDetails>().ticketId
    // By the bodies of the helpers: onShowReceipt sends the id it gets to
    // TicketHistoryDirection.ReceiptDetails as orderId. onShowReceipts pushes
    // TicketRoute.TicketHistory, and onShowNotifications pushes
    // ProfileRoute.NotificationsSettings.
    TicketDetailsScreen(
        navController = navController,
        onPopNavigation = { navController.popBackFromTicketDetails() },
        onShowReceipt = { navController.navigateToTicketDetails(it) },
        onShowReceipts = { navController.navigateToTicketTabRoot() },
        onShowNotifications = { navController.navigateToTicketList() },
        ticketId = ticketId,
    )
}

private fun NavHostController.navigateToTicketList() {
    // Both arguments travel as enum constant names in strings. ticketNotificationsDestination
    // turns them back into values with parseSource and parseCategory.
    navigate(
        ProfileRoute.NotificationsSettings(
            source = NotificationOrigin.TicketList.name,
            feature = NotificationCategory.All.name,
        ),
    )
}

private fun NavHostController.popBackFromQuickPurchase() {
    // Each popBackFrom helper pops just the top entry and names no destination, so the user
    // returns to whatever entry lies beneath.
    popBackStack()
}

private fun NavHostController.popBackFromTicketDetails() {
    popBackStack()
}

private fun NavHostController.navigateToTicketTabRoot() {
    navigate(
        TicketRoute.TicketHistory,
    )
}

private fun NavHostController.navigateToTicketDetails(orderId: String) {
    navigate(
        TicketHistoryDirection.ReceiptDetails(
            orderId = orderId,
        ),
    )
}

@Composable
private fun AnimatedContentScope.ticketNotificationsDestination(navController: NavHostController, backStackEntry: NavBackStackEntry) {
    // The defaults given here, TicketList and All, are the same values navigateToTicketList sends.
    val origin = parseSource(
        source = backStackEntry.toRoute<ProfileRoute.NotificationsSettings>().source,
        defaultValue = NotificationOrigin.TicketList,
    )
    val category = parseCategory(
        categoryString = backStackEntry.toRoute<ProfileRoute.NotificationsSettings>().feature,
        defaultValue = NotificationCategory.All,
    )
    NotificationSettingsScreen(
        onNavigateBack = { navController.popBackFromNotifications() },
        notificationSettingsSource = origin,
        notificationCategoryFeatures = category,
        modifier = Modifier.fillMaxSize(),
    )
}

private fun NavHostController.popBackFromNotifications() {
    popBackStack()
}

@Composable
private fun AnimatedContentScope.ticketPickupDestination(navController: NavHostController, backStackEntry: NavBackStackEntry) {
    // The route's pickupCode argument is handed to PickupCodeScreen as its ticketId parameter.
    val pickupCode = backStackEntry.toRoute<TicketRoute.Pickup>().pickupCode
    PickupCodeScreen(onNavigateBack = { navController.popBackFromPickup() }, ticketId = pickupCode)
}

private fun NavHostController.popBackFromPickup() {
    popBackStack()
}

@Composable
private fun AnimatedContentScope.ticketListDestination(navController: NavHostController, backStackEntry: NavBackStackEntry) {
    // TicketListScreen gets the whole controller and no callbacks, so where it navigates is
    // decided inside that screen, as with TicketScreen at Main.
    TicketListScreen(navController)
}
