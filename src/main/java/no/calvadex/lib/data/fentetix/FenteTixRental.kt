/*
 * Wraps two kinds of rental data, PelbeTec rental data and VehicleRental, in one parcelable sealed
 * type so callers can handle both alike. Each variant copies the shared fields out of its wrapped
 * data into the base constructor. The companion factories build that data from GraphQL fragments
 * or query responses and wrap it in the matching variant. The two to-methods hand the wrapped data
 * back and return null for the other variant.
 */
package no.calvadex.lib.data.fentetix

import android.os.Parcelable
import androidx.annotation.Keep
import app.pelbetec.PelbeTecRental as PelbeTecRentalData
import app.pelbetec.RentalCost
import app.fragments.PelbeTecRentalFragment
import app.fragments.PelbeTecRentalV3Fragment
import app.fragments.VehicleRentalFragment
import app.fragments.VehicleRentalV3Fragment
import app.graphql.VehicleRentalQuery
import app.graphql.VehicleRentalsQuery
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalPaymentStatus
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.calvadex.lib.data.vehiclerental.model.VehicleRental
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalState
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/**
 * The open base fields are filled once from the wrapped data, so both variants read them the same
 * way without checking which one they are.
 */
@Keep
@Parcelize
sealed class FenteTixRental constructor(
    open val id: String,
    open val vendor: Vendor,
    open val state: VehicleRentalState,
    open val startedAt: LocalDateTime,
    open val rentalProductType: RentalProductType,
    open val reservedAmount: Double,
    open val deliveryRef: String?,
    open val orderId: String?,
    open val isV3Rental: Boolean,
    open val paymentStatus: RentalPaymentStatus,
    open val cost: RentalCost?,
    open val endedAt: LocalDateTime? = null,
) : Parcelable {

    // Ongoing rentals are measured up to now; the result is never below one minute.
    fun durationInMinutes(): Long {
        val endedAtTime = endedAt ?: LocalDateTime.now()
        // MINUTES.between counts whole minutes only, so a start at 10:00:30 and an end at 10:00:50
        // gives 0, which is raised to 1. An end before the start also gives 1.
        return ChronoUnit.MINUTES.between(startedAt, endedAtTime).coerceAtLeast(1)
    }

    /**
     * Returns null for any rental that is not a PelbeTecRental.
     */
    fun toPelbeTecRental(): PelbeTecRentalData? = (this as? PelbeTecRental)?.data

    /**
     * Mirrors toPelbeTecRental and returns null for a PelbeTecRental.
     */
    fun toVehicleRental(): VehicleRental? = (this as? EVehicleRental)?.data

    /**
     * As a data class, equality and hashing use only data. The base fields are copies taken at
     * construction.
     */
    @Parcelize
    data class PelbeTecRental(val data: PelbeTecRentalData) : FenteTixRental(
        id = data.id,
        vendor = data.vendor,
        state = data.state,
        startedAt = data.startedAt,
        rentalProductType = data.rentalProductType,
        reservedAmount = data.reservedAmount,
        deliveryRef = data.deliveryRef,
        orderId = data.orderId,
        isV3Rental = data.isV3Rental,
        paymentStatus = data.paymentStatus,
        cost = data.cost,
        endedAt = data.endedAt,
    ),
        Parcelable {
        /**
         * Prints only the variant tag and the wrapped data, not the copied base fields.
         */
        override fun toString(): String = "PelbeTec(data=$data)"

        companion object {
            /**
             * Returns the bare data, not a FenteTixRental. Wrap it in PelbeTecRental to get a
             * rental.
             */
            fun fromFragment(fragment: PelbeTecRentalV3Fragment): PelbeTecRentalData {
                // Makes the same data as fromPelbeTecV2Fragment but leaves it unwrapped.
                return PelbeTecRentalData.fromRemote(fragment)
            }
        }
    }

    @Parcelize
    data class EVehicleRental(val data: VehicleRental) : FenteTixRental(
        id = data.id,
        vendor = data.vendor,
        state = data.state,
        startedAt = data.startedAt,
        rentalProductType = data.rentalProductType,
        reservedAmount = data.reservedAmount,
        deliveryRef = data.deliveryRef,
        orderId = data.orderId,
        isV3Rental = data.isV3Rental,
        paymentStatus = data.paymentStatus,
        cost = data.cost,
        endedAt = data.endedAt,
    ),
        Parcelable {
        override fun toString(): String = "EVehicle(data=$data)"

        companion object {
            /**
             * Returns the bare data, not a FenteTixRental. Wrap it in EVehicleRental to get a
             * rental.
             */
            fun fromFragment(fragment: VehicleRentalV3Fragment): VehicleRental {
                // Makes the same data as fromVehicleRentalV3Fragment but leaves it unwrapped.
                return VehicleRental.fromSummary(fragment)
            }
        }
    }

    companion object {
        /**
         * Older fragments go through fromDto or fromApi, while V3 fragments go through fromSummary
         * or fromRemote. Every factory here returns a wrapped rental.
         */
        fun fromVehicleRentalFragment(fragment: VehicleRentalFragment): FenteTixRental {
            return EVehicleRental(VehicleRental.fromDto(fragment))
        }

        fun fromVehicleRentalV3Fragment(vehicleRentalV3Fragment: VehicleRentalV3Fragment): FenteTixRental {
            return EVehicleRental(VehicleRental.fromSummary(vehicleRentalV3Fragment))
        }

        fun fromPelbeTecFragment(fragment: PelbeTecRentalFragment): FenteTixRental {
            return PelbeTecRental(PelbeTecRentalData.fromApi(fragment))
        }

        fun fromPelbeTecV2Fragment(fragment: PelbeTecRentalV3Fragment): FenteTixRental {
            return PelbeTecRental(PelbeTecRentalData.fromRemote(fragment))
        }

        /**
         * The vehicle fragment is checked first, so it wins if both are present. The result is
         * null when neither is present.
         */
        fun fromVehicleRentalResponse(response: VehicleRentalQuery.VehicleRental_v2): FenteTixRental? {
            val vehicleRental = response.onVehicleRental?.vehicleRentalFragment
            val pelbeTecRental = response.onPelbeTecRental?.pelbeTecRentalFragment

            return when {
                vehicleRental != null -> fromVehicleRentalFragment(vehicleRental)
                pelbeTecRental != null -> fromPelbeTecFragment(pelbeTecRental)
                else -> null
            }
        }

        /**
         * Applies the same choice as fromVehicleRentalResponse, but to an item of the rentals list
         * query.
         */
        fun fromVehicleRentalsResponse(response: VehicleRentalsQuery.VehicleRentals_v2): FenteTixRental? {
            val vehicleRental = response.onVehicleRental?.vehicleRentalFragment
            val pelbeTecRental = response.onPelbeTecRental?.pelbeTecRentalFragment

            return when {
                vehicleRental != null -> fromVehicleRentalFragment(vehicleRental)
                pelbeTecRental != null -> fromPelbeTecFragment(pelbeTecRental)
                else -> null
            }
        }
    }
}
