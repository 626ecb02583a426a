/*
 * Models a place with its transport mode details as a sealed hierarchy with two variants: a plain
 * stop place, and a bike station that also carries availability, capacity and pricing. The bike
 * station variant can be flattened into the separate pelbetec station model.
 */
package no.calvadex.lib.data.place

import travel.model.TransportModeDetails
import no.calvadex.lib.data.evehicle.model.Vendor

/**
 * Because the class is sealed, a when over PlaceDetails only needs branches for the two nested
 * variants. Each variant passes its own place and transportModesDetails up to this constructor.
 */
sealed class PlaceDetails(
    open val place: Place,
    open val transportModesDetails: List<TransportModeDetails>,
) {
    /**
     * Adds nothing beyond the shared place and transport mode details.
     */
    data class StopPlace(
        override val place: Place,
        override val transportModesDetails: List<TransportModeDetails>,
    ) : PlaceDetails(place, transportModesDetails)

    /**
     * Prices are held as Float and counts and times as Int, and nothing here checks availableBikes
     * or docksAvailable against capacity.
     */
    data class PelbeTecStation(
        override val place: Place,
        override val transportModesDetails: List<TransportModeDetails>,
        val availableBikes: Int,
        val vendor: Vendor,
        val capacity: Int,
        val docksAvailable: Int,
        val deepLinkUrl: String,
        val unlockPrice: Float,
        val overtimePrice: Float,
        val overtimeAfterMinutes: Int,
        val overtimeChargeInterval: Int,
        val maxRentalTime: Int,
    ) : PlaceDetails(place, transportModesDetails) {
        /**
         * Flattens into the pelbetec model: id, name and location are taken from place, and
         * availableBikes becomes bikesAvailable. Every other field passes through under the same
         * name.
         */
        fun toBikeStation(): app.pelbetec.PelbeTecStation = app.pelbetec.PelbeTecStation(
            id = place.id,
            vendor = vendor,
            name = place.name,
            location = place.location,
            capacity = capacity,
            bikesAvailable = availableBikes,
            docksAvailable = docksAvailable,
            deepLinkUrl = deepLinkUrl,
            unlockPrice = unlockPrice,
            overtimePrice = overtimePrice,
            overtimeAfterMinutes = overtimeAfterMinutes,
            overtimeChargeInterval = overtimeChargeInterval,
            maxRentalTime = maxRentalTime,
        )
    }
}
