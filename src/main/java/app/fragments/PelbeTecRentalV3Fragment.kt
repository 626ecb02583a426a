/*
 * Holds one rental as an immutable value. The top-level class carries the rental's timing, status,
 * supplier, vehicle type and payment data. It nests classes for the start station, the price total
 * and each discount on that price. It implements Apollo's Fragment.Data marker, so it can serve as
 * a fragment's data type.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.RentalPaymentStatus2
import no.calvadex.lib.api.operations.type.RentalStatus
import no.calvadex.lib.api.operations.type.VehicleType
import no.calvadex.lib.api.operations.type.Vendor2

data class PelbeTecRentalV3Fragment(
        val endedAt: OffsetDateTime?,
        val id: String,
        val overtimeAt: OffsetDateTime?,
        val reservedAmount: Double?,
        val startedAt: OffsetDateTime?,
        val status: RentalStatus,
        val startStation: StartStation,
        val supplier: Vendor2,
        val vehicleType: VehicleType,
        val paymentStatus: RentalPaymentStatus2?,
        val totalPrice: TotalPrice?
) : Fragment.Data  {


        data class StartStation(

                val id: String,
                val lockNumber: String?
        )

        data class TotalPrice(
                val grossAmount: Double,
                val vatAmount: Double,
                val vatPercentage: Double,
                val grossAmountBeforeDiscounts: Double?,
                val discounts: List<Discount?>?

        )

        data class Discount(
                val type: String,
                val percentage: Double?,
                val amount: Double,
                val description: String
        )

}
