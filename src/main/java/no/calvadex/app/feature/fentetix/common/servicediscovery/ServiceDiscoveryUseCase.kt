package no.calvadex.app.feature.fentetix.common.servicediscovery

import location2.GeoPoint
import java.time.ZoneId
import mobility.MobilityService
import mobility.Zone
import no.calvadex.app.common.extensions.toLocalDateTime
import no.calvadex.app.common.time.Clock2
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.services.FenteTixServicesDataSource
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import recruitment.RecruitmentSegment

/**
 * Use case for retrieving service information based on vehicle location, vendor, and rental product type.
 *
 * @property fenteTixServicesDataSource The data source for retrieving micro-mobility service information.
 * @property clock The clock used for time-based operations.
 */
class ServiceDiscoveryUseCase(
    private val fenteTixServicesDataSource: FenteTixServicesDataSource,
    private val clock: Clock2,
) {
    /**
     * Retrieves service information based on the provided vehicle location, vendor, and rental product type.
     *
     * This method first determines the relevant recruitment segment based on the vehicle's location. It then fetches
     * service information from the data source using the determined segment and filters services by vendor and rental
     * product type.
     *
     * @param vehicleLocation The geographical location of the vehicle.
     * @param vendor The vendor of the vehicle.
     * @param rentalProductType The rental product type of the vehicle.
     * @return The matching [MobilityService] if found, null otherwise.
     */
    suspend fun getServiceInfo(
        vehicleLocation: GeoPoint,
        vendor: Vendor,
        rentalProductType: RentalProductType,
    ): MobilityService? {
        // If segments overlap, the first one in allSegments that contains the location wins.
        val segment = RecruitmentSegment.allSegments.find { it.isInside(vehicleLocation) }
        val zone =
            when (segment) {
                RecruitmentSegment.Asker -> Zone.Asker
                RecruitmentSegment.Bærum -> Zone.Baerum
                RecruitmentSegment.Oslo -> Zone.Oslo
                // A location outside every segment still queries services, using the Unknown zone.
                null -> Zone.Unknown
            }

        // A failed fetch returns null, the same result as finding no matching service. If several
        // services match, the first one is returned.
        return fenteTixServicesDataSource
            .getMobilityServices(zone)
            ?.getOrNull()
            ?.find {
                it.rentalProductType == rentalProductType && it.vendor == vendor
            }
    }

    /**
     * Checks if the specified service is open at the current time.
     *
     * This method determines if the given [MobilityService] is open by comparing the current time with the service's
     * opening hours. A service without opening hours is treated as open.
     *
     * @param service The [MobilityService] to check for opening hours.
     * @return `true` if the service is currently open, `false` otherwise.
     */
    fun isOpenNow(service: MobilityService): Boolean {
        val currentTime = clock.toLocalDateTime(ZoneId.systemDefault()).toLocalTime()
        // A service without opening hours counts as open at any time.
        val openingHours = service.openingHours ?: return true
        val openTime = openingHours.start
        val closeTime = openingHours.end
        // Both bounds are inclusive. When close is before open, the hours wrap past midnight: with
        // 22:00–02:00, both 23:30 and 01:00 count as open, while 03:00 does not.
        return when {
            // Opening hours that pass midnight
            closeTime.isBefore(openTime) -> currentTime >= openTime || currentTime <= closeTime
            else -> currentTime >= openTime && currentTime <= closeTime
        }
    }
}
