/*
 * Turns a JSON object with a passenger count, a passenger type string and a nested type-text
 * object into a PassengerFragmentV2, and writes it back. PassengerCountAdapter reads the three
 * top-level fields and passes the nested object to PassengerTypeAdapter through obj(true). That
 * adapter reads __typename, rewinds, and lets TypeFragmentAdapters.TypeFragmentAdapter read the
 * same object for the fragment part.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object PassengerFragmentV2Adapters {
  object PassengerCountAdapter : Adapter<PassengerFragmentV2> {
    /**
     * selectName returns positions in this list: numberOfPassengers is 0, passengerType is 1 and
     * readablePassengerTypeText is 2.
     */
    val RESPONSE_NAMES: List<String> = listOf("numberOfPassengers", "passengerType",
        "readablePassengerTypeText")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PassengerFragmentV2 {
      var numberOfPassengers: Int? = null
      var passengerType: String? = null
      var readablePassengerTypeText: PassengerFragmentV2.ReadablePassengerTypeText? = null
      // Fields are read in whatever order they arrive, and any result other than 0, 1 or 2 ends
      // the loop.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
            numberOfPassengers = IntAdapter.fromJson(reader,
                customScalarAdapters)
          1 -> passengerType = StringAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> readablePassengerTypeText = PassengerTypeAdapter.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // All three fields are required. missingField throws on the first null in list order, which
      // also lets the constructor take them as non-null. A count of 0 is still a value, so it
      // passes.
      if (numberOfPassengers == null) {
        missingField(reader, "numberOfPassengers")
      }
      if (passengerType == null) {
        missingField(reader, "passengerType")
      }
      if (readablePassengerTypeText == null) {
        missingField(reader, "readablePassengerTypeText")
      }
      return PassengerFragmentV2(
        numberOfPassengers = numberOfPassengers,
        passengerType = passengerType,
        readablePassengerTypeText = readablePassengerTypeText
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PassengerFragmentV2
    ) {
      writer.name("numberOfPassengers")
      IntAdapter.toJson(writer, customScalarAdapters,
          value.numberOfPassengers)
      writer.name("passengerType")
      StringAdapter.toJson(writer, customScalarAdapters, value.passengerType)
      writer.name("readablePassengerTypeText")
      // Uses obj(true) so the nested value is written as its own JSON object, as fromJson expects.
      PassengerTypeAdapter.obj(true).toJson(writer, customScalarAdapters,
          value.readablePassengerTypeText)
    }
  }

  /**
   * Reads the nested type-text object twice: first for __typename, then in full through the
   * fragment adapter after the rewind.
   */
  object PassengerTypeAdapter : Adapter<PassengerFragmentV2.ReadablePassengerTypeText> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PassengerFragmentV2.ReadablePassengerTypeText {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The fragment's fields are read from the same object again
      reader.rewind()
      // The rewound read works only because the caller wrapped this adapter in obj(true), which
      // buffers the object.
      val passengerTypeTextFragment =
          TypeFragmentAdapters.TypeFragmentAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return PassengerFragmentV2.ReadablePassengerTypeText(
        __typename = __typename,
        passengerTypeTextFragment = passengerTypeTextFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PassengerFragmentV2.ReadablePassengerTypeText
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No separate object is opened, so the fragment's fields go next to __typename in the same
      // JSON object.
      TypeFragmentAdapters.TypeFragmentAdapter.toJson(writer, customScalarAdapters,
          value.passengerTypeTextFragment)
    }
  }
}
