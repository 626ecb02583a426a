/*
 * Draws the home screen's three-tab bottom bar (travel, ticket, profile) and passes the tapped
 * tab's HomeRoute to onNavigate, leaving the navigation itself to the caller. Which tab is
 * highlighted comes from homeNavController's current back stack entry, read as Compose state so
 * the bar recomposes after each navigation. The travel icon variant instead follows the view
 * model's selectedTab flow. The profile icon shows a badge while showProfileBadge is true.
 */
package no.calvadex.app.feature.home

import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import no.calvadex.app.AppResources
import no.calvadex.app.feature.bottomnavigation.BottomNavigationTab
import no.calvadex.app.feature.bottomnavigation.BottomNavigationViewModel
import no.renbeto.ds.themes.TetTheme

@Composable
fun BottomNavbar(
	homeNavController: NavHostController,
	showProfileBadge: Boolean,
	viewModel: BottomNavigationViewModel,
	onNavigate: (HomeRoute) -> Unit,
) {
	// One theme-based colour set is shared by all three items, so selected and unselected tabs
	// look alike across the bar.
	val itemColors =
		NavigationBarItemDefaults.colors(
			selectedIconColor = TetTheme.colors.navigation.selected,
			selectedTextColor = TetTheme.colors.navigation.selected,
			indicatorColor = TetTheme.colors.navigation.indicator,
			unselectedIconColor = TetTheme.colors.navigation.unselected,
			unselectedTextColor = TetTheme.colors.navigation.unselected,
		)
	val selectedTabState by viewModel.selectedTab.collectAsState()
	// Read as state, so every back stack change recomposes the bar; before any entry exists this
	// is null and no tab is selected.
	val currentNavBackStackEntry by homeNavController.currentBackStackEntryAsState()
	val currentDestination = currentNavBackStackEntry?.destination
	NavigationBar(
		modifier =
			Modifier.semantics(mergeDescendants = false) {
				// Groups the items so accessibility traversal visits them together, ordered among
				// themselves by traversalIndex.
				isTraversalGroup = true
			},
		containerColor = TetTheme.colors.background.navigationBar,
	) {
		// Selected when the current destination or any parent graph in its hierarchy has the
		// TravelTab route, so screens nested under the tab keep it highlighted; == true turns a
		// null destination into false.
		NavigationBarItem(
			selected =
				currentDestination
					?.hierarchy
					?.any { destination -> destination.hasRoute<HomeRoute.TravelTab>() } == true,
			onClick = {
				onNavigate(HomeRoute.TravelTab)
			},
			icon = {
				Icon(
					painter =
						painterResource(
							if (selectedTabState == BottomNavigationTab.Travel) {
								// Here the filled icon follows the view model's selected tab
								// rather than the back stack, so it is decided apart from the
								// selected flag above.
								AppResources.Dimens.travelTabSelected
							} else {
								AppResources.Dimens.travelTab
							},
						),
					contentDescription = null,
				)
			},
			modifier =
				Modifier.semantics(mergeDescendants = false) {
					// All three items use the same traversalIndex of 4.0f.
					traversalIndex = 4.0f
				},
			label = { Text(text = stringResource(AppResources.Strings.travelTab)) },
			colors = itemColors,
		)
		// Computed once and used for both the highlight and the icon, so the two always agree for
		// this tab.
		val isTicketSelected =
			currentDestination
				?.hierarchy
				?.any { destination -> destination.hasRoute<HomeRoute.TicketTab>() } == true
		NavigationBarItem(
			selected = isTicketSelected,
			onClick = {
				onNavigate(HomeRoute.TicketTab)
			},
			icon = {
				Icon(
					painter =
						painterResource(
							if (isTicketSelected) {
								AppResources.Dimens.ticketTabSelected
							} else {
								AppResources.Dimens.ticketTab
							},
						),
					contentDescription = null,
				)
			},
			modifier =
				Modifier.semantics(mergeDescendants = false) {
					traversalIndex = 4.0f
				},
			label = { Text(text = stringResource(AppResources.Strings.ticketTab)) },
			colors = itemColors,
		)
		val isProfileSelected =
			currentDestination?.hierarchy?.any { destination -> destination.hasRoute<HomeRoute.ProfileTab>() } == true
		NavigationBarItem(
			selected = isProfileSelected,
			onClick = {
				onNavigate(HomeRoute.ProfileTab)
			},
			icon = {
				BadgedBox(
					badge = {
						if (showProfileBadge) {
							// The badge is composed only when showProfileBadge is true; otherwise
							// BadgedBox shows just the icon.
							Badge(containerColor = colorResource(AppResources.ResourceIdsGroupThree.profileBadge))
						}
					},
				) {
					Icon(
						painter =
							painterResource(
								if (isProfileSelected) {
									AppResources.Dimens.profileTabSelected
								} else {
									AppResources.Dimens.profileTab
								},
							),
						contentDescription = null,
					)
				}
			},
			modifier =
				Modifier.semantics(mergeDescendants = false) {
					traversalIndex = 4.0f
				},
			label = { Text(text = stringResource(AppResources.Strings.profileTab)) },
			colors = itemColors,
		)
	}
}
