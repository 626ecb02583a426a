/*
 * Holds one purchase offer as an immutable value (products, travellers, zones, prices, start time,
 * message), with only the equality, copy and toString that a data class generates.
 */
package no.calvadex.app.feature.tickettab.purchase

import java.time.LocalDateTime
import message.Message
import no.calvadex.lib.data.zone.ZoneV2
import productfilter.model.Product
import productfilter.model.ProductTravellers

/**
 * Callers must handle a null base zone list, original price, activation time, message, extend id
 * and source.
 */
data class MappedOfferV3(
    val id: String,
    val duration: Int,
    val productName: String,
    val travellers: String,
    val travellersRaw: List<ProductTravellers>,
    val zones: List<ZoneV2>,
    val baseTicketZones: List<ZoneV2>?,
    val validAllZones: Boolean,
    val totalPrice: Double,
    val originalPrice: Double?,
    val isPickup: Boolean,
    val isStartTimeNow: Boolean,
    val activationDateTime: LocalDateTime?,
    val message: Message?,
    val extendTicketId: String?,
    val chosenProducts: List<Product>,
    val shouldShowAnonymousPurchaseWarning: Boolean,
    val purchaseSource: String?,
)
