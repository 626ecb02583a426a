/*
 * Extension functions on AnalyticsClient that record steps of the ticket purchase flow. Fixed
 * steps call trackScreen with a constant label. The rest call logEvent with a block filled from
 * offers, travellers, zones, time options or sources. logPurchasedTicket builds one JSONObject
 * from the purchased ticket and optional mapped offer, then passes it to both logEvent and
 * trackEvent.
 */
package no.calvadex.app.feature.tickettab.purchase

import no.calvadex.app.common.extensions.minutesFromNow
import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.calvadex.app.feature.ticket.PaymentStep
import no.calvadex.app.feature.ticket.PurchasePaymentMethod
import no.calvadex.app.feature.ticket.PurchaseSource
import no.calvadex.app.feature.ticket.ReviewPromptEvent
import no.calvadex.app.feature.ticket.TicketScreen
import no.calvadex.app.feature.ticket.purchaseSourceName
import no.calvadex.app.feature.travel.changetime.ChangeTimeOption
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.AnalyticsVersion
import no.calvadex.core.analytics.logEvent
import no.calvadex.lib.data.ticketV2.model.TicketOffer
import no.calvadex.lib.data.ticketv3.Ticket2
import no.calvadex.lib.data.ticketv3.PickupTicket
import no.calvadex.lib.data.ticketv3.Ticket
import productfilter.model.ProductTravellers
import java.time.LocalDateTime
import org.json.JSONObject

fun AnalyticsClient.logEditOfferClicked() {
    trackScreen("Ticket: clicked edit offer")
}

/**
 * Identifies the screen by the ReviewPromptEvent enum name.
 */
fun AnalyticsClient.logCanceledPurchaseFlow(cancelledFrom: ReviewPromptEvent) {
    logEvent(eventName = "Ticket: canceled purchase flow") {
        put("screen", cancelledFrom.name)
    }
}

/**
 * Properties that depend on a null mapped offer or payment method are left out, not written as
 * null. Ticket type, zones and price come from the purchased ticket itself.
 */
fun AnalyticsClient.logPurchasedTicket(
    mappedOfferV3: MappedOfferV3?,
    purchasedTicket: Ticket2,
    paymentMethod: PaymentMethod?,
    startTime: LocalDateTime,
) {
    settings.apply {
        setOptOut(true)
        setSessionTimeout(purchasedTicket.price.amount)
        clear()
    }

    val ticketLabel = purchasedTicket.readableTicketType.productName.lowercase()

    val json =
        JSONObject()
            .apply {
                // A payment method is recorded only if fromPaymentMethod maps it, as the
                // lowercased enum name.
                paymentMethod
                    ?.let { PurchasePaymentMethod.fromPaymentMethod(it) }
                    ?.let { purchasePaymentMethod ->
                        put(
                            "paymentMethod",
                            purchasePaymentMethod
                                .name
                                .lowercase(),
                        )
                    }

                // Both zone keys are written only for a non-empty base zone list. Added zones are
                // the ticket zones missing from that list, so base [A] and ticket [A, B] give
                // baseTicketZones "a" and ticketAddedZones "b".
                mappedOfferV3?.baseTicketZones?.takeIf { it.isNotEmpty() }?.let { baseTicketZones ->
                    put(
                        "baseTicketZones",
                        baseTicketZones.joinToString {
                            it.name.lowercase()
                        },
                    )
                    put(
                        "ticketAddedZones",
                        purchasedTicket.zoneList
                            .filterNot { baseTicketZones.contains(it) }
                            .joinToString { it.name.lowercase() },
                    )
                }

                // Tags and discountPercentage are written only when the ticket is a Ticket. The
                // discount is one minus the ratio of paid price to base price.
                if (purchasedTicket is Ticket) {
                    put("tags", purchasedTicket.tags.joinToString { it.tag })
                    val discountPercentage =
                        (1 - (purchasedTicket.price.amount / purchasedTicket.basePrice.amount))
                    put("discountPercentage", discountPercentage)
                }

                put("ticketZone", purchasedTicket.zoneList.joinToString { it.name.lowercase() })
                put("ticketType", ticketLabel)
                put("ticketPrice", purchasedTicket.price.amount)

                mappedOfferV3?.purchaseSource?.let {
                    put("source", it)
                }

                // True exactly when the ticket is a PickupTicket.
                put("isPurchaseForOthers", purchasedTicket is PickupTicket)
                // Each passenger type becomes its own key, such as travellerType.adult. A repeated
                // type overwrites the earlier count because JSONObject.put replaces keys.
                purchasedTicket.passengers.forEach {
                    put("travellerType.${it.passengerType.lowercase()}", it.numberOfPassenger)
                }
                put("timeUntilActivation", startTime.minutesFromNow())

                mappedOfferV3?.duration?.let { duration ->
                    put(
                        "duration",
                        duration,
                    )
                }

                put("purchaseFlowVersion", AnalyticsVersion.V3.value)
            }

    // The same json object goes to logEvent and trackEvent, so both calls get identical
    // properties.
    logEvent(eventName = "Ticket: purchased ticket") { json }

    trackEvent(
        ticketLabel,
        purchasedTicket.price.amount,
        json,
    )
}

fun AnalyticsClient.logQuickZoneToSelected() {
    trackScreen("Ticket: selected quick zone-to")
}

fun AnalyticsClient.logDrabeNexSelected() {
    trackScreen("Ticket: selected ticket for supplementary purchase")
}

fun AnalyticsClient.logTicketTypeSelected(
    ticketType: String,
) {
    logEvent(eventName = "Ticket: selected ticket type") {
        put("ticketType", ticketType)
    }
}

fun AnalyticsClient.logTravellerSelected(
    productTravellers: List<ProductTravellers>,
) {
    logEvent(eventName = "Ticket: selected traveller") {
        JSONObject().apply {
            // Each traveller becomes a key of its lowercased user type holding the count, and a
            // duplicate user type keeps the last count.
            productTravellers.forEach { productTraveller ->
                put(productTraveller.userType.userType.lowercase(), productTraveller.numberOfUsers)
            }
        }
    }
}

fun AnalyticsClient.logZonesSelected() {
    trackScreen("Ticket: selected zones")
}

/**
 * Ticket type, zones and travellers are added only when an offer is given. Source and buttonState
 * are always written.
 */
fun AnalyticsClient.logConfirmedPurchases(
    source: PurchaseSource,
    buttonState: PaymentStep,
    offer: TicketOffer?,
) {
    logEvent(eventName = "Ticket: confirmed purchases") {
        if (offer != null) {
            // Uses the offer's display text when present and otherwise the enum name, lowercased
            // either way.
            val ticketType = (offer.ticketTypeText?.text ?: offer.ticketType.name).lowercase()
            put("ticketType", ticketType)
            put("ticketZone", offer.zoneList.joinToString { zone -> zone.name })

            val travellerMap = mutableMapOf<String, Int>()
            offer.passengers.forEach { passenger ->
                travellerMap[passenger.passengerType.name.lowercase()] = passenger.numberOfPassengers
            }

            put("travellerType", travellerMap)
        }
        put("source", source.purchaseSourceName())
        // The when is an expression over every PaymentStep value, so a new step fails to compile
        // until it is mapped here.
        put(
            "buttonState",
            when (buttonState) {
                PaymentStep.CONFIRM -> "confirm"
                PaymentStep.ADDCARD -> "addCard"
            },
        )
    }
}

fun AnalyticsClient.logTimeChanged(
    timeOption: ChangeTimeOption,
    ticketActivationTime: LocalDateTime,
) {
    logEvent(eventName = "Ticket: changed time") {
        put("timeSet", timeOption.name.lowercase())
        put("timeUntilActivation", ticketActivationTime.minutesFromNow())
    }
}

fun AnalyticsClient.logCategoryClicked(
    category: String,
) {
    logEvent(eventName = "Ticket: clicked ticket category") {
        put("category", category)
    }
}

/**
 * Uses the same event name as logConfirmedPurchases but reads from MappedOfferV3 and adds
 * purchaseFlowVersion. Duplicate user types keep the last count, and source is written only when
 * set.
 */
fun AnalyticsClient.logMappedOfferConfirmed(
    mappedOfferV3: MappedOfferV3,
) {
    logEvent(eventName = "Ticket: confirmed purchases") {
        JSONObject().apply {
            put("purchaseFlowVersion", AnalyticsVersion.V3.value)
            put("ticketType", mappedOfferV3.productName.lowercase())
            put("ticketZone", mappedOfferV3.zones.joinToString { zone -> zone.name })

            val travellerTypes = mutableMapOf<String, Int>()
            mappedOfferV3.travellersRaw.forEach { travellerOffer ->
                travellerTypes[travellerOffer.userType.userType.lowercase()] = travellerOffer.numberOfUsers
            }

            put("travellerType", travellerTypes)
            mappedOfferV3.purchaseSource?.let { purchaseSource ->
                put("source", purchaseSource)
            }
        }
    }
}
