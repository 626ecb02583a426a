/*
 * Converts the parking picture URL query response between JSON and its model.
 * ParkingPictureFieldAdapter reads the one top-level key and passes its object to
 * ParkingPictureDataAdapter through obj(), unbuffered because the inner adapter never rewinds. The
 * inner adapter collects expires and url in whatever order they arrive, converting expires with
 * the adapter that customScalarAdapters resolves for DateTimeScalar.type. toJson writes the same
 * two fields back in a fixed order.
 */
package app.graphql.adapters

import app.graphql.ParkingPictureUrlQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.DateTimeScalar

public object ParkingPictureAdapters {
  public object ParkingPictureFieldAdapter : Adapter<ParkingPictureUrlQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("parkingPictureUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParkingPictureUrlQuery.Data {
      var parkingPictureUrl: ParkingPictureUrlQuery.ParkingPictureUrl? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> parkingPictureUrl = ParkingPictureDataAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ParkingPictureUrlQuery.Data(
        parkingPictureUrl = parkingPictureUrl ?: missingField(reader, "parkingPictureUrl")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParkingPictureUrlQuery.Data) {
      writer.name("parkingPictureUrl")
      ParkingPictureDataAdapter.obj().toJson(writer, customScalarAdapters, value.parkingPictureUrl)
    }
  }

   object ParkingPictureDataAdapter : Adapter<ParkingPictureUrlQuery.ParkingPictureUrl> {
    /**
     * The index selectName returns is the position in this list: 0 is expires, 1 is url.
     */
    val RESPONSE_NAMES: List<String> = listOf("expires", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParkingPictureUrlQuery.ParkingPictureUrl {
      var expires: OffsetDateTime? = null

      var url: String? = null

      // Both fields may arrive in any order; the loop stops at the first result other than 0 or 1.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> expires = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).fromJson(reader, customScalarAdapters)
          1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each field is required: if either was never seen, missingField throws, checking expires
      // before url.
      return ParkingPictureUrlQuery.ParkingPictureUrl(
        expires = expires ?: missingField(reader, "expires"),
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParkingPictureUrlQuery.ParkingPictureUrl) {
      writer.name("expires")
      // Writing uses the same scalar lookup as reading, so one adapter handles the OffsetDateTime
      // in both directions.
      customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).toJson(writer, customScalarAdapters, value.expires)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
