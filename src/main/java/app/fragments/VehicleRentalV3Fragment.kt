/*
 * Apollo fragment data for one vehicle rental: ids, vehicle type, supplier and status, plus
 * nullable start, end and overtime times, reserved amount, payment status, order reference and
 * total price.
 */
package app.fragments

import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.RentalPaymentStatus2
import no.calvadex.lib.api.operations.type.RentalStatus
import no.calvadex.lib.api.operations.type.VehicleType
import no.calvadex.lib.api.operations.type.Vendor2

data class VehicleRentalV3Fragment(
    val id: String,
    val vehicleId: String,
    val vehicleCode: String,
    val vehicleType: VehicleType,
    val endedAt: OffsetDateTime?,
    val startedAt: OffsetDateTime?,
    val overtimeAt: OffsetDateTime?,
    val reservedAmount: Double?,
    val supplier: Vendor2,
    val status: RentalStatus,
    val paymentStatus: RentalPaymentStatus2?,
    val orderRef: String?,
    val totalPrice: TotalPrice?,
) : com.apollographql.apollo.api.Fragment.Data{
    /**
     * One discount entry, where only the percentage may be absent.
     */
    data class Discount(
        val amount: Double,
        val description: String,
        val percentage: Double?,
        val type: String,
    )
    /**
     * Price breakdown whose discount list may be null and may also hold null entries.
     */
    data class TotalPrice(
        val grossAmount: Double,
        val vatAmount: Double,
        val vatPercentage: Double,
        val discounts: List<Discount?>?,
    )
}
