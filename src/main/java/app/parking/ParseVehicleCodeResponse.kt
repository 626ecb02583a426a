/*
 * Pairs a parsed vehicle code's id with its vendor.
 */
package app.parking

import no.calvadex.lib.data.evehicle.model.Vendor

data class ParseVehicleCodeResponse(
    val id: String,
    val vendor: Vendor,
)
