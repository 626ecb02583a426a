/*
 * Collects the rental flow into a RentalStateCollector tied to the view model, suspending until
 * the flow completes or the coroutine is cancelled.
 */
package no.calvadex.app.feature.fentetix.evehicle.main

import kotlinx.coroutines.flow.Flow
import no.calvadex.lib.data.vehiclerental.model.VehicleRental

internal class ObserveRentalStateContinuation(
    private val flow: Flow<VehicleRental>,
    private val vm: EVehicleViewModel,
) {
    suspend operator fun invoke() {
        flow.collect(RentalStateCollector(vm))
    }
}
