/*
 * Converts the data of InitiateDrtBookingMutation to and from JSON; it holds one required string,
 * read from and written under the key initiateDemandResponsiveTransportBooking.
 */
package app.graphql.adapters

import app.graphql.InitiateDrtBookingMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object InitiateDemandResponsiveTransportBookingAdapter {
  public object InitiateDemandResponsiveTransportBookingDataAdapter :
      Adapter<InitiateDrtBookingMutation.Data> {
    private val RESPONSE_NAMES: List<String> =
        listOf("initiateDemandResponsiveTransportBooking")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InitiateDrtBookingMutation.Data {
      var initiateDemandResponsiveTransportBooking: String? = null
      // The loop ends once selectName stops returning 0, the index of the only name in
      // RESPONSE_NAMES; a repeated key overwrites the earlier value.
      while(reader.selectName(RESPONSE_NAMES) == 0) {
        initiateDemandResponsiveTransportBooking = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Null here means the key never appeared, and missingField then fails the parse rather than
      // returning partial data.
      return InitiateDrtBookingMutation.Data(initiateDemandResponsiveTransportBooking =
          initiateDemandResponsiveTransportBooking ?:
          missingField(reader, "initiateDemandResponsiveTransportBooking"))
    }

    public override
        fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InitiateDrtBookingMutation.Data,
    ) {
      // Only the name and value are written; opening and closing the surrounding object is left to
      // the caller.
      writer.name("initiateDemandResponsiveTransportBooking")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.initiateDemandResponsiveTransportBooking)
    }

    public val responseNames: List<String>
      get() = RESPONSE_NAMES
  }
}
