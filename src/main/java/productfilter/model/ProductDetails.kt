/*
 * Models product details as a sealed hierarchy whose variants share duration, traveller limit and
 * two ticket-permission flags through the base constructor. Each data class overrides these shared
 * properties and passes them up, adding its own zone, area or stop fields.
 */
package productfilter.model

import kotlinx.serialization.Serializable

@Serializable
sealed class ProductDetails(
    open val duration: Int,
    open val drabeNexAllowed: Boolean,
    open val groupTicketAllowed: Boolean,
    open val maxNumberOfTravellers: Int
) {
    /**
     * Constructor order differs from the base (drabeNexAllowed comes first), so pass
     * arguments by name.
     */
    data class ZoneToZone(
        override val drabeNexAllowed: Boolean,
        override val duration: Int,
        override val groupTicketAllowed: Boolean,
        override val maxNumberOfTravellers: Int,
        val numberOfZone: Int,
        val isValidAllZone: Boolean,
        val requiresOtherTicket: Boolean,
    ) : ProductDetails(duration, drabeNexAllowed, groupTicketAllowed, maxNumberOfTravellers)

    /**
     * As in ZoneToZone, the parameter order differs from the base, with drabeNexAllowed and
     * requiredOtherThicket before duration, so pass arguments by name.
     */
    data class Area(
        override val drabeNexAllowed: Boolean,
        val requiredOtherThicket: Boolean,
        override val duration: Int,
        override val groupTicketAllowed: Boolean,
        override val maxNumberOfTravellers: Int,
        val area: List<FareZoneId>
    ) : ProductDetails(duration, drabeNexAllowed, groupTicketAllowed, maxNumberOfTravellers)

    data class StopToStop(
        override val drabeNexAllowed: Boolean,
        override val duration: Int,
        override val groupTicketAllowed: Boolean,
        override val maxNumberOfTravellers: Int,
        val requiresOtherTicket: Boolean,
        val stopPlaceFrom: String,
        val stopPlaceTo: String,
    ) : ProductDetails(duration, drabeNexAllowed, groupTicketAllowed, maxNumberOfTravellers)

    /**
     * The base is given fixed values: duration 0, both flags false and maxNumberOfTravellers 0, so
     * code reading a collection through ProductDetails always sees these constants.
     */
    data class StopToStopCollection(
        val nrOfProducts: Int,
    ) : ProductDetails(0, false, false, 0)

}
