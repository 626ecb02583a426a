/*
 * Derives display and pricing values for rentals: a label drawable per product type, running ride
 * costs, the reserved-amount text, and state and overtime checks. Both cost functions return 0
 * unless the rental is in a charging state. Both measure elapsed time with secondsAgoRoundedUp on
 * startedAt, so their results change with the clock on every call.
 */
package no.calvadex.app.feature.fentetix.common.extensions

import app.pelbetec.PelbeTecRental
import java.time.LocalDateTime
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.formatDecimal
import no.calvadex.lib.data.common.secondsAgoRoundedUp
import no.calvadex.lib.data.evehicle.model.Pricing
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.calvadex.lib.data.vehiclerental.model.VehicleRental
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalState

fun RentalProductType.getRentalTypeLabelRes(): Int =
    when (this) {
        RentalProductType.EScooter -> {
            R.drawable.eScooterLabel
        }

        RentalProductType.EBicycle -> {
            R.drawable.eBicycleLabel
        }

        // Unknown product types reuse the e-bicycle label.
        RentalProductType.Unknown -> {
            R.drawable.eBicycleLabel
        }

        RentalProductType.Bicycle -> {
            R.drawable.bicycleLabel
        }
    }

internal fun PelbeTecRental.calculateRideCost(
    fee: Float,
    feePerQuarterOrMinute: Float,
): Float {
    if (state != VehicleRentalState.Active) {
        return 0f
    }
    val durationSeconds = startedAt.secondsAgoRoundedUp().toLong()
    // The first 60 seconds cost only fee; after that, integer division adds one unit per started
    // 15-second block, so 61 s adds 1 unit, 75 s adds 2 and 90 s adds 3.
    return if (durationSeconds > 60L) {
        fee +
            ((durationSeconds - 60) / 15 + 1L) * feePerQuarterOrMinute
    } else {
        fee
    }
}

internal fun VehicleRental.calculateTotalPrice(pricing: Pricing): Float {
    if (!isActiveOrPaused()) {
        return 0f
    }
    val elapsed = startedAt.secondsAgoRoundedUp().toInt()
    // Per-km pricing charges only the unlock price here. Per-minute pricing multiplies
    // pricePerMinute by elapsed; for example, unlock 10, rate 3 and elapsed 4 give 22. Zero
    // elapsed is charged as 1, and a negative value gives 0.
    return when (pricing) {
        is Pricing.PricingPerKm -> pricing.unlockPrice
        is Pricing.PricingPerMinute ->
            when {
                elapsed == 0 -> pricing.unlockPrice + pricing.pricePerMinute
                elapsed > 0 -> pricing.unlockPrice + pricing.pricePerMinute * elapsed.toFloat()
                else -> 0f
            }
    }
}

internal fun VehicleRental.getReservedAmountText(resourceProvider: ResourceProvider) =
    resourceProvider.formatString(
        R.string.reservedAmountTemplate,
        resourceProvider.formatString(
            R.string.reservedAmountValue,
            reservedAmount.formatDecimal(),
        ),
    )

internal fun VehicleRental?.isActive() = this?.state == VehicleRentalState.Active

internal fun VehicleRental?.isPending() = this?.state == VehicleRentalState.Pending

internal fun VehicleRental?.isActiveOrPaused(): Boolean =
    this?.state == VehicleRentalState.Active ||
        this?.state == VehicleRentalState.Paused

/**
 * True from one minute before overtimeAt onward, but only while the rental is active or paused.
 */
internal fun VehicleRental?.isOvertime() =
    this != null &&
        LocalDateTime.now().plusMinutes(1).isAfter(overtimeAt) && isActiveOrPaused()
