/*
 * Extension functions on AnalyticsClient that record rental-flow events, each as one named event
 * whose fields are filled in its builder block. The station-click, app-switch and not-picked-up
 * events put their values directly or through addVendorAndType. logRental builds the ride time
 * text and whole-minute duration from a rental and passes them, with the cost, to the private
 * logPaymentSummary. logPaymentSummary turns the flow source and payment status into short strings
 * before it logs a single payment summary event.
 */
package no.calvadex.app.feature.fentetix.pelbetec

import app.analytics.fentetix.addVendorAndType
import app.pelbetec.PelbeTecRental
import app.pelbetec.PelbeTecStation
import no.calvadex.app.common.extensions.formatDateTimeWithSeconds
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalPaymentStatus
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

fun AnalyticsClient.logBikeNotPickedUp(
    vendor: Vendor,
    rentalProductType: RentalProductType,
) {
    logEvent("Fentetix: bike not picked up") {
        addVendorAndType(vendor, rentalProductType)
    }
}

fun AnalyticsClient.logRental(
    pelbeTecRental: PelbeTecRental,
    rentalFlowSource: RentalFlowSource,
    hourPrice: Int,
) {
    // endedAt is nullable, so for a rental without an end time the template writes the literal
    // "null" after the comma.
    val rideTime =
        "${pelbeTecRental.startedAt.formatDateTimeWithSeconds()}, ${pelbeTecRental.endedAt?.formatDateTimeWithSeconds()}"
    // The duration comes from the converted rental and is turned into Int because
    // logPaymentSummary takes Int?.
    val rideDuration = pelbeTecRental.toFenteTixRental().durationInMinutes().toInt()
    // With no cost on the rental, ridePrice is logged as null.
    val cost = pelbeTecRental.cost?.grossAmount
    logPaymentSummary(
        rideDuration = rideDuration,
        rideTime = rideTime,
        rentalFlowSource = rentalFlowSource,
        ridePrice = cost,
        vendor = pelbeTecRental.vendor,
        rentalProductType = pelbeTecRental.rentalProductType,
        paymentStatus = pelbeTecRental.paymentStatus,
        hourPrice = hourPrice,
    )
}

/**
 * source has a default but comes before the required parameters, so a caller that leaves it out
 * must pass the rest by name.
 */
fun AnalyticsClient.logStationClicked(
    source: String = "map",
    pelbeTecStation: PelbeTecStation,
    activeRental: Boolean,
) {
    logEvent("Fentetix: clicked pelbeTecStation") {
        put("source", source)
        put("stationId", pelbeTecStation.id)
        put("name", pelbeTecStation.name)
        put("bikesAvailable", pelbeTecStation.bikesAvailable)
        put("docksAvailable", pelbeTecStation.docksAvailable)
        put("activeRental", activeRental)
    }
}

fun AnalyticsClient.logAppSwitchClicked(
    vendor: Vendor,
    rentalProductType: RentalProductType,
) {
    logEvent("Fentetix: clicked appSwitch") {
        addVendorAndType(vendor, rentalProductType)
    }
}

private fun AnalyticsClient.logPaymentSummary(
    rideDuration: Int?,
    rideTime: String,
    rentalFlowSource: RentalFlowSource,
    ridePrice: Double?,
    vendor: Vendor,
    rentalProductType: RentalProductType,
    paymentStatus: RentalPaymentStatus,
    hourPrice: Int,
) {
    // Any source not listed, such as RentalFlowSource.Unknown, is logged as an empty string.
    val source =
        when (rentalFlowSource) {
            RentalFlowSource.QrScan -> "QR"
            RentalFlowSource.Map -> "map"
            RentalFlowSource.AppRestartWhileActiveRental -> "appRestart"
            RentalFlowSource.NearByInMySpace -> "nearByInMySpace"
            RentalFlowSource.Background -> "background"
            else -> ""
        }
    // Only Paid and PendingSettlement get their own strings, and PendingSettlement is reported as
    // "unpaid"; every other status becomes "unknown".
    val paymentStatusString =
        when (paymentStatus) {
            RentalPaymentStatus.Paid -> "paid"
            RentalPaymentStatus.PendingSettlement -> "unpaid"
            else -> "unknown"
        }
    logEvent("Fentetix: payment summary") {
        put("rideDuration", rideDuration)
        put("rideTime", rideTime)
        put("source", source)
        put("ridePrice", ridePrice)
        put("paymentStatus", paymentStatusString)
        put("hourPrice", hourPrice)
        addVendorAndType(vendor, rentalProductType)
    }
}
