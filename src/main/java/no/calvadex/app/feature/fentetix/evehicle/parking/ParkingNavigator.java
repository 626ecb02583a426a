package no.calvadex.app.feature.fentetix.evehicle.parking;

import androidx.navigation.NavHostController;

public final class ParkingNavigator {
    /**
     * Navigates to the parking tutorial.
     */
    public final static void navigateToParking(NavHostController navController) {
        navigate(navController);
    }

    private final static void navigate(NavHostController navController) {
        // Only the controller and the parking tutorial step's label vary. Every call passes the
        // same fixed remaining arguments.
        navController.navigate(
                ParkingStep.EVehicleParkingTutorial.INSTANCE.getLabel(),
                null,
                null
        );
    }
}
