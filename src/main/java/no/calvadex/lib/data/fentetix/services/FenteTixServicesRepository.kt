/*
 * Fetches mobility services from the remote service, optionally for one zone, and maps the GraphQL
 * result into domain MobilityService objects wrapped in an Outcome. getMobilityServices turns the
 * Zone into its API name, calls the service, and uses mapSuccess so toServices runs only on a
 * successful response. toServices flattens the per-zone groups, and each service takes its group's
 * zone.
 */
package no.calvadex.lib.data.fentetix.services

import app.graphql.MobilityServicesQuery
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import app.fentetix.IntegrationLevel
import app.fentetix.OpeningHours
import mobility.MobilityService
import mobility.ServiceStatus
import mobility.Zone
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import remote.MicroMobilityServicesService

class FenteTixServicesRepository(private val fenteTixServicesService: MicroMobilityServicesService) : FenteTixServicesDataSource {
    /**
     * Opening hours must look like "07:30". Strings such as "7:30" or ones with seconds throw
     * DateTimeParseException, which is not caught here.
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    override suspend fun getMobilityServices(zoneName: Zone?): Outcome<List<MobilityService>> {
        // A null zone sends a null zone name to the service.
        val response = fenteTixServicesService.getServices(zoneName?.let { Zone.toZoneName(it) })
        return response.mapSuccess { it.toServices() }
    }

    private fun MobilityServicesQuery.Data.toServices(): List<MobilityService> {
        // Each entry is one zone group, and flatMap joins all groups' services into a single list.
        return mobilityServicesV2.flatMap { services ->
            services.services.map { service ->
                MobilityService(
                    zone = Zone.fromZoneName(services.zone),
                    vendor = Vendor.fromApiType(service.vendor),
                    rentalProductType = RentalProductType.fromApi(service.type),
                    openingHours = service.openingHours?.let { openingHours ->
                        val start = LocalTime.parse(openingHours.start, timeFormatter)
                        val end = LocalTime.parse(openingHours.end, timeFormatter)
                        OpeningHours(
                            start = start,
                            end = end,
                        )
                    },
                    status = ServiceStatus.fromServiceStatus(service.status),
                    message = service.statusMessage,
                    integrationType = IntegrationLevel.fromApi(service.integrationType),
                )
            }
        }
    }
}
