/*
 * Describes one filter option by vendor, zone and rental product type, with an integration level,
 * optional start and end times of day, and a selected flag.
 */
package no.calvadex.lib.data.fentetix.filter

import app.fentetix.IntegrationLevel
import java.time.LocalTime
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

data class MobilityFilter(
    val id: Long,
    val vendor: Vendor,
    val zone: String,
    val rentalProductType: RentalProductType,
    val integrationLevel: IntegrationLevel,
    val startTime: LocalTime?,
    val endTime: LocalTime?,
    val selected: Boolean,
)
