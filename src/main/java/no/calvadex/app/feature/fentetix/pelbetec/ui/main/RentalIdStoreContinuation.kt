/*
 * Stores the held rental's id through the view model, and does nothing when no rental is held.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main

private class RentalIdStoreContinuation(
    private val viewModel: PelbeTecStationViewModel,
) {
    suspend fun run() {
        viewModel.rentalHolder.value?.let { rental ->
            viewModel.storeRentalId(rental.id)
        }
    }
}
