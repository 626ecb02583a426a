package app.graphql.adapters

import app.api.adapters.CoordinatesInputAdapter
import app.api.adapters.VendorV2Adapter
import app.api.adapters.PaymentStatusEnumAdapter
import app.graphql.MobilityZonesQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

/**
 * Writes MobilityZonesQuery variables into an already open object. The vendor and
 * rentalProductType keys are always written.
 */
object VendorLocationInputAdapter {
  fun write(
    writer: JsonWriter,
    value: MobilityZonesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    writer.name("vendor")
    VendorV2Adapter.toJson(writer, customScalarAdapters, value.vendor)
    // The location is only written when it was explicitly given
    if (value.location is Optional.Present) {
      writer.name("location")
      // Absent leaves the key out entirely. Present always holds a location, written as an
      // object.
      CoordinatesInputAdapter.obj().present()
          .toJson(writer, customScalarAdapters, value.location)
    }
    writer.name("rentalProductType")
    PaymentStatusEnumAdapter.toJson(writer, customScalarAdapters, value.rentalProductType)
  }
}
