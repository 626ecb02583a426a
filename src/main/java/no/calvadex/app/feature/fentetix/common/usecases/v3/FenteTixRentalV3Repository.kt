/*
 * Passes each rental lookup straight through to the vehicle rental repository, so it can serve
 * wherever a FenteTixRentalFetcher is expected.
 */
package no.calvadex.app.feature.fentetix.common.usecases.v3

import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalFetcher
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalRepository

class FenteTixRentalV3Repository(
    private val vehicleRentalDataSource: VehicleRentalRepository,
) : FenteTixRentalFetcher {
    /**
     * Results come back exactly as the repository returns them, with no mapping or caching in
     * between.
     */
    override suspend fun fetchRental(rentalId: String) = vehicleRentalDataSource.getRental(rentalId)

    override suspend fun fetchCurrentRental() = vehicleRentalDataSource.getActiveRental()
}
