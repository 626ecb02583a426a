/*
 * Records rental-flow and app analytics events. Most public extension functions on AnalyticsClient
 * call logEvent with a fixed event name and pass the lambda's JSONObject receiver to a private
 * builder, which adds event-specific keys and returns that same object. Nearly every builder ends
 * in addVendorAndType, so those events carry a lowercase "vendor" key and, when a product type is
 * given, a "vehicleType" key. Builders change and return the one object they receive, so keys put
 * before addVendorAndType stay next to vendor and type. The functions share no state, and each
 * call builds its properties on its own.
 */
package app.analytics.fentetix

import parking.ParkingPictureStatus
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import org.json.JSONObject

/**
 * Sends vendor and vehicle type only; the call-CS, feedback, start-flow, declined, cancelled-early
 * and return-to-trip events build the same shape.
 */
fun AnalyticsClient.logHowToRideClicked(
    vendor: Vendor,
    rentalProductType: RentalProductType
) =
    logEvent("Fentetix: clicked how-to-ride") {
        howToRideEvent(vendor, rentalProductType, this)
    }

private fun howToRideEvent(
    vendor: Vendor,
    type: RentalProductType,
    logEvent: JSONObject
): JSONObject {
    return logEvent.addVendorAndType(vendor, type)
}

fun AnalyticsClient.logCallCustomerService(
    vendor: Vendor,
    rentalProductType: RentalProductType
) =
    logEvent("Fentetix: call CS") {
        callCustomerServiceEvent(vendor, rentalProductType, this)
    }

private fun callCustomerServiceEvent(
    vendor: Vendor,
    type: RentalProductType,
    logEvent: JSONObject
): JSONObject {
    return logEvent.addVendorAndType(vendor, type)
}

fun AnalyticsClient.logSendFeedbackClicked(
    vendor: Vendor,
    rentalProductType: RentalProductType
) =
    logEvent("Fentetix: clicked send feedback") {
        sendFeedbackEvent(vendor, rentalProductType, this)
    }

private fun sendFeedbackEvent(
    vendor: Vendor,
    type: RentalProductType,
    logEvent: JSONObject
): JSONObject {
    return logEvent.addVendorAndType(vendor, type)
}

/**
 * The Boolean receiver of with is true for every vendor except OsloBysykkel and reaches
 * startRideEvent as this@with as includeSource. For example, Voi from Map gives source "map",
 * while OsloBysykkel from QrScan gives no source key at all.
 */
fun AnalyticsClient.logStartRideClicked(
    source: RentalFlowSource,
    vendor: Vendor,
    rentalProductType: RentalProductType
) =
    // Exclude source for Oslo bysykkel
    with(vendor != Vendor.OsloBysykkel) {
        // Any source other than the three named maps to an empty string, and that empty string is
        // still written when the vendor is not OsloBysykkel.
        val sourceAsString = when (source) {
            RentalFlowSource.QrScan -> "QR"
            RentalFlowSource.Map -> "map"
            RentalFlowSource.AppRestartWhileActiveRental -> "appRestart"
            else -> ""
        }
        logEvent("Fentetix: clicked start ride") {
            startRideEvent(this@with, sourceAsString, vendor, rentalProductType, this)
        }
    }

private fun startRideEvent(
    includeSource: Boolean,
    sourceAsString: String,
    vendor: Vendor,
    type: RentalProductType,
    logEvent: JSONObject
): JSONObject {
    if (includeSource) logEvent.put("source", sourceAsString)
    return logEvent.addVendorAndType(vendor, type)
}

fun AnalyticsClient.logStartRideFlowClicked(
    vendor: Vendor,
    rentalProductType: RentalProductType
) =
    logEvent("Fentetix: clicked start ride flow") {
        startRideFlowEvent(vendor, rentalProductType, this)
    }

private fun startRideFlowEvent(
    vendor: Vendor,
    type: RentalProductType,
    logEvent: JSONObject
): JSONObject {
    return logEvent.addVendorAndType(vendor, type)
}

fun AnalyticsClient.logAgreementDeclined(
    vendor: Vendor,
    vehicleType: RentalProductType
) =
    logEvent("Fentetix: declined agreement") {
        agreementDeclinedEvent(vendor, vehicleType, this)
    }

private fun agreementDeclinedEvent(
    vendor: Vendor,
    type: RentalProductType,
    logEvent: JSONObject
): JSONObject {
    return logEvent.addVendorAndType(vendor, type)
}

fun AnalyticsClient.logRideCancelledEarly(
    vendor: Vendor,
    rentalProductType: RentalProductType
) =
    logEvent("Fentetix: canceled ride early") {
        rideCancelledEarlyEvent(vendor, rentalProductType, this)
    }

private fun rideCancelledEarlyEvent(
    vendor: Vendor,
    type: RentalProductType,
    logEvent: JSONObject
): JSONObject {
    return logEvent.addVendorAndType(vendor, type)
}

fun AnalyticsClient.logImageEvaluation(
    status: ParkingPictureStatus,
    vendor: Vendor,
    rentalProductType: RentalProductType
) =
    run {
        // BadParking and BadPhoto get their own reasons, and every other ParkingPictureStatus is
        // reported as invalidPhoto, so a new status falls into that group without a compile error.
        val reason = when (status) {
            ParkingPictureStatus.BadParking -> "badParking"
            ParkingPictureStatus.BadPhoto -> "badPhoto"
            else -> "invalidPhoto"
        }
        logEvent("Fentetix: image evaluation") {
            imageEvaluationEvent(reason, vendor, rentalProductType, this)
        }
    }

private fun imageEvaluationEvent(
    reason: String,
    vendor: Vendor,
    type: RentalProductType,
    logEvent: JSONObject
): JSONObject {
    logEvent.put("reason", reason)
    return logEvent.addVendorAndType(vendor, type)
}

fun AnalyticsClient.logAgreementRevoked(vendor: Vendor) =
    logEvent("Fentetix: revoked agreement") {
        agreementRevokedEvent(vendor, this)
    }

private fun agreementRevokedEvent(
    vendor: Vendor,
    logEvent: JSONObject
): JSONObject {
    // A null type makes addVendorAndType skip vehicleType, so the revoke event carries only the
    // vendor.
    return logEvent.addVendorAndType(vendor, null)
}

/**
 * Shares its event name with logMobilityClosedViewed, and only the "type" value tells the two
 * events apart.
 */
fun AnalyticsClient.logFeatureAnnouncementViewed() =
    logEvent("App: viewed feature announcement") {
        featureAnnouncementViewedEvent(this)
    }

private fun featureAnnouncementViewedEvent(logEvent: JSONObject): JSONObject {
    return logEvent.put("type", "oslobysykkelLaunched")
}

fun AnalyticsClient.logMobilityClosedViewed() =
    logEvent("App: viewed feature announcement") {
        mobilityClosedEvent(this)
    }

private fun mobilityClosedEvent(logEvent: JSONObject): JSONObject {
    return logEvent.put("type", "mobilityTemporarilyClosed")
}

fun AnalyticsClient.logTooltipClicked(tooltipAnalyticsSource: PaymentSection) =
    logEvent("Tooltip: clicked tooltip") {
        tooltipClickedEvent(tooltipAnalyticsSource, this)
    }

private fun tooltipClickedEvent(tooltipAnalyticsSource: PaymentSection, logEvent: JSONObject): JSONObject {
    // The source value is the section's label string rather than an enum-to-string mapping like
    // vendor and type.
    return logEvent.put("source", tooltipAnalyticsSource.label)
}

/**
 * Both when expressions are exhaustive, so a new Vendor or RentalProductType constant needs its
 * own string here before the code compiles. Writes into the receiver and returns it, so builders
 * can return the result directly. For example, Ryde with EScooter adds vendor "ryde" and
 * vehicleType "eScooter".
 */
fun JSONObject.addVendorAndType(vendor: Vendor, type: RentalProductType?): JSONObject {
    val typeAsString = when (type) {
        null -> null
        RentalProductType.EBicycle -> "eBike"
        RentalProductType.EScooter -> "eScooter"
        RentalProductType.Bicycle -> "bike"
        RentalProductType.Unknown -> "unknown"
    }

    val vendorAsString = when (vendor) {
        Vendor.Voi -> "voi"
        Vendor.Ryde -> "ryde"
        Vendor.OsloBysykkel -> "oslobysykkel"
        Vendor.BergenBysykkel -> "bergenbysykkel"
        Vendor.Unknown -> "unknown"
        Vendor.Ruter -> "ruter"
        Vendor.Bolt -> "bolt"
        Vendor.Lime -> "lime"
    }
    put("vendor", vendorAsString)

    // A null type writes nothing, so any vehicleType already on the object stays as it was.
    typeAsString?.let { put("vehicleType", it) }

    return this
}

fun AnalyticsClient.logAgreementAccepted(
    vendor: Vendor,
    vehicleType: RentalProductType,
    ageLimit: Int?
) =
    logEvent("Fentetix: accepted agreement") {
        agreementAcceptedEvent(vendor, vehicleType, ageLimit, this)
    }

private fun agreementAcceptedEvent(
    vendor: Vendor,
    type: RentalProductType,
    ageLimit: Int?,
    logEvent: JSONObject
): JSONObject {
    logEvent.addVendorAndType(vendor, type)
    // Vendor and type are added first. JSONObject.put removes the key for a null value, so a
    // missing age limit leaves ageLimit out of the event.
    return logEvent.put("ageLimit", ageLimit)
}

fun AnalyticsClient.logParkingImageCaptured(
    secondAttempt: Boolean,
    vendor: Vendor,
    rentalProductType: RentalProductType
) = logEvent("Fentetix: captured parking image") {
    parkingImageCapturedEvent(secondAttempt, vendor, rentalProductType, this)
}

private fun parkingImageCapturedEvent(
    secondAttempt: Boolean,
    vendor: Vendor,
    type: RentalProductType,
    logEvent: JSONObject
): JSONObject {
    // Stored as a JSON boolean next to the vendor and vehicle type keys.
    logEvent.put("secondAttempt", secondAttempt)
    return logEvent.addVendorAndType(vendor, type)
}

/**
 * Goes through trackScreen instead of logEvent, so no vendor, type or other properties are
 * attached.
 */
fun AnalyticsClient.logMobilityOptionsClicked() = trackScreen("Fentetix: clicked mobilityOptions tile")

fun AnalyticsClient.logReturnToActiveTripClicked(vendor: Vendor, rentalProductType: RentalProductType) =
    logEvent("Fentetix: clicked return to active trip") {
        returnToActiveTripEvent(vendor, rentalProductType, this)
    }

private fun returnToActiveTripEvent(vendor: Vendor, type: RentalProductType, logEvent: JSONObject): JSONObject {
    return logEvent.addVendorAndType(vendor, type)
}

/**
 * Callers that leave out the product type get vehicleType "unknown" rather than no key.
 */
fun AnalyticsClient.logAppSwitchClicked(vendor: Vendor, rentalProductType: RentalProductType = RentalProductType.Unknown) =
    logEvent("Fentetix: clicked appSwitch") {
        appSwitchEvent(vendor, rentalProductType, this)
    }

private fun appSwitchEvent(vendor: Vendor, type: RentalProductType, logEvent: JSONObject): JSONObject {
    return logEvent.addVendorAndType(vendor, type)
}
