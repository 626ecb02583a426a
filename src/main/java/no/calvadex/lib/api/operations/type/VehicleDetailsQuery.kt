/*
 * Builds a VehicleDetails_v2 object for Apollo data builders, with each property writing into the
 * shared __fields map and build handing that map to a Trip. The vendor and rentalProductType
 * fields go through BuilderProperty with adapters, while the other fields are stored as given.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.VendorV2Adapter
import app.api.adapters.PaymentStatusEnumAdapter
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class VehicleDetailsQuery(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<Trip>(
  customScalarAdapters
) {
  init {
    __typename = "VehicleDetails_v2"
  }

  /**
   * Stored through VendorV2Adapter instead of being written to the map directly.
   */
  var vendor: Vendor2 by BuilderProperty(VendorV2Adapter)

  var rentalProductType: RentalProductType2 by BuilderProperty(PaymentStatusEnumAdapter)

  var isRentable: Boolean by __fields

  var location: LocationMap by __fields

  var batteryLevel: Double by __fields

  /**
   * The only nullable field here: it can be set to null, but reading it before any assignment
   * still throws.
   */
  var code: String? by __fields

  var range: Double by __fields

  var deepLinkUris: DeepLinkUrisMap by __fields

  var price: VehiclePricing_v2Map by __fields

  var id: String by __fields

  /**
   * Wraps only the fields set so far and fills in no defaults.
   */
  override fun build() = Trip(
    __fields = __fields
  )
}
