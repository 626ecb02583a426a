/*
 * Holds one mobility offering: where it runs, who runs it, what it rents, its current status and
 * how it is integrated.
 */
package mobility

import app.fentetix.IntegrationLevel
import app.fentetix.OpeningHours
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

/**
 * As a data class, equality and copy cover all seven fields, including the nullable opening hours
 * and message.
 */
data class MobilityService(
    val zone: Zone,
    val vendor: Vendor,
    val rentalProductType: RentalProductType,
    val openingHours: OpeningHours?,
    val status: ServiceStatus,
    val message: String?,
    val integrationType: IntegrationLevel,
)
