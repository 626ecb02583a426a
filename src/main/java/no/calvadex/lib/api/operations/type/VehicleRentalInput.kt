/*
 * Describes VehicleRental data for builder blocks and wraps the collected fields in an
 * ObjectInput. Plain properties are stored in __fields as is, and typed ones go through the given
 * adapters.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.PaymentStatusEnumAdapter
import app.api.adapters.VehicleRentalStateAdapter
import app.api.adapters.VendorV2Adapter
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.nullable
import java.time.OffsetDateTime

/**
* Bygger et VehicleRental-objekt.
*/
@DataBuilderDsl
class VehicleRentalInput(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<ObjectInput>(customScalarAdapters) {
  /**
   * Non-null map delegation throws NoSuchElementException if id is read before it is set.
   */
  var id: String by __fields

  var displayId: String? by __fields

  var externalId: String? by __fields

  /**
   * Vendor values are stored through VendorV2Adapter rather than placed directly in the map.
   */
  var vendor: Vendor2 by BuilderProperty(VendorV2Adapter)

  var vehicleId: String by __fields

  var vehicleCode: String by __fields

  var deliveryRef: String? by __fields

  var vendorRentalRef: String? by __fields

  var rentalProductType: RentalProductType2 by BuilderProperty(PaymentStatusEnumAdapter)

  /**
   * Timestamps use whatever adapter is registered for DateTimeScalar in the supplied
   * CustomScalarAdapters.
   */
  var startedAt: OffsetDateTime by
      BuilderProperty(customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type))

  var automaticEndAt: OffsetDateTime by
      BuilderProperty(customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type))

  /**
   * The nullable() wrapper lets endedAt hold null for a rental that has not ended.
   */
  var endedAt: OffsetDateTime? by
      BuilderProperty(customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable())

  var duration: Int? by __fields

  var state: VehicleRentalState2 by BuilderProperty(VehicleRentalStateAdapter)

  var orderId: String? by __fields

  var reservedAmount: Double? by __fields

  var pauseable: Boolean? by __fields

  var errorCode: String? by __fields

  var distanceTraveledMeters: Int? by __fields

  /**
   * Setting the typename at construction puts it in __fields even if no other field is set.
   */
  init {
    __typename = "VehicleRental"
  }

  /**
   * The result holds the same __fields the properties wrote to.
   */
  override fun build(): ObjectInput = ObjectInput(__fields)
}
