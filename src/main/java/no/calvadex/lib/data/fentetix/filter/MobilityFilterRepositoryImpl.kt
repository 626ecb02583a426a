package no.calvadex.lib.data.fentetix.filter

import app.fentetix.IntegrationLevel
import kotlinx.coroutines.flow.Flow
import mobility.MobilityStatusAndMessage
import mobility.ServiceStatus
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.services.FenteTixServicesDataSource
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

/**
 * The mobility filters are the services on offer, one for each vendor, zone and product type, kept in the database
 * with the user's selection.
 */
class MobilityFilterRepositoryImpl(
    private val filterDao: MobilityFilterDao,
    private val servicesDataSource: FenteTixServicesDataSource,
) : MobilityFilterRepository {
    override suspend fun setAllSelected(selected: Boolean) = filterDao.updateFilterSelectionWrapper(selected)

    override suspend fun setSelected(identifier: Long, selected: Boolean) =
        filterDao.insertSelections(arrayOf(MobilityFilterSelectionEntity(identifier, selected)))

    override fun getFilters(): Flow<List<MobilityFilter>> = filterDao.observeFilters()

    override suspend fun getIntegrationLevel(vendor: Vendor, rentalProductType: RentalProductType): IntegrationLevel =
        filterDao.getIntegrationLevel(vendor, rentalProductType) ?: IntegrationLevel.NONE

    /**
     * Fetches the services on offer and keeps them as the filters; gives the status of the first service that is not
     * in normal service and says why, or null when all are (or the fetch fails).
     */
    override suspend fun getStatusAndMessage(): MobilityStatusAndMessage? {
        val services = servicesDataSource.getMobilityServices(null)?.getOrNull() ?: return null
        filterDao.replaceFilters(
            services.map {
                MobilityFilterEntity(it.vendor, it.zone, it.rentalProductType, it.integrationType, it.openingHours?.start, it.openingHours?.end)
            },
        )
        val affected = services.firstOrNull { it.status != ServiceStatus.NormalService && it.message != null } ?: return null
        return MobilityStatusAndMessage(affected.status, affected.message!!)
    }
}
