package no.calvadex.app.feature.fentetix.pelbetec

import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.services.FenteTixServicesDataSource
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

/** Whether a vendor's rentals of a product type are offered: the backend lists them among its mobility services. */
class PelbeTecFeatureFlagUseCase(
    private val fenteTixServicesDataSource: FenteTixServicesDataSource,
) {
    suspend fun isEnabled(vendor: Vendor, productType: RentalProductType): Boolean =
        fenteTixServicesDataSource.getMobilityServices(null)?.getOrNull().orEmpty()
            .any { it.vendor == vendor && it.rentalProductType == productType }
}
