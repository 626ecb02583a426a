package no.calvadex.app.feature.fentetix.evehicle.parking;

import androidx.navigation.S0_2;
import androidx.navigation.X_2;

public final class ParkingNavigator {
    /**
     * Navigates to the parking tutorial.
     */
    public final static void navigateToParking(S0_2 navController) {
        navigate(navController);
    }

    private final static void navigate(S0_2 navController) {
        // Only the controller and the ParkingTutorial step's label vary. Every call passes the
        // same fixed remaining arguments.
        X_2.y0(
                navController,
                ParkingStep.ParkingTutorial.INSTANCE.getLabel(),
                null,
                null,
                6,
                null
        );
    }
}
