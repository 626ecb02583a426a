/*
 * Writes a PublicTransportAdjustments as name/value pairs with no object braces of its own. All
 * four fields are optional, and each is written only when its Optional is Present, in the fixed
 * order transportModes, transferTime, maxNumberOfTrips, includeRealtimeCancellations.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import no.calvadex.lib.api.operations.type.PublicTransportAdjustments

public object TripOptionsInputAdapter : Adapter<PublicTransportAdjustments> {
  /**
   * Decoding is unsupported: any call throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PublicTransportAdjustments = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PublicTransportAdjustments,
  ) {
    // Absent omits the key, while a Present(null) list writes JSON null.
    if (value.transportModes is Optional.Present) {
      writer.name("transportModes")
      // present() unwraps the Optional, nullable() allows a null list, and list() writes each
      // entry through TransferModeEnumAdapter.
      TransferModeEnumAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.transportModes)
    }

    // For example, Present(5) writes "transferTime": 5, Present(null) writes "transferTime": null,
    // and Absent writes nothing.
    if (value.transferTime is Optional.Present) {
      writer.name("transferTime")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.transferTime)
    }

    if (value.maxNumberOfTrips is Optional.Present) {
      writer.name("maxNumberOfTrips")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.maxNumberOfTrips)
    }

    // Once present() unwraps the Optional, NullableBooleanAdapter writes true, false or null.
    if (value.includeRealtimeCancellations is Optional.Present) {
      writer.name("includeRealtimeCancellations")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includeRealtimeCancellations)
    }
  }
}
