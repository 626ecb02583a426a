/*
 * Apollo fragment data for one vehicle rental: its identifiers, timing, reserved amount, state,
 * vendor and product type.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.VehicleRentalState2
import no.calvadex.lib.api.operations.type.Vendor2
import no.calvadex.lib.api.operations.type.RentalProductType2

/**
 * Only id, rentalProductType, startedAt, state, stationId and vendor are non-null, so readers of
 * any other field must handle null.
 */
data class PelbeTecRentalFragment(
  val deliveryRef: String?,
  val displayId: String?,
  val dockingPointId: String?,
  val duration: Int?,
  val externalId: String?,
  val id: String,
  val orderId: String?,
  val overtimeChargesDueAfter: OffsetDateTime?,
  val rentalProductType: RentalProductType2,
  val reservedAmount: Double?,
  val startedAt: OffsetDateTime,
  val state: VehicleRentalState2,
  val stationId: String,
  val vendor: Vendor2,
  val vendorRentalRef: String?,
  val errorCode: String?,
) : Fragment.Data
