/*
 * Registers a nested developer-settings navigation graph on a NavGraphBuilder, entered through the
 * DeveloperSettingsRoute.Graph route and opening on DeveloperSettingsRoute.Main.
 * registerDeveloperSettingsGraph creates the nested graph and hands the filling of it to
 * addDeveloperSettingsRoutes, which adds one composable destination per route type. Every
 * destination gets the same four 400 ms horizontal slide transitions, so forward navigation pushes
 * screens in from the right and back navigation reverses the motion. The one NavHostController
 * passed in is shared by all screens, either handed over directly or wrapped in a popBackStack
 * callback, so they all act on the same back stack.
 */
package app.nav.animation

import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import app.devsettings.fabtest.TestFeatureScreen
import haptics.DeveloperSettingsHapticsScreen
import Q5.DeveloperSettingsMapboxStyleScreen
import refreshtoken.RefreshTokenScreen
import dalrolin.DeveloperSettingsDalroLinLogScreen
import no.calvadex.app.feature.profile.developersettings.ageverification.AgeVerificationMockScreen
import no.calvadex.app.feature.profile.developersettings.flag.FeatureFlagScreen
import no.calvadex.app.feature.profile.developersettings.testparkingpicture.TestParkingPictureScreen
import no.calvadex.app.feature.profile.developersettings.testpush.SendTestPushScreen
import no.calvadex.app.feature.profile.developersettings.userpreferences.DeveloperSettingsUserPreferencesScreen

/**
 * Call this on the host's NavGraphBuilder with the controller that drives that host, because the
 * screens navigate and pop on it; a different controller would act on a different back stack.
 */
fun NavGraphBuilder.registerDeveloperSettingsGraph(
    navHostController: NavHostController,
) {
    // Navigating to the Graph type opens the start destination, so Main must stay registered
    // inside this block; the route types act as type-safe keys, which Navigation Compose requires
    // to be serializable.
    navigation<DeveloperSettingsRoute.Graph>(
        startDestination = DeveloperSettingsRoute.Main,
    ) {
        // The same controller is passed down so every screen below works on the back stack of the
        // host this graph was built into.
        addDeveloperSettingsRoutes(navHostController)
    }
}

/**
 * File-private helper called only from registerDeveloperSettingsGraph; each composable<T> block
 * maps one route type to one screen, so adding a screen means adding a route type and a matching
 * block here.
 */
private fun NavGraphBuilder.addDeveloperSettingsRoutes(navController: NavHostController) {
    // Offsets are in pixels of the screen's own width: on a 1080 px wide screen, enter starts this
    // screen at x = 1080 and slides it to 0, while exit moves it from 0 to -1080, both over 400
    // ms; pop enter starts at -1080 and pop exit ends at 1080, mirroring the forward motion when
    // going back. The back-stack entry is ignored (_), so Main reads no route arguments.
    composable<DeveloperSettingsRoute.Main>(
        enterTransition = { slideInHorizontally(tween(400), initialOffsetX = { fullWidth -> fullWidth }) },
        exitTransition = { slideOutHorizontally(tween(400), targetOffsetX = { fullWidth -> -fullWidth }) },
        popEnterTransition = { slideInHorizontally(tween(400), initialOffsetX = { fullWidth -> -fullWidth }) },
        popExitTransition = { slideOutHorizontally(tween(400), targetOffsetX = { fullWidth -> fullWidth }) },
    ) { _ ->
        MapTappableHandler(navController = navController)
    }

    // FeatureFlagScreen receives the full controller, so it can navigate onward or pop by itself.
    composable<DeveloperSettingsRoute.FeatureFlag>(
        enterTransition = { slideInHorizontally(tween(400), initialOffsetX = { fullWidth -> fullWidth }) },
        exitTransition = { slideOutHorizontally(tween(400), targetOffsetX = { fullWidth -> -fullWidth }) },
        popEnterTransition = { slideInHorizontally(tween(400), initialOffsetX = { fullWidth -> -fullWidth }) },
        popExitTransition = { slideOutHorizontally(tween(400), targetOffsetX = { fullWidth -> fullWidth }) },
    ) { _ ->
        FeatureFlagScreen(navController = navController)
    }

    // The route type, not its name, picks the screen: SegmentationLog opens
    // DeveloperSettingsDalroLinLogScreen.
    composable<DeveloperSettingsRoute.SegmentationLog>(
        enterTransition = { slideInHorizontally(tween(400), initialOffsetX = { fullWidth -> fullWidth }) },
        exitTransition = { slideOutHorizontally(tween(400), targetOffsetX = { fullWidth -> -fullWidth }) },
        popEnterTransition = { slideInHorizontally(tween(400), initialOffsetX = { fullWidth -> -fullWidth }) },
        popExitTransition = { slideOutHorizontally(tween(400), targetOffsetX = { fullWidth -> fullWidth }) },
    ) { _ ->
        DeveloperSettingsDalroLinLogScreen(navHostController = navController)
    }

    // Likewise MapboxUrl opens DeveloperSettingsMapboxStyleScreen, with the controller passed
    // under the parameter name navHostController.
    composable<DeveloperSettingsRoute.MapboxUrl>(
        enterTransition = { slideInHorizontally(tween(400), initialOffsetX = { fullWidth -> fullWidth }) },
        exitTransition = { slideOutHorizontally(tween(400), targetOffsetX = { fullWidth -> -fullWidth }) },
        popEnterTransition = { slideInHorizontally(tween(400), initialOffsetX = { fullWidth -> -fullWidth }) },
        popExitTransition = { slideOutHorizontally(tween(400), targetOffsetX = { fullWidth -> fullWidth }) },
    ) { _ ->
        DeveloperSettingsMapboxStyleScreen(navHostController = navController)
    }

    // From here on the content lambda drops the explicit _ and leaves the back-stack entry as an
    // unused implicit it, which has the same effect as above.
    composable<DeveloperSettingsRoute.Haptics>(
        enterTransition = { slideInHorizontally(tween(400), initialOffsetX = { fullWidth -> fullWidth }) },
        exitTransition = { slideOutHorizontally(tween(400), targetOffsetX = { fullWidth -> -fullWidth }) },
        popEnterTransition = { slideInHorizontally(tween(400), initialOffsetX = { fullWidth -> -fullWidth }) },
        popExitTransition = { slideOutHorizontally(tween(400), targetOffsetX = { fullWidth -> fullWidth }) },
    ) {
        DeveloperSettingsHapticsScreen(navHostController = navController)
    }

    // RefreshTokenScreen gets the shared controller like the screens above it.
    composable<DeveloperSettingsRoute.RefreshToken>(
        enterTransition = { slideInHorizontally(tween(400), initialOffsetX = { fullWidth -> fullWidth }) },
        exitTransition = { slideOutHorizontally(tween(400), targetOffsetX = { fullWidth -> -fullWidth }) },
        popEnterTransition = { slideInHorizontally(tween(400), initialOffsetX = { fullWidth -> -fullWidth }) },
        popExitTransition = { slideOutHorizontally(tween(400), targetOffsetX = { fullWidth -> fullWidth }) },
    ) {
        RefreshTokenScreen(navHostController = navController)
    }

    composable<DeveloperSettingsRoute.UserPreferences>(
        enterTransition = { slideInHorizontally(tween(400), initialOffsetX = { fullWidth -> fullWidth }) },
        exitTransition = { slideOutHorizontally(tween(400), targetOffsetX = { fullWidth -> -fullWidth }) },
        popEnterTransition = { slideInHorizontally(tween(400), initialOffsetX = { fullWidth -> -fullWidth }) },
        popExitTransition = { slideOutHorizontally(tween(400), targetOffsetX = { fullWidth -> fullWidth }) },
    ) {
        DeveloperSettingsUserPreferencesScreen(navHostController = navController)
    }

    composable<DeveloperSettingsRoute.TestFeatures>(
        enterTransition = { slideInHorizontally(tween(400), initialOffsetX = { fullWidth -> fullWidth }) },
        exitTransition = { slideOutHorizontally(tween(400), targetOffsetX = { fullWidth -> -fullWidth }) },
        popEnterTransition = { slideInHorizontally(tween(400), initialOffsetX = { fullWidth -> -fullWidth }) },
        popExitTransition = { slideOutHorizontally(tween(400), targetOffsetX = { fullWidth -> fullWidth }) },
    ) {
        TestFeatureScreen(navHostController = navController)
    }

    // Each block repeats the four transition lambdas, so changing the duration or direction means
    // editing every route here, or the screens will animate inconsistently.
    composable<DeveloperSettingsRoute.TestParkingPicture>(
        enterTransition = { slideInHorizontally(tween(400), initialOffsetX = { fullWidth -> fullWidth }) },
        exitTransition = { slideOutHorizontally(tween(400), targetOffsetX = { fullWidth -> -fullWidth }) },
        popEnterTransition = { slideInHorizontally(tween(400), initialOffsetX = { fullWidth -> -fullWidth }) },
        popExitTransition = { slideOutHorizontally(tween(400), targetOffsetX = { fullWidth -> fullWidth }) },
    ) {
        // The last three screens get only a back callback, not the controller, so their only
        // navigation from this graph is popping the shared controller's back stack.
        TestParkingPictureScreen(
            navigateBack = {
                navController.popBackStack()
            },
        )
    }

    composable<DeveloperSettingsRoute.SendTestPush>(
        enterTransition = { slideInHorizontally(tween(400), initialOffsetX = { fullWidth -> fullWidth }) },
        exitTransition = { slideOutHorizontally(tween(400), targetOffsetX = { fullWidth -> -fullWidth }) },
        popEnterTransition = { slideInHorizontally(tween(400), initialOffsetX = { fullWidth -> -fullWidth }) },
        popExitTransition = { slideOutHorizontally(tween(400), targetOffsetX = { fullWidth -> fullWidth }) },
    ) {
        // popBackStack returns a Boolean telling whether anything was popped; this callback
        // discards it.
        SendTestPushScreen(
            onCloseClicked = {
                navController.popBackStack()
            },
        )
    }

    composable<DeveloperSettingsRoute.AgeVerificationMock>(
        enterTransition = { slideInHorizontally(tween(400), initialOffsetX = { fullWidth -> fullWidth }) },
        exitTransition = { slideOutHorizontally(tween(400), targetOffsetX = { fullWidth -> -fullWidth }) },
        popEnterTransition = { slideInHorizontally(tween(400), initialOffsetX = { fullWidth -> -fullWidth }) },
        popExitTransition = { slideOutHorizontally(tween(400), targetOffsetX = { fullWidth -> fullWidth }) },
    ) {
        // Back navigation here is again a pop on the shared controller, so the screen returns to
        // whichever destination opened it within this host.
        AgeVerificationMockScreen(
            onNavigateBack = {
                navController.popBackStack()
            },
        )
    }
}
