package no.calvadex.app.feature.fentetix.evehicle

import app.fentetix.IntegrationLevel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import no.calvadex.app.component.map2.MapStateStore
import no.calvadex.app.component.map2.MapViewport
import no.calvadex.app.component.map2.debounceViewports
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

    /** The vendors whose e-scooters and e-bikes are offered, with the map's viewport, looked up again as the viewport moves on. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeVehiclesFor(mapCamera: MapStateStore): Flow<Pair<List<Vendor>, MapViewport>> =
        mapCamera.viewport.debounceViewports().mapLatest { viewport ->
            fenteTixServicesDataSource.getMobilityServices(null)?.getOrNull().orEmpty()
                .filter { it.rentalProductType == RentalProductType.EScooter || it.rentalProductType == RentalProductType.EBicycle }
                .map { it.vendor }.distinct() to viewport
        }
}
