/*
 * Holds one vehicle's data as an Apollo Fragment.Data class: an id, an optional code, rentability,
 * battery level, range, vendor and rental product type, with its coordinates nested in Location.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import no.calvadex.lib.api.operations.type.RentalProductType2
import no.calvadex.lib.api.operations.type.Vendor2

data class EVehicleFragment(
    val id: String,
    val location: Location,
    val code: String?,
    val isRentable: Boolean,
    val batteryLevel: Double,
    val range: Double,
    val vendor: Vendor2,
    val rentalProductType: RentalProductType2,
) : Fragment.Data {
    data class Location(
        val latitude: Double,
        val longitude: Double,
    )
}
