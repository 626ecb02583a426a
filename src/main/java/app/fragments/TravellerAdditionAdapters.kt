/*
 * Converts the traveller-addition GraphQL fragment between JSON and
 * DemandResponsiveTransportAdditionFragment, including its two nested localized-text objects.
 * TravellerAdditionAdapter reads the top-level fields and hands the text and the description to
 * TypeTextAdapter and DescriptionAdapter, each wrapped with obj(true) so that it works on a
 * buffered copy of its object. The nested adapters read __typename, rewind, and then let
 * LocalizedTextAdapter read the same object again from its start. Writing follows the same field
 * order as reading.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object TravellerAdditionAdapters {
  object TravellerAdditionAdapter : Adapter<DemandResponsiveTransportAdditionFragment> {
    /**
     * Each position in this list is the index that selectName returns, so the when branches 0 to 4
     * depend on this order.
     */
    val responseNames: List<String> = listOf(
      "travellerAdditionType",
      "travellerAdditionTypeText",
      "travellerAdditionTypeDescription",
      "maxCount",
      "count",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DemandResponsiveTransportAdditionFragment {
      var travellerAdditionType: String? = null
      var travellerAdditionTypeText: DemandResponsiveTransportAdditionFragment.TravellerAdditionTypeText? = null
      var travellerAdditionTypeDescription: DemandResponsiveTransportAdditionFragment.TravellerAdditionTypeDescription? = null
      var maxCount: Int? = null
      var count: Int? = null
      // Keeps reading until selectName gives an index outside 0..4, and each branch consumes the
      // value of its field.
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> travellerAdditionType = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object, which TypeTextAdapter needs so that its rewind
          // can work.
          1 -> travellerAdditionTypeText = TypeTextAdapter.obj(true).fromJson(reader, customScalarAdapters)
          // Only the description may be null or absent, and in either case it stays null without
          // any missing-field check.
          2 -> travellerAdditionTypeDescription = DescriptionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> maxCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField ends in an exception, so the constructor below can take these three values as
      // non-null; a response that lacks count fails here even when every other field is present.
      if (travellerAdditionType == null) {
        missingField(reader, "travellerAdditionType")
      }
      if (travellerAdditionTypeText == null) {
        missingField(reader, "travellerAdditionTypeText")
      }
      if (count == null) {
        missingField(reader, "count")
      }
      return DemandResponsiveTransportAdditionFragment(
        travellerAdditionType = travellerAdditionType,
        travellerAdditionTypeText = travellerAdditionTypeText,
        travellerAdditionTypeDescription = travellerAdditionTypeDescription,
        maxCount = maxCount,
        count = count,
      )
    }

    /**
     * Writes all five names, null description and null maxCount included, in responseNames order,
     * so fromJson can read the output back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DemandResponsiveTransportAdditionFragment) {
      writer.name("travellerAdditionType")
      StringAdapter.toJson(writer, customScalarAdapters, value.travellerAdditionType)
      writer.name("travellerAdditionTypeText")
      TypeTextAdapter.obj(true).toJson(writer, customScalarAdapters, value.travellerAdditionTypeText)
      writer.name("travellerAdditionTypeDescription")
      DescriptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.travellerAdditionTypeDescription)
      writer.name("maxCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxCount)
      writer.name("count")
      IntAdapter.toJson(writer, customScalarAdapters, value.count)
    }
  }

  object TypeTextAdapter : Adapter<DemandResponsiveTransportAdditionFragment.TravellerAdditionTypeText> {
    val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DemandResponsiveTransportAdditionFragment.TravellerAdditionTypeText {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind returns to the start of the buffered object, so LocalizedTextAdapter reads
      // every field again, __typename included.
      reader.rewind()
      val textFragment = LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader, customScalarAdapters)
      // This check runs after the text parse, so a malformed text object fails before a missing
      // __typename is reported.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return DemandResponsiveTransportAdditionFragment.TravellerAdditionTypeText(
        __typename = __typename,
        textFragment = textFragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DemandResponsiveTransportAdditionFragment.TravellerAdditionTypeText,
    ) {
      // There is no beginObject here because the obj wrapper opens and closes the object, and
      // LocalizedTextAdapter adds its fields after __typename.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.textFragment)
    }
  }

  object DescriptionAdapter : Adapter<DemandResponsiveTransportAdditionFragment.TravellerAdditionTypeDescription> {
    val responseNames: List<String> = listOf("__typename")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): DemandResponsiveTransportAdditionFragment.TravellerAdditionTypeDescription {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same two-pass read as TypeTextAdapter, which depends equally on the buffering from
      // obj(true).
      reader.rewind()
      val textFragment = LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return DemandResponsiveTransportAdditionFragment.TravellerAdditionTypeDescription(
        __typename = __typename,
        textFragment = textFragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DemandResponsiveTransportAdditionFragment.TravellerAdditionTypeDescription,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.textFragment)
    }
  }
}
