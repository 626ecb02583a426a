/*
 * Holds one vehicle rental as an immutable, parcelable value that can be built from either of two
 * API fragment shapes. Each companion factory maps its fragment field by field, fills defaults
 * where values are missing, and sets isV3Rental to record which path built the rental. Afterwards,
 * updatePaymentData swaps in a cost taken from a receipt, and toFenteTixRental wraps the rental
 * for the FenteTix model.
 */
package no.calvadex.lib.data.vehiclerental.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.pelbetec.RentalCost
import app.fragments.VehicleRentalFragment
import app.fragments.VehicleRentalV3Fragment
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.data.common.secondsAgoRoundedUp
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.receipt.model.Receipt

/**
 * Parcelize generates the Parcelable code from the primary constructor properties only. Each of
 * those property types must therefore be one it can write.
 */
@Keep
@Parcelize
data class VehicleRental(
    val id: String,
    val vehicleId: String,
    val vehicleCode: String,
    val rentalProductType: RentalProductType,
    val endedAt: LocalDateTime?,
    val startedAt: LocalDateTime,
    val overtimeAt: LocalDateTime?,
    val distanceTraveledMeters: Int?,
    val reservedAmount: Double,
    val canBePaused: Boolean = false,
    val vendor: Vendor,
    val state: VehicleRentalState,
    val deliveryRef: String?,
    val orderId: String?,
    val isV3Rental: Boolean,
    val errorCode: VehicleRentalErrorCode?,
    val paymentStatus: RentalPaymentStatus = RentalPaymentStatus.Unknown,
    val cost: RentalCost?
) : Parcelable {

    companion object {
        /**
         * Maps the legacy fragment. A missing reservedAmount becomes 0.0, and a missing pauseable
         * becomes true, unlike the constructor default of false. automaticEndAt is read without a
         * null check. paymentStatus stays Unknown and cost stays null.
         */
        fun fromDto(dto: VehicleRentalFragment) = VehicleRental(
            id = dto.id,
            vehicleId = dto.vehicleId,
            vehicleCode = dto.vehicleCode,
            rentalProductType = RentalProductType.fromApi(dto.rentalProductType),
            endedAt = dto.endedAt?.toLocalDateTime(),
            startedAt = dto.startedAt.toLocalDateTime(),
            overtimeAt = dto.automaticEndAt.toLocalDateTime(),
            distanceTraveledMeters = dto.distanceTraveledMeters,
            reservedAmount = dto.reservedAmount?.toDouble() ?: 0.0,
            canBePaused = dto.pauseable ?: true,
            errorCode = VehicleRentalErrorCode.fromCode(dto.errorCode),
            vendor = Vendor.fromApiType(dto.vendor),
            state = VehicleRentalState.fromRentalState(dto.state),
            deliveryRef = dto.deliveryRef,
            orderId = dto.orderId,
            isV3Rental = false,
            cost = null
        )

        /**
         * A missing startedAt falls back to the time of mapping, so duration then starts near
         * zero. canBePaused is always false here, deliveryRef and errorCode are always null, and
         * cost is set only when totalPrice is present.
         */
        fun fromSummary(data: VehicleRentalV3Fragment): VehicleRental {
            return VehicleRental(
                id = data.id,
                vehicleId = data.vehicleId,
                vehicleCode = data.vehicleCode,
                rentalProductType = RentalProductType.fromApiLegacy(data.vehicleType),
                endedAt = data.endedAt?.toLocalDateTime(),
                startedAt = data.startedAt?.toLocalDateTime() ?: LocalDateTime.now(),
                overtimeAt = data.overtimeAt?.toLocalDateTime(),
                reservedAmount = data.reservedAmount?.toDouble() ?: 0.0,
                canBePaused = false,
                vendor = Vendor.fromApiType(data.supplier),
                state = VehicleRentalState.fromOperationStatus(data.status),
                deliveryRef = null,
                orderId = data.orderRef,
                isV3Rental = true,
                errorCode = null,
                paymentStatus = RentalPaymentStatus.fromApi(data.paymentStatus),
                cost = data.totalPrice?.let { RentalCost.fromLegacyApiModel(it) },
                distanceTraveledMeters = null
            )
        }
    }

    /**
     * This is a getter outside the constructor, so it is recomputed on every read and is excluded
     * from equals and the parcel.
     */
    val duration get() = startedAt.secondsAgoRoundedUp().toInt()

    /**
     * Each call creates a new wrapper around this instance.
     */
    fun toFenteTixRental() = FenteTixRental.EVehicleRental(this)

    /**
     * Returns a copy with only cost replaced. The receipt's VAT amount is its VAT at the 25 percent
     * rate, so the VAT percentage is 25, and the list is always empty.
     */
    fun updatePaymentData(receipt: Receipt): VehicleRental {
        // All other fields are kept, including paymentStatus. For example, a receipt with total
        // 100.0 and VAT 20.0 yields RentalCost(100.0, 20.0, 25.0, empty).
        return copy(cost = RentalCost(
            receipt.paymentDetails.totalAmount,
            receipt.paymentDetails.totalVatAmountFor25Percent,
            25.0,
            emptyList()
        ))

    }
}
