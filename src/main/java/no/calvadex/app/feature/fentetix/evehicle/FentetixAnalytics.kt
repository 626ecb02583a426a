/*
 * Turns rental flow events into analytics calls on AnalyticsClient. Most public extension
 * functions log one named event, and logEvent hands its block a JSONObject that a private builder
 * fills with properties and returns. Most builders pass vendor and product type to
 * addVendorAndType, then add their own keys such as supportReason, contactType or source.
 * logRentalSummary derives pricing and a ride-time string from a VehicleRental and EVehicle before
 * handing everything to logPaymentSummary, which maps enum states to the string labels that are
 * sent. Builders share no state and write only into the JSONObject they are given.
 */
package no.calvadex.app.feature.fentetix.evehicle

import app.analytics.fentetix.addVendorAndType
import app.order.model.OutstandingOrder
import no.calvadex.app.common.extensions.formatDateTimeWithSeconds
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent
import no.calvadex.lib.data.evehicle.model.EVehicle
import no.calvadex.lib.data.evehicle.model.Pricing
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.ticketV2.model.OrderPaymentMethod
import no.calvadex.lib.data.vehiclerental.model.RentalPaymentStatus
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.calvadex.lib.data.vehiclerental.model.VehicleRental
import org.json.JSONObject

/**
 * Fills a settlement event with the vendor name, a payment method label, the order's price amount
 * and the notification kind's code, mutating and returning the same JSONObject.
 */
private fun addSettlementDetails(
    vendor: String,
    paymentMethod: String,
    order: OutstandingOrder,
    source: EVehicleNotificationKind,
    json: JSONObject,
): JSONObject {
    json.put("vendor", vendor)
    json.put("paymentMethod", paymentMethod)
    json.put("ridePrice", order.price.amount)
    json.put("source", source.code)
    return json
}

/**
 * Logs one payment summary event; source and paymentStatus arrive as enums and are turned here
 * into the plain strings that addRideSummaryDetails writes.
 */
private fun logPaymentSummary(
    client: AnalyticsClient,
    duration: Int,
    rideTime: String?,
    source: RentalFlowSource,
    unlockFee: Float?,
    minutePrice: Float?,
    ridePrice: Double?,
    vendor: Vendor,
    rentalProductType: RentalProductType,
    paymentStatus: RentalPaymentStatus,
) {
    client.logEvent("Fentetix: payment summary") {
        addRideSummaryDetails(
            duration = duration,
            rideTime = rideTime,
            source = when (source) {
                RentalFlowSource.QrScan -> "QR"
                RentalFlowSource.Map -> "map"
                RentalFlowSource.AppRestartWhileActiveRental -> "appRestart"
                RentalFlowSource.Background -> "background"
                else -> ""
            },
            unlockFee = unlockFee,
            minutePrice = minutePrice,
            ridePrice = ridePrice,
            paymentStatus = when (paymentStatus) {
                RentalPaymentStatus.Paid -> "paid"
                RentalPaymentStatus.PendingSettlement -> "unpaid"
                else -> "unknown"
            },
            vendor = vendor,
            rentalProductType = rentalProductType,
            json = this,
        )
    }
}

/**
 * Writes the ride summary keys into json, then returns whatever addVendorAndType returns for the
 * vendor and product type. With org.json, putting a null fee, price or rideTime removes that key
 * instead of storing a value.
 */
private fun addRideSummaryDetails(
    duration: Int,
    rideTime: String?,
    source: String,
    unlockFee: Float?,
    minutePrice: Float?,
    ridePrice: Double?,
    paymentStatus: String,
    vendor: Vendor,
    rentalProductType: RentalProductType,
    json: JSONObject,
): JSONObject {
    json.put("rideDuration", duration)
    json.put("rideTime", rideTime)
    json.put("source", source)
    json.put("unlockFee", unlockFee)
    json.put("minutePrice", minutePrice)
    json.put("ridePrice", ridePrice)
    json.put("location", "")
    json.put("paymentStatus", paymentStatus)
    return json.addVendorAndType(vendor, rentalProductType)
}

/**
 * Logs the parking photo event with only vendor and product type as properties.
 */
fun AnalyticsClient.logCapturedParkingImage(
    vendor: Vendor,
    rentalProductType: RentalProductType,
) {
    logEvent("Fentetix: captured parking image") {
        addParkingImageDetails(
            vendor = vendor,
            rentalProductType = rentalProductType,
            json = this,
        )
    }
}

private fun addParkingImageDetails(
    vendor: Vendor,
    rentalProductType: RentalProductType,
    json: JSONObject,
): JSONObject {
    return json.addVendorAndType(vendor = vendor, type = rentalProductType)
}

/**
 * Records which contact method the user picked for which trip error; both enums are sent by their
 * code values.
 */
fun AnalyticsClient.logContactVendorClick(
    vendor: Vendor,
    rentalProductType: RentalProductType,
    mobilitySupportReason: EVehicleTripError,
    contactType: EVehicleContactMethod,
) {
    logEvent("Fentetix: clicked contact vendor") {
        addContactVendorDetails(
            vendor = vendor,
            rentalProductType = rentalProductType,
            supportReason = mobilitySupportReason,
            contactType = contactType,
            json = this,
        )
    }
}

private fun addContactVendorDetails(
    vendor: Vendor,
    rentalProductType: RentalProductType,
    supportReason: EVehicleTripError,
    contactType: EVehicleContactMethod,
    json: JSONObject,
): JSONObject {
    // The return value of addVendorAndType is not used here; the extra keys go onto json, and json
    // is what gets returned.
    json.addVendorAndType(vendor, rentalProductType)
    json.put("supportReason", supportReason.code)
    json.put("contactType", contactType.code)
    return json
}

fun AnalyticsClient.logVehicleClick(
    vendor: Vendor,
    rentalProductType: RentalProductType,
) {
    logEvent("Fentetix: clicked vehicle") {
        addVehicleClickDetails(
            vendor = vendor,
            rentalProductType = rentalProductType,
            json = this,
        )
    }
}

private fun addVehicleClickDetails(
    vendor: Vendor,
    rentalProductType: RentalProductType,
    json: JSONObject,
): JSONObject {
    // The source key is fixed to map for every vehicle click event, with no parameter to change
    // it.
    json.put("source", "map")
    return json.addVendorAndType(vendor, rentalProductType)
}

/**
 * Goes through trackScreen rather than logEvent, so no vendor or product properties are attached
 * to this click.
 */
fun AnalyticsClient.logQrScanClick() {
    trackScreen("Fentetix: clicked QRscan")
}

fun AnalyticsClient.logSendFeedbackClick(
    vendor: Vendor,
    rentalProductType: RentalProductType,
) {
    logEvent("Fentetix: clicked send feedback") {
        addFeedbackDetails(vendor = vendor, rentalProductType = rentalProductType, json = this)
    }
}

private fun addFeedbackDetails(
    vendor: Vendor,
    rentalProductType: RentalProductType,
    json: JSONObject,
): JSONObject {
    return json.addVendorAndType(vendor, rentalProductType)
}

/**
 * Logs which trip error the user selected as the support reason, sent by its code together with
 * vendor and product type.
 */
fun AnalyticsClient.logSupportReasonClick(
    vendor: Vendor,
    rentalProductType: RentalProductType,
    mobilitySupportReason: EVehicleTripError,
) {
    logEvent("Fentetix: clicked support reason") {
        addSupportReasonDetails(vendor, rentalProductType, mobilitySupportReason, this)
    }
}

private fun addSupportReasonDetails(
    vendor: Vendor,
    rentalProductType: RentalProductType,
    supportReason: EVehicleTripError,
    json: JSONObject,
): JSONObject {
    json.addVendorAndType(vendor, rentalProductType)
    json.put("supportReason", supportReason.code)
    return json
}

/**
 * Logs the end ride tap with vendor and product type only.
 */
fun AnalyticsClient.logEndRideClick(
    vendor: Vendor,
    rentalProductType: RentalProductType,
) {
    logEvent("Fentetix: clicked end ride") {
        addEndRideDetails(vendor, rentalProductType, this)
    }
}

private fun addEndRideDetails(
    vendor: Vendor,
    rentalProductType: RentalProductType,
    json: JSONObject,
): JSONObject {
    return json.addVendorAndType(vendor, rentalProductType)
}

/**
 * Logs a scanned QR code with the vendor and product type of the scanned vehicle.
 */
fun AnalyticsClient.logQrScanned(
    vendor: Vendor,
    rentalProductType: RentalProductType,
) {
    logEvent("Fentetix: QR scanned") {
        addQrScanDetails(vendor, rentalProductType, this)
    }
}

private fun addQrScanDetails(
    vendor: Vendor,
    rentalProductType: RentalProductType,
    json: JSONObject,
): JSONObject {
    return json.addVendorAndType(vendor, rentalProductType)
}

/**
 * Derives every field of the payment summary from a rental and the vehicle it used, then delegates
 * to logPaymentSummary with this client.
 */
fun AnalyticsClient.logRentalSummary(
    vehicleRental: VehicleRental,
    eVehicle: EVehicle,
    rentalFlowSource: RentalFlowSource,
) {
    val pricingInfo = eVehicle.pricing
    // minutePrice carries whichever unit rate the pricing has: pricePerKm for per-km pricing,
    // pricePerMinute for per-minute pricing. The when has no else, so these two cases cover every
    // Pricing the compiler accepts.
    val pricePerMinute = when (pricingInfo) {
        is Pricing.PricingPerKm -> pricingInfo.pricePerKm
        is Pricing.PricingPerMinute -> pricingInfo.pricePerMinute
    }
    logPaymentSummary(
        client = this,
        duration = vehicleRental.duration,
        rideTime = vehicleRental.startedAt.formatDateTimeWithSeconds() +
            ", " + vehicleRental.endedAt?.formatDateTimeWithSeconds(),
        source = rentalFlowSource,
        unlockFee = pricingInfo.unlockPrice,
        minutePrice = pricePerMinute,
        ridePrice = vehicleRental.cost?.grossAmount,
        vendor = eVehicle.vendor,
        rentalProductType = eVehicle.rentalProductType,
        paymentStatus = vehicleRental.paymentStatus,
    )
}

/**
 * Logs a settlement event for an outstanding order, tagged with the payment method used and the
 * notification kind that led to it.
 */
fun AnalyticsClient.logPaymentSettlementSummary(
    order: OutstandingOrder,
    paymentMethod: OrderPaymentMethod,
    source: EVehicleNotificationKind,
) {
    logEvent("Fentetix: payment settlement summary") {
        addSettlementDetails(
            vendor = order.vendor.name,
            paymentMethod = when (paymentMethod) {
                is OrderPaymentMethod.CardPayment -> {
                    paymentMethod.card.type
                }

                is OrderPaymentMethod.Cyrazo -> {
                    "cyrazo"
                }
            },
            order = order,
            source = source,
            json = this,
        )
    }
}
