/*
 * Shows one ticket's details in its own activity. It reads the ticket identifier from the
 * launching intent and hosts a Compose navigation graph that starts at the ticket details
 * destination. Callbacks from that screen navigate on the same NavController to receipt details,
 * the ticket history graph or notification settings. Leaving the details screen finishes the
 * activity. Callers must put the identifier as a string extra under the companion's key before
 * launch.
 */
package no.calvadex.app.feature.travel.details

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import no.calvadex.app.BaseActivity
import no.calvadex.app.common.extensions.getActivity
import no.calvadex.app.feature.profile.main.ProfileRoute
import no.calvadex.app.feature.profile.notifications.NotificationCategory
import no.calvadex.app.feature.profile.notifications.parseCategory
import no.calvadex.app.feature.profile.notifications.NotificationOrigin
import no.calvadex.app.feature.profile.notifications.NotificationSettingsScreen
import no.calvadex.app.feature.profile.notifications.parseSource
import no.calvadex.app.feature.tickettab.ticketdetails.TicketDetailsScreen
import app.navigation.tet.addComposableWithTypeMap
import no.renbeto.ds.themes.TetTheme
import ticket.history.TicketHistoryDirection
import ticket.history.historyGraph
import ticket.screen.TicketRoute

class TravelDetailsTicketDetailsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        // Read once in onCreate. Null extras, a missing key or a non-string value all give null,
        // which leaves the content empty (see the check below).
        val ticketIc = extras?.getString(TICKET_IC_EXTRA)

        setContent {
            TetTheme {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The graph is built only when an identifier exists. A missing extra shows no
                    // error and does not finish, so the activity stays open with a blank column.
                    if (ticketIc != null) {
                        // rememberNavController keeps one controller across recompositions. That
                        // instance is shared by every destination and by historyGraph, so
                        // receipts, history and settings all push onto one back stack above the
                        // details screen.
                        val navController = rememberNavController()

                        NavHost(
                            navController = navController,
                            startDestination = TicketRoute.TicketDetails(ticketIc),
                            modifier = Modifier,
                            builder = {
                                addComposableWithTypeMap<TicketRoute.TicketDetails> {
                                    // onPopNavigation finishes the hosting activity rather than
                                    // popping, since details is the start destination and has
                                    // nothing below it. onShowNotifications sends source
                                    // "TicketList" and feature "All" as plain strings, which the
                                    // settings destination decodes again below.
                                    TicketDetailsScreen(
                                        navController = navController,
                                        onPopNavigation = {
                                            this@TravelDetailsTicketDetailsActivity.getActivity().finish()
                                        },
                                        onShowReceipt = {
                                            navController.navigate(
                                                route = TicketHistoryDirection.ReceiptDetails(it),
                                            )
                                        },
                                        onShowReceipts = {
                                            navController.navigate(TicketRoute.TicketHistory)
                                        },
                                        onShowNotifications = {
                                            val route = "TicketList"

                                            navController.navigate(
                                                route = ProfileRoute.NotificationsSettings(
                                                    source = route,
                                                    feature = "All",
                                                ),
                                            )
                                        },
                                        ticketId = ticketIc,
                                    )
                                }

                                // Destination for the ticket list navigation started from the ticket details screen
                                addComposableWithTypeMap<ProfileRoute.NotificationsSettings> { backStackEntry ->
                                    val source = parseSource(
                                        backStackEntry.toRoute<ProfileRoute.NotificationsSettings>().source,
                                        NotificationOrigin.TicketList,
                                    )
                                    // The route is decoded once per field. parseSource and
                                    // parseCategory each get a fallback, TicketList and All, used
                                    // when the string in the route does not match.
                                    val category = parseCategory(
                                        backStackEntry.toRoute<ProfileRoute.NotificationsSettings>().feature,
                                        NotificationCategory.All,
                                    )
                                    // The settings screen is pushed above the details entry, so
                                    // backing out of it normally returns to ticket details rather
                                    // than closing the activity.
                                    NotificationSettingsScreen(
                                        onNavigateBack = {
                                            // Internal screen, use in-app back navigation
                                            if (navController.popBackStack().not()) {
                                                // popBackStack returns false when nothing was
                                                // popped. Finishing then avoids leaving the activity
                                                // with an empty NavHost.
                                                finish()
                                            }
                                        },
                                        notificationSettingsSource = source,
                                        notificationCategoryFeatures = category,
                                    )
                                }

                                // Register the ticket history graph
                                historyGraph(
                                    navController = navController,
                                )
                            },
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Key used when launching this activity. Its value is read with getString, so it must be
         * stored as a String.
         */
        const val TICKET_IC_EXTRA = "TICKET_IC"
    }
}
