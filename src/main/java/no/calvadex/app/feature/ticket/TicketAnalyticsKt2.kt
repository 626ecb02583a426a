/*
 * Extension functions that send ticket analytics events through AnalyticsClient, each filling a
 * JSONObject of properties inside logEvent. logPurchase does the most work: it takes the first
 * delivered ticket, adjusts the client's settings, builds one properties object from the ticket,
 * purchase and source, and sends that same object both as a logged event and through trackEvent.
 * The other functions each write a few fields through a small private JSONObject helper.
 */
package no.calvadex.app.feature.ticket

import java.time.LocalDateTime
import no.calvadex.app.common.extensions.minutesFromNow
import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.AnalyticsVersion
import no.calvadex.core.analytics.logEvent
import no.calvadex.lib.data.ticketV2.model.CompletedPurchase
import no.calvadex.lib.data.ticketV2.model.TicketOffer
import no.calvadex.lib.data.ticketv3.Ticket
import no.calvadex.lib.data.ticketv3.TicketForOthers
import no.calvadex.lib.data.zone.ZoneV2
import org.json.JSONObject

/**
 * A null error is stored as "UNKNOWN", so the "error" key is always present.
 */
private fun JSONObject.putError(error: String?): JSONObject = this.put("error", error ?: "UNKNOWN")

fun AnalyticsClient.logError(error: String?) {
    logEvent("Ticket: error") {
        putError(error)
    }
}

fun AnalyticsClient.logPurchase(
    purchase: CompletedPurchase,
    source: PurchaseSource,
    paymentMethod: PaymentMethod?,
    startTime: LocalDateTime,
    baseTicketZones: List<ZoneV2> = emptyList(),
) {
    // With an empty delivery list, only the "MISSING_TICKETS" error is logged; settings are
    // untouched and no purchase event is sent.
    val ticket = purchase.deliveryList.firstOrNull() ?: run {
        logError("MISSING_TICKETS")
        return
    }

    settings.apply {
        isSecure = true
        sessionTimeout = purchase.priceValue.amount
        clear()
    }

    val properties = JSONObject().apply {
        // The key is left out when paymentMethod is null or PurchasePaymentMethod.from yields
        // nothing for it.
        paymentMethod?.let { PurchasePaymentMethod.from(it) }?.let { put("paymentMethod", it.name.lowercase()) }

        if (
            source == PurchaseSource.JOURNEYDETAILSSUPPLEMENTARYTICKET ||
            source == PurchaseSource.DRABENEX
        ) {
            // Zone split is written only for these two sources and only with known base zones:
            // base [A] and ticket zones [A, B, C] give "a" and "b, c", using joinToString's
            // default ", " separator.
            if (baseTicketZones.isNotEmpty()) {
                put("baseTicketZones", baseTicketZones.joinToString { it.name.lowercase() })
                put("ticketAddedZones", ticket.zoneList.filterNot { it in baseTicketZones }.joinToString { it.name.lowercase() })
            }
        }

        if (ticket is Ticket) {
            put("tags", ticket.tags.joinToString { it.tag })
            put("discountPercentage", 1 - ticket.price.amount / ticket.basePrice.amount)
        }

        put("ticketZone", ticket.zoneList.joinToString { it.name.lowercase() })
        put("ticketType", ticket.ticketType.value.lowercase())

        put("ticketPrice", purchase.priceValue.amount)
        // The camelCase label (PurchaseSourceAnalytics.kt), not the enum constant's name.
        put("source", source.purchaseSourceName())
        put("isPurchaseForOthers", ticket is TicketForOthers)

        // One key per passenger entry, such as "travellerType.adult" with its count; a repeated
        // passenger type overwrites the earlier value, since JSONObject.put replaces existing
        // keys.
        ticket.passengers.forEach {
            put("travellerType.${it.passengerType.lowercase()}", it.numberOfPassengers)
        }

        put("timeUntilActivation", startTime.minutesFromNow())
        put("purchaseFlowVersion", AnalyticsVersion.V2.value)
    }

    // The same properties instance goes to both logEvent and trackEvent, so both receive identical
    // fields.
    logEvent("Ticket: purchased ticket") {
        properties
    }

    this.trackEvent(ticket.ticketType.value.lowercase(), purchase.priceValue.amount, properties)
}

private fun JSONObject.putActivationTime(timeUntilActivation: Long): JSONObject =
    this.put("timeUntilActivation", timeUntilActivation)

fun AnalyticsClient.logActivatedTicket(timeUntilActivation: Long) {
    logEvent("Ticket: activated ticket") {
        putActivationTime(timeUntilActivation)
    }
}

fun AnalyticsClient.logSelectedAddZones() {
    trackScreen("Ticket: selected add zones")
}

/**
 * The exhaustive when gives each ProfileSource a fixed label, so adding a source fails compilation
 * until it is mapped here.
 */
private fun JSONObject.putClaimSource(source: ProfileSource): JSONObject {
    this.put(
        "source",
        when (source) {
            ProfileSource.Deeplink -> "deeplink"
            ProfileSource.ProfileFallback -> "profileFallback"
            ProfileSource.Profile -> "profile"
        },
    )
    return this
}

fun AnalyticsClient.logClaimedTicket(source: ProfileSource) {
    logEvent("Ticket: claimed ticket") {
        putClaimSource(source)
    }
}

private fun JSONObject.putConfirmedPurchase(
    offer: TicketOffer?,
    source: PurchaseSource,
    buttonState: PaymentStep,
): JSONObject {
    // Without an offer, only source, buttonState and purchaseFlowVersion are written.
    if (offer != null) {
        this.put(
            "ticketType",
            offer.ticketTypeText?.text?.lowercase() ?: offer.ticketType.name.lowercase(),
        )
        this.put("ticketZone", offer.zoneList.joinToString { it.name })
        this.put(
            "travellerType",
            offer.passengers.associate { it.passengerKind.name.lowercase() to it.passengerCount },
        )
    }
    this.put("source", source.purchaseSourceName())
    this.put(
        "buttonState",
        when (buttonState) {
            PaymentStep.ADDCARD -> "addCard"
            PaymentStep.CONFIRM -> "confirm"
        },
    )
    this.put("purchaseFlowVersion", AnalyticsVersion.V2.value)
    return this
}

fun AnalyticsClient.logConfirmedPurchases(
    source: PurchaseSource,
    buttonState: PaymentStep,
    offer: TicketOffer?,
) {
    logEvent("Ticket: confirmed purchases") {
        putConfirmedPurchase(offer, source, buttonState)
    }
}
