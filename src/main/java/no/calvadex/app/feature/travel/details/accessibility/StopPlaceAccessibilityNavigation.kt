/*
 * Hosts the stop place accessibility flow as a three-destination navigation graph rooted at the
 * full accessibility view. One controller created here is passed into the screens so they can move
 * within the graph, and the settings screen pops back through it. Each destination pairs a
 * leftward slide-out with a slide-in from the right on push, and on pop the returning screen comes
 * in from the left while the leaving one exits right. Leaving the flow as a whole goes through
 * onNavigateBack rather than the graph.
 */
package no.calvadex.app.feature.travel.details.accessibility

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import no.calvadex.app.feature.profile.accessibility.AccessibilitySettingsScreen
import no.calvadex.app.feature.travel.details.accessibility.AccessibilityRoute.AccessibilitySettings
import no.calvadex.app.feature.travel.details.accessibility.AccessibilityRoute.DataPointAccessibility
import no.calvadex.app.feature.travel.details.accessibility.AccessibilityRoute.FullAccessibility
import no.calvadex.app.feature.travel.details.accessibility.ui.StopPlaceAccessibilityAdditionalInfoScreen
import no.calvadex.app.feature.travel.details.accessibility.ui.StopPlaceAccessibilityScreen

/**
 * Navigation component for stop place accessibility screens.
 *
 * This composable sets up the navigation graph for accessibility screens,
 * providing animated transitions between different accessibility views.
 *
 * @param stopPlaceData Stop place data for accessibility features (nullable)
 * @param source Source of the accessibility request
 * @param onNavigateBack Callback to exit the accessibility screens entirely
 */
@Composable
fun StopPlaceAccessibilityNavigation(
    stopPlaceData: StopPlaceDataForAccessibilityInfo?,
    source: AccessibilitySource?,
    onNavigateBack: () -> Unit,
) {
    // Remembered so the back stack survives recomposition; a new controller on each pass would
    // reset the flow to the start destination.
    val navigationController = rememberNavController()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        NavHost(
            navController = navigationController,
            startDestination = FullAccessibility,
        ) {
            composable<FullAccessibility>(
                enterTransition = SlideInEnterTransition,
                exitTransition = SlideOutReverseExitTransition,
                popEnterTransition = SlideInForwardEnterTransition,
                popExitTransition = SlideOutBackwardExitTransition,
            ) {
                // At the root of this graph there is no entry to pop back to, so the start screen
                // receives onNavigateBack to close the whole flow.
                StopPlaceAccessibilityScreen(stopPlaceData, source, navigationController, { onNavigateBack() })
            }

            // The typed route's arguments are decoded with toRoute, which supplies the id and
            // title given when this destination was navigated to.
            composable<DataPointAccessibility>(
                enterTransition = SlideInBackEnterTransition,
                exitTransition = SlideOutBackExitTransition,
                popEnterTransition = SlideInNegativeEnterTransition,
                popExitTransition = SlideOutPositiveExitTransition,
            ) { backStackEntry ->
                val dataPoint = backStackEntry.toRoute<DataPointAccessibility>()
                StopPlaceAccessibilityAdditionalInfoScreen(
                    dataPoint.dataPointId,
                    dataPoint.pointTitle,
                    navigationController,
                )
            }

            composable<AccessibilitySettings>(
                enterTransition = SlideInPlainEnterTransition,
                exitTransition = SlideOutExitTransition,
                popEnterTransition = ReverseSlideInEnterTransition,
                popExitTransition = SlideOutForwardExitTransition,
            ) {
                // navigateUp pops settings and returns to the entry beneath it, running the pop
                // transitions declared above.
                AccessibilitySettingsScreen(
                    onNavigateBack = { navigationController.navigateUp() },
                )
            }
        }
    }
}
