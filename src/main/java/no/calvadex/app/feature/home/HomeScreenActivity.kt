package no.calvadex.app.feature.home

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import no.calvadex.app.AppResources
import no.calvadex.app.BaseActivity
import no.calvadex.app.feature.bottomnavigation.BottomNavigationTab
import no.calvadex.app.feature.bottomnavigation.bottomNavComposable
import no.calvadex.app.feature.bottomnavigation.getTabForDestination
import no.calvadex.app.feature.bottomnavigation.navigateToTopLevelRoute
import no.calvadex.app.feature.bottomnavigation.toHomeRoute
import no.calvadex.app.feature.profile.main.ProfileScreen
import no.calvadex.app.feature.tickettab.ticketlist.TicketListScreen
import no.renbeto.ds.themes.TetTheme

/**
 * The current app's main screen: the three home tabs (travel, ticket, profile) under a bottom bar. Each tab's
 * graph joins its destination here as the tab comes into the build.
 */
class HomeScreenActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TetTheme {
                val homeNavController = rememberNavController()
                val currentEntry by homeNavController.currentBackStackEntryAsState()
                val selectedTab = currentEntry?.destination?.let { getTabForDestination(it) }
                Scaffold(
                    bottomBar = {
                        NavigationBar {
                            BottomNavigationTab.entries.forEach { tab ->
                                val (icon, title) = when (tab) {
                                    BottomNavigationTab.Travel -> AppResources.Dimens.travelTab to AppResources.Strings.travelTab
                                    BottomNavigationTab.Ticket -> AppResources.Dimens.ticketTab to AppResources.Strings.ticketTab
                                    BottomNavigationTab.Profile -> AppResources.Dimens.profileTab to AppResources.Strings.profileTab
                                }
                                NavigationBarItem(
                                    selected = selectedTab == tab,
                                    onClick = { homeNavController.navigateToTopLevelRoute(tab.toHomeRoute()) },
                                    icon = { Icon(painterResource(icon), contentDescription = null) },
                                    label = { Text(stringResource(title)) },
                                )
                            }
                        }
                    },
                ) { padding ->
                    NavHost(homeNavController, startDestination = HomeRoute.TravelTab, modifier = Modifier.padding(padding)) {
                        bottomNavComposable<HomeRoute.TravelTab> {}
                        bottomNavComposable<HomeRoute.TicketTab> { TicketListScreen(homeNavController) }
                        bottomNavComposable<HomeRoute.ProfileTab> {
                            // The MFA nudge's handler: nothing sets showMfaNudge, so the nudge does not show
                            ProfileScreen(homeNavController, onClickMfaNudge = { _, _ -> })
                        }
                    }
                }
            }
        }
    }
}
