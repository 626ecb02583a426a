/*
 * Shows a fixed list of developer settings destinations as tappable text rows under a top app bar
 * titled "Developer settings". Each row's click navigates the same NavHostController that is also
 * handed to the app bar. Rows appear in the order of the list, so adding a destination takes one
 * more label/route pair there.
 */
package app.nav.animation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar

/**
 * The developer settings graph's main screen: one row per destination the graph registers, each
 * navigating there on the shared controller.
 */
@Composable
fun MapTappableHandler(navController: NavHostController) {
    // Label/route pairs in display order; the list is not remembered, so it is rebuilt on each
    // recomposition.
    val destinations = listOf(
        "Flags" to DeveloperSettingsRoute.FeatureFlag,
        "Segmentation log" to DeveloperSettingsRoute.SegmentationLog,
        "Mapbox style" to DeveloperSettingsRoute.MapboxUrl,
        "Haptics" to DeveloperSettingsRoute.Haptics,
        "Refresh token" to DeveloperSettingsRoute.RefreshToken,
        "User preferences" to DeveloperSettingsRoute.UserPreferences,
        "Test features" to DeveloperSettingsRoute.TestFeatures,
        "Test parking picture" to DeveloperSettingsRoute.TestParkingPicture,
        "Send test push" to DeveloperSettingsRoute.SendTestPush,
        "Age verification mock" to DeveloperSettingsRoute.AgeVerificationMock,
    )
    // The controller goes to the bar as well; the rows below are the bar's content lambda.
    ColumnWithTopAppBar(
        navController = navController,
        title = "Developer settings",
    ) {
        // Each pair is destructured into its text and target. The clickable comes before the 16 dp
        // padding, so the padding lies inside the touch area and the whole full-width row
        // responds.
        destinations.forEach { (label, route) ->
            TetText(
                text = label,
                modifier = Modifier.fillMaxWidth().clickable { navController.navigate(route) }.padding(16.dp),
                color = TetTheme.colors.text.primary,
            )
        }
    }
}
