package no.calvadex.app.feature.fentetix.pelbetec.ui.main

import no.calvadex.lib.data.fentetix.FenteTixRental

private class ActiveRentalFetchContinuation(
    private val viewModel: PelbeTecStationViewModel,
    private val rental: FenteTixRental,
) {
    suspend fun run() {
        // The rental id is passed as the vehicle id; default reservation and Cyrazo are always off.
        viewModel.activeRentalRepository.fetchRental(
            vehicleId = rental.id,
            vendor = rental.vendor,
            rentalProductType = rental.rentalProductType,
            reserveAsDefault = false,
            cyrazo = false,
            isV3 = rental.isV3Rental(),
        )
    }
}
