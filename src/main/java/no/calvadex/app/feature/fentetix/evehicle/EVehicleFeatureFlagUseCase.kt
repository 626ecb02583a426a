package no.calvadex.app.feature.fentetix.evehicle

import app.fentetix.IntegrationLevel
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.services.FenteTixServicesDataSource
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

/** Whether a vendor's vehicles are rented in the app: the backend lists the service as fully integrated. */
class EVehicleFeatureFlagUseCase(
    private val fenteTixServicesDataSource: FenteTixServicesDataSource,
) {
    suspend fun isVendorFullIntegrated(vendor: Vendor, productType: RentalProductType): Boolean =
        fenteTixServicesDataSource.getMobilityServices(null)?.getOrNull().orEmpty()
            .any { it.vendor == vendor && it.rentalProductType == productType && it.integrationType == IntegrationLevel.FULL }
}
