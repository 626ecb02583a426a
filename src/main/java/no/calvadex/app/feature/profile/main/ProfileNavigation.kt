package no.calvadex.app.feature.profile.main

import android.content.Context
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import no.calvadex.app.AppResources
import no.calvadex.app.feature.bottomnavigation.bottomNavComposable
import no.calvadex.app.feature.home.HomeRoute
import no.calvadex.app.feature.home.LocalRootNavigator
import no.calvadex.app.feature.profile.help.HelpAndContactScreen
import no.calvadex.app.feature.profile.pickup.PickupCodeScreen
import no.calvadex.app.feature.profile.settings.YourSettingsScreen
import no.calvadex.app.feature.profile.welmevik.WelmeVikScreen
import ticket.screen.TicketRoute

/**
 * Registers every destination reachable from the profile tab. Screens navigate within the tab
 * through navHostController, and only the MFA setup entry points use the root navigator. The
 * context is captured at registration time to resolve the user messages passed between screens.
 */
fun NavGraphBuilder.profileTabNavigation(
    navHostController: NavHostController,
    context: Context,
    deepLinks: List<NavDeepLink> = emptyList(),
) {
    // Nested graph for the profile tab. Navigating to HomeRoute.ProfileTab opens Main first.
    navigation<HomeRoute.ProfileTab>(startDestination = ProfileRoute.Main) {
        // Profile main screen
        bottomNavComposable<ProfileRoute.Main> {
            // Routes to CreatePassword go through the root navigator because that destination is
            // not registered in this tab graph. All other routes use navHostController.
            val rootNavController = LocalRootNavigator.current

            ProfileScreen(
                navHostController,
                onClickMfaNudge = { phone, email ->
                    rootNavController.navigate(
                        CreatePasswordRoute.CreatePassword(
                            origin = MfaFlowOrigin.USER_PROFILE_MFA_NUDGE,
                            phoneNumber = phone,
                            email = email,
                            isNewProfile = false,
                            isUpdatingRefreshToken = false,
                            nextScreenUserMessage =
                                context.getString(
                                    AppResources.StringIds.stringIdVh,
                                ),
                        ),
                    )
                },
            )
        }

        bottomNavComposable<ProfileRoute.Settings> {
            YourSettingsScreen(navHostController = navHostController)
        }

        bottomNavComposable<ProfileRoute.HelpContact> {
            HelpAndContactScreen(
                navHostController = navHostController,
            )
        }

        bottomNavComposable<ProfileRoute.WelmeVik> {
            WelmeVikScreen(
                onNavigateBack = { navHostController.popBackStack() },
            )
        }

        bottomNavComposable<TicketRoute.Pickup> {
            // The pickup code comes from the route's typed arguments, so each Pickup entry shows
            // the code it was opened with.
            val pickupCode = it.toRoute<TicketRoute.Pickup>().pickupCode
            PickupCodeScreen(
                onNavigateBack = { navHostController.popBackStack() },
                ticketId = pickupCode,
            )
        }
    }
}
