/*
 * Holds one vehicle record with its position, battery and range, whether it can be rented, vendor
 * and product type, deep links and a price. Price reflects a typed union: __typename names the
 * variant, and the per-minute and per-km branches are both nullable, so readers must check which
 * one is set. Instances are plain immutable values implementing Apollo's Fragment.Data.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import no.calvadex.lib.api.operations.type.RentalProductType2
import no.calvadex.lib.api.operations.type.Vendor2

// DTO
data class EVehicleFragmentWithDeepLinksAndPrice(
    val id: String,
    val location: Location,
    val code: String?,
    val isRentable: Boolean,
    val batteryLevel: Double,
    val range: Double,
    val deepLinkUris: DeepLinkUris,
    val vendor: Vendor2,
    val rentalProductType: RentalProductType2,
    val price: Price,
) : Fragment.Data {
    data class Location(
        val latitude: Double,
        val longitude: Double,
    )

    /**
     * Both branch fields are nullable, so code reading a price must handle either branch, or both,
     * being null.
     */
    data class Price(
        val __typename: String,
        val onVehiclePricingPerMinute: OnVehiclePricingPerMinute?,
        val onVehiclePricingPerKm: OnVehiclePricingPerKm?,
    )

    data class OnVehiclePricingPerMinute(
        val unlockPrice: Double,
        val pricePerMinute: Double,
        val pricePausedPerMinute: Double,
    )

    data class OnVehiclePricingPerKm(
        val unlockPrice: Double,
        val priceInactivePerMinute: Double,
        val pricePausedPerMinute: Double,
        val pricePerKm: Double,
        val freeInactivityTimeSeconds: Int,
    )

    /**
     * Only rentalUris is required; storeUris may be null, so a store link cannot be assumed.
     */
    data class DeepLinkUris(
        val rentalUris: RentalUris,
        val storeUris: StoreUris?,
    )

    data class StoreUris(
        val android: String,
    )

    data class RentalUris(
        val android: String,
    )
}
