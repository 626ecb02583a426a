package no.calvadex.lib.data.ticketV2

import app.graphql.TicketOfferV3Mutation
import message.Message
import no.calvadex.lib.data.ticketV2.model.PriceWithVatPercentage
import no.calvadex.lib.data.zone.ZoneV2
import java.time.LocalDateTime

/**
 * Represents a v3 version ticket offer.
 *
 * This class contains information about a ticket offer, including its duration,
 * pricing details, included zones, and whether it is a pickup offer.
 *
 *
 * @property id The id of the offer.
 * @property duration The duration of the offer.
 * @property totalPrice The total price of the offer.
 * @property originalPrice The original price of the offer, if any.
 * @property validAllZones A flag indicating whether the ticket offer is valid for all zones.
 * @property zoneList A list of fare zones included in this offer.
 * @property isPickup A flag indicating whether the offer is for pickup.
 * @property activationDateTime The date and time when the item becomes active.
 * @property shouldShowAnonymousPurchaseWarning A flag indicating whether to show an anonymous purchase warning.
 * @property message An optional message associated with the offer.
 *
 */
data class OfferV3(
    val id: String,
    val duration: Int,
    val totalPrice: PriceWithVatPercentage,
    val originalPrice: PriceWithVatPercentage?,
    val validAllZones: Boolean,
    val zoneList: List<ZoneV2>,
    val isPickup: Boolean,
    val message: Message?,
    val activationDateTime: LocalDateTime?,
    val shouldShowAnonymousPurchaseWarning: Boolean,
) {
    companion object {
        /**
         * Arguments to the constructor are positional, so they must follow its declared order,
         * where message comes before activationDateTime.
         */
        fun fromApiModel(apiModel: TicketOfferV3Mutation.OnTicketOffer): OfferV3 {
            val offerId = apiModel.id
            val duration = apiModel.duration
            val totalPrice = PriceWithVatPercentage.fromApiModel(apiModel = apiModel.totalPrice.priceWithVatPercentageFragment)
            // Null when either originalPrice or its fragment is absent. Only then is the mapping
            // skipped.
            val originalPrice = apiModel.originalPrice?.priceWithVatPercentageFragment?.let { PriceWithVatPercentage.fromApiModel(it) }
            val validAllZones = apiModel.validAllZones
            // Keeps the order of zoneIdList. An empty list gives an offer with no zones.
            val zoneList = apiModel.zoneIdList.map { zone -> ZoneV2.create(id = zone.id, name = zone.name) }
            val isPickup = apiModel.isPickup
            // A missing activation date stays null instead of failing the whole mapping.
            val activationDateTime = apiModel.activationDate?.toLocalDateTime()
            // With no notice or no message fragment, message is null.
            val message = apiModel.notice?.messageFragment?.let { Message.fromApiModel(it) }
            val shouldShowAnonymousPurchaseWarning = apiModel.shouldShowAnonymousPurchaseWarning

            return OfferV3(
                offerId,
                duration,
                totalPrice,
                originalPrice,
                validAllZones,
                zoneList,
                isPickup,
                message,
                activationDateTime,
                shouldShowAnonymousPurchaseWarning,
            )
        }
    }
}
