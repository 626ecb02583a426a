/*
 * Holds one rental as an immutable value that Apollo can carry as fragment data, with value
 * equality and copy coming from the data class.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.RentalProductType2
import no.calvadex.lib.api.operations.type.VehicleRentalState2
import no.calvadex.lib.api.operations.type.Vendor2

/**
 * Eight properties are non-null (id, vendor, vehicleId, vehicleCode, rentalProductType, state,
 * startedAt and automaticEndAt), so every construction must supply them; the other eleven accept
 * null.
 */
data class VehicleRentalFragment(
    val id: String,
    val displayId: String?,
    val externalId: String?,
    val vendor: Vendor2,
    val vehicleId: String,
    val vehicleCode: String,
    val deliveryRef: String?,
    val vendorRentalRef: String?,
    val rentalProductType: RentalProductType2,
    val state: VehicleRentalState2,
    val orderId: String?,
    val endedAt: OffsetDateTime?,
    val duration: Int?,
    val distanceTraveledMeters: Int?,
    val startedAt: OffsetDateTime,
    val automaticEndAt: OffsetDateTime,
    val reservedAmount: Double?,
    val pauseable: Boolean?,
    val errorCode: String?
) : Fragment.Data
