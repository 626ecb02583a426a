/*
 * Converts the StopPlaceFavouriteQuery response between JSON and its model classes.
 * StopPlaceV2Adapter reads the data object and passes the optional stopPlace_v2 field to
 * StopPlaceNodeAdapter, wrapped as buffered and nullable. StopPlaceNodeAdapter reads __typename,
 * rewinds and lets TransportAdapter parse the whole object as a fragment, so the rewind depends on
 * that buffering.
 */
package app.graphql.adapters

import app.fragments.TransportAdapters.TransportAdapter
import app.graphql.StopPlaceFavouriteQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object StopPlaceAdapters {
  /**
   * Entry point for parsing the data object of this query.
   */
  object StopPlaceV2Adapter : Adapter<StopPlaceFavouriteQuery.Data> {
    private val RESPONSE_NAMES = listOf("stopPlace_v2")

    val responseNames: List<String>
      get() = RESPONSE_NAMES

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): StopPlaceFavouriteQuery.Data {
      var stopPlace_v2: StopPlaceFavouriteQuery.StopPlace_v2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into stopPlace_v2 = null, and obj(true) buffers the
          // object so StopPlaceNodeAdapter can rewind it.
          0 ->
            stopPlace_v2 =
              StopPlaceNodeAdapter
                .obj(true)
                .nullable()
                .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // There is no missingField check here, so an absent stopPlace_v2 also yields null.
      return StopPlaceFavouriteQuery.Data(stopPlace_v2 = stopPlace_v2)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: StopPlaceFavouriteQuery.Data,
    ) {
      writer.name("stopPlace_v2")
      StopPlaceNodeAdapter
        .obj(true)
        .nullable()
        .toJson(writer, customScalarAdapters, value.stopPlace_v2)
    }
  }

  /**
   * Reads one stop place node. Its own selection is only __typename, and the rest belongs to the
   * fragment read by TransportAdapter.
   */
  object StopPlaceNodeAdapter : Adapter<StopPlaceFavouriteQuery.StopPlace_v2> {
    private val RESPONSE_NAMES = listOf("__typename")

    val responseNames: List<String>
      get() = RESPONSE_NAMES

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): StopPlaceFavouriteQuery.StopPlace_v2 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the object so TransportAdapter reads all its fields, __typename
      // included, after the loop above consumed __typename.
      reader.rewind()
      val favouritesStopPlaceFragment = TransportAdapter.fromJson(reader, customScalarAdapters)
      // A missing __typename is detected only after the fragment has been parsed, and missingField
      // then throws.
      return StopPlaceFavouriteQuery.StopPlace_v2(
        __typename = __typename ?: missingField(reader, "__typename"),
        favouritesStopPlaceFragment_v2 = favouritesStopPlaceFragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: StopPlaceFavouriteQuery.StopPlace_v2,
    ) {
      // The fragment fields are written after __typename into the same object, which the obj
      // wrapper in StopPlaceV2Adapter opens and closes.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TransportAdapter.toJson(writer, customScalarAdapters, value.favouritesStopPlaceFragment_v2)
    }
  }
}
