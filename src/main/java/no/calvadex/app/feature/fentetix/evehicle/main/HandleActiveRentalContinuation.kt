/*
 * Resumes an existing rental: an active one is passed to the view model as a successful start,
 * flagged as already active and given the default loading state.
 */
package no.calvadex.app.feature.fentetix.evehicle.main

import no.calvadex.app.feature.fentetix.common.extensions.isActive
import no.calvadex.lib.data.vehiclerental.model.VehicleRental
import no.renbeto.ds.view.buttons.LoadingState

internal class HandleActiveRentalContinuation(
    private val rental: VehicleRental,
    private val vm: EVehicleViewModel,
) {
    suspend operator fun invoke() {
        // An already active rental is handled as a successful start
        if (rental.isActive) {
            vm.onStartRentalSuccessOf(
                rental = rental,
                loadingState = LoadingState.Default,
                isAlreadyActive = true,
            )
        }

        // Runs whether or not the rental is active.
        vm.subscribeForEndedStateOfRentalOf(rental.id)
    }
}
