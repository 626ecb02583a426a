/*
 * Builds one rental value from either of two API fragment shapes and can enrich it later. fromApi
 * maps the older fragment and fromRemote maps the V3 fragment. Both produce the same type, with
 * isV3Rental telling them apart; fields a source lacks are left null or set to a default.
 * withReceipt returns a copy whose cost comes from a receipt, and toFenteTixRental wraps the
 * rental for FenteTix code. getRemainingFraction reads the current clock, so its result changes
 * from call to call.
 */
package app.pelbetec

import android.os.Parcelable
import app.fragments.PelbeTecRentalFragment
import app.fragments.PelbeTecRentalV3Fragment
import java.time.Duration
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.receipt.model.Receipt
import no.calvadex.lib.data.vehiclerental.model.RentalPaymentStatus
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalErrorCode
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalState

/**
 * Parcelize generates the Parcelable code from the constructor properties, so each property type
 * must be one the plugin can write to a parcel.
 */
@Parcelize
data class PelbeTecRental(
    val endedAt: LocalDateTime?,
    val id: String,
    val lockNumber: String?,
    val overtimeAt: LocalDateTime?,
    val reservedAmount: Double,
    val startedAt: LocalDateTime,
    val stationId: String,
    val state: VehicleRentalState,
    val vendor: Vendor,
    val rentalProductType: RentalProductType,
    val deliveryRef: String?,
    val orderId: String?,
    val errorCode: VehicleRentalErrorCode?,
    /**
     * This is set to false for all rentals coming from PelbeTecRentalFragment and true for all rentals coming
     * from [PelbeTecRentalV3Fragment]
     */
    val isV3Rental: Boolean,
    val paymentStatus: RentalPaymentStatus = RentalPaymentStatus.Unknown,
    /**
     * Taken from the total price of a V3 rental or from a receipt
     */
    val cost: RentalCost?
) : Parcelable {
    // Fraction of a 180 minute rental period that is left, clamped to 0..1
    fun getRemainingFraction(): Float {
        val now = LocalDateTime.now()
        // toMinutes truncates, so 59 seconds counts as 0 minutes; if startedAt lies in the future
        // the value is negative.
        val minutesUsed = Duration.between(startedAt, now).toMinutes()

        // For example, 45 minutes used gives 45/180 = 0.25 and returns 0.75. 200 minutes clamps to
        // 1 and returns 0, and negative minutes clamp to 0 and return 1.
        return 1 - (minutesUsed / 180.0f).coerceIn(0.0f, 1.0f)
    }

    /**
     * Every state other than Active returns false, including ended or failed rentals.
     */
    fun isActive(): Boolean = state == VehicleRentalState.Active

    /**
     * Only cost is replaced. The receipt's VAT amount is its VAT at the 25 percent rate, so the VAT
     * percentage is 25, and items is left empty.
     */
    fun withReceipt(receipt: Receipt): PelbeTecRental = this.copy(
        cost = RentalCost(
            receipt.paymentDetails.totalAmount,
            receipt.paymentDetails.totalVatAmountFor25Percent,
            25.0,
            discounts = emptyList(),
        ),
    )

    fun toFenteTixRental(): FenteTixRental.PelbeTecRental =
        FenteTixRental.PelbeTecRental(this)

    companion object {
        fun fromApi(apiModel: PelbeTecRentalFragment): PelbeTecRental {
            // The duration is in milliseconds and truncates to whole minutes, so 90,500 ms becomes
            // 1. A null duration leaves minutes null, and endedAt is then null as well.
            val minutes = apiModel.duration?.let { TimeUnit.MILLISECONDS.toMinutes(it.toLong()).toInt() }
            // The older fragment carries no payment status or price, so those are Unknown and null
            // here. A missing reserved amount becomes 0.0.
            return PelbeTecRental(
                endedAt = minutes?.let { apiModel.startedAt.toLocalDateTime().plusMinutes(it.toLong()) },
                id = apiModel.id,
                lockNumber = apiModel.dockingPointId,
                overtimeAt = apiModel.overtimeChargesDueAfter?.toLocalDateTime(),
                reservedAmount = (apiModel.reservedAmount ?: 0.0),
                startedAt = apiModel.startedAt.toLocalDateTime(),
                stationId = apiModel.stationId,
                state = VehicleRentalState.fromRentalState(apiModel.state),
                vendor = Vendor.fromApiType(apiModel.vendor),
                rentalProductType = RentalProductType.fromApi(apiModel.rentalProductType),
                deliveryRef = apiModel.deliveryRef,
                orderId = apiModel.orderId,
                errorCode = VehicleRentalErrorCode.fromCode(apiModel.errorCode),
                isV3Rental = false,
                paymentStatus = RentalPaymentStatus.Unknown,
                cost = null,
            )
        }

        // Lock number and station id come from the start station. Delivery ref, order id and error
        // code are not read from this fragment and stay null, and cost is set only when totalPrice
        // is present.
        fun fromRemote(apiModel: PelbeTecRentalV3Fragment): PelbeTecRental {
            return PelbeTecRental(
                endedAt = apiModel.endedAt?.toLocalDateTime(),
                id = apiModel.id,
                lockNumber = apiModel.startStation.lockNumber,
                overtimeAt = apiModel.overtimeAt?.toLocalDateTime(),
                reservedAmount = (apiModel.reservedAmount ?: 0.0),
                // startedAt may be missing in the API; falls back to the current time
                startedAt = apiModel.startedAt?.toLocalDateTime() ?: LocalDateTime.now(),
                stationId = apiModel.startStation.id,
                state = VehicleRentalState.fromOperationStatus(apiModel.status),
                vendor = Vendor.fromApiType(apiModel.supplier),
                rentalProductType = RentalProductType.fromApiLegacy(apiModel.vehicleType),
                deliveryRef = null,
                orderId = null,
                errorCode = null,
                isV3Rental = true,
                paymentStatus = RentalPaymentStatus.fromApi(apiModel.paymentStatus),
                cost = apiModel.totalPrice?.let { RentalCost.fromApiModel(it) }
            )
        }
    }
}
