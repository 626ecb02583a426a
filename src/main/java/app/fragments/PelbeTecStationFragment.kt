/*
 * Carries one station as an Apollo fragment: identity, vendor and name, a nested coordinate pair,
 * capacity with current bike and dock counts, a deep link and a nested price block. Each class
 * overrides toString with the same ClassName(field=value) text a data class would produce.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class PelbeTecStationFragment(
        val id: String,
        val vendor: String,
        val name: String,
        val location: Location,
        val capacity: Int,
        val bikesAvailable: Int,
        val docksAvailable: Int,
        val deepLinkUrl: String,
        val price: Price
) : Fragment.Data {
    /**
     * Location and price are interpolated, so they print through their own overrides as nested
     * Location(...) and Price(...) text.
     */
    override fun toString(): String =
            "PelbeTecStationFragment(id=$id, vendor=$vendor, name=$name, location=$location, capacity=$capacity, bikesAvailable=$bikesAvailable, docksAvailable=$docksAvailable, deepLinkUrl=$deepLinkUrl, price=$price)"

    data class Location(
            val latitude: Double,
            val longitude: Double
    ) {
        override fun toString(): String = "Location(latitude=$latitude, longitude=$longitude)"
    }

    /**
     * Stores five pricing numbers as given, with no checks or conversions.
     */
    data class Price(
            val maxRentalTime: Int,
            val overtimePrice: Int,
            val overtimeChargeInterval: Int,
            val overtimeAfterMinutes: Int,
            val unlockPrice: Double
    ) {
        override fun toString(): String =
                "Price(maxRentalTime=$maxRentalTime, overtimePrice=$overtimePrice, overtimeChargeInterval=$overtimeChargeInterval, overtimeAfterMinutes=$overtimeAfterMinutes, unlockPrice=$unlockPrice)"
    }
}
