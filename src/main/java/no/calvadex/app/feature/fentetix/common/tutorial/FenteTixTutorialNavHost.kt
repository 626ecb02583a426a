/*
 * Hosts the rental tutorial as a small navigation graph wrapped in TetTheme. The tutorial screen
 * is the start, and its two callbacks move forward to either the driving-tip screen or the unlock
 * screen. The same vehicle is passed to every screen, and the routes are the label strings from
 * TutorialDestination.
 */
package no.calvadex.app.feature.fentetix.common.tutorial

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.fentetix.RentalVehicle
import app.navigation.tet.addComposable
import no.calvadex.app.feature.fentetix.pelbetec.ui.unlock.PelbeTecUnlockScreen
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.app.feature.fentetix.common.tutorial.TutorialDestination.PelbeTecUnlock
import no.calvadex.app.feature.fentetix.common.tutorial.TutorialDestination.EVehicleDrivingTip
import no.calvadex.app.feature.fentetix.common.tutorial.TutorialDestination.FenteTixTutorial
import no.calvadex.app.feature.fentetix.common.tutorial.ui.FenteTixTutorialScreen
import no.calvadex.app.feature.fentetix.evehicle.tips.EVehicleDrivingTipScreen
import no.renbeto.ds.themes.TetTheme

@Composable
fun FenteTixTutorialNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    fenteTixVehicle: RentalVehicle,
    rentalFlowSource: RentalFlowSource,
    onBackPressed: () -> Unit
) = TetTheme {
    // A caller-supplied navController lets the graph be driven from outside; by default a new one
    // is remembered for this composition.
    NavHost(
        navController = navController,
        startDestination = FenteTixTutorial.getLabel(),
        modifier = modifier
    ) {
        // Only the tutorial screen receives onBackPressed; the later screens get no back callback
        // from this host.
        addComposable(FenteTixTutorial.getLabel()) {
            FenteTixTutorialScreen(
                fenteTixVehicle = fenteTixVehicle,
                rentalFlowSource = rentalFlowSource,
                onBackPressed = onBackPressed,
                navigateToDrivingTipScreen = {
                    navController.navigate(route = EVehicleDrivingTip.getLabel()) {
                        // Popping up to the tutorial with inclusive set removes the tutorial
                        // itself from the back stack, so pressing back on the next screen does not
                        // return to it.
                        popUpTo(FenteTixTutorial.getLabel()) {
                            inclusive = true
                        }
                    }
                },
                navigateToPelbeTecUnlockScreen = {
                    navController.navigate(route = PelbeTecUnlock.getLabel()) {
                        popUpTo(FenteTixTutorial.getLabel()) {
                            inclusive = true
                        }
                    }
                }
            )
        }

        // Only the vehicle's id and vendor are passed here, while the unlock screen below gets the
        // whole vehicle.
        addComposable(route = EVehicleDrivingTip.getLabel()) {
            EVehicleDrivingTipScreen(
                vehicleId = fenteTixVehicle.id,
                vendor = fenteTixVehicle.vendor
            )
        }

        addComposable(route = PelbeTecUnlock.getLabel()) {
            PelbeTecUnlockScreen(
                vehicle = fenteTixVehicle
            )
        }
    }
}
