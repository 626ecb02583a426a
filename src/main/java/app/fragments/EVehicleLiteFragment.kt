/*
 * Holds one vehicle's id, vendor, coordinates and rental product type as immutable Apollo fragment
 * data with data-class value equality.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import no.calvadex.lib.api.operations.type.RentalProductType2
import no.calvadex.lib.api.operations.type.Vendor2

data class EVehicleLiteFragment(
    val id: String,
    val vendor: Vendor2,
    val lat: Double,
    val lon: Double,
    val type: RentalProductType2,
) : Fragment.Data
