/*
 * Keeps the current FenteTix rental in one state flow that setRental, loadRental and reset write
 * and getRentalFlow exposes. loadRental refetches the rental from the repository on each reported
 * state change and stores each fetched result there.
 */
package no.calvadex.app.feature.fentetix.common.usecases.v3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalUseCase
import no.calvadex.app.feature.fentetix.common.usecases.CurrentRentalKt
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalRepository

class FenteTixRentalV3Manager(
    private val vehicleRentalDataSource: VehicleRentalRepository,
) : FenteTixRentalUseCase {
    /**
     * Null means no rental is known, both before any load and after reset.
     */
    private val rentalState = MutableStateFlow<FenteTixRental?>(null)

    override fun setRental(fenteTixRental: FenteTixRental) {
        rentalState.value = fenteTixRental
    }

    override fun getRental(): FenteTixRental? = CurrentRentalKt.readCurrentRental(this)

    // Refetches the rental on every state change and keeps the latest one in rentalState.
    override suspend fun loadRental(rentalId: String): Flow<FenteTixRental> {
        return vehicleRentalDataSource
            .observeRentalState(
                rentalId,
            ).transformLatest {
                vehicleRentalDataSource
                    .getRental(
                        rentalId,
                    ).getOrNull()
                    ?.let { emit(it) }
            }.onEach {
                // Runs only while the returned flow is collected, so calling loadRental alone
                // changes no state.
                rentalState.update { _ -> it }
            }
    }

    override fun getRentalFlow(): StateFlow<FenteTixRental?> = rentalState

    override fun reset() {
        rentalState.value = null
    }
}
