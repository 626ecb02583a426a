package no.calvadex.app.feature.fentetix.pelbetec

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import no.calvadex.app.component.map2.MapStateStore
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

    /** The vendors whose city bikes are offered, looked up again each time the map's viewport moves. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeVendors(mapCamera: MapStateStore): Flow<List<Vendor>> =
        mapCamera.viewport.mapLatest {
            fenteTixServicesDataSource.getMobilityServices(null)?.getOrNull().orEmpty()
                .filter { it.rentalProductType == RentalProductType.Bicycle }.map { it.vendor }.distinct()
        }.distinctUntilChanged()
}
