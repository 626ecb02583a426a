/*
 * Closed set of parking flow steps, each carrying a fixed string label.
 */
package no.calvadex.app.feature.fentetix.evehicle.parking

sealed class ParkingStep(open val label: String) {
    data object EVehicleParkingTutorial : ParkingStep("EVehicleParkingTutorial")
    data object ParkingPicture : ParkingStep("ParkingPicture")
}
