/*
 * Converts between JSON and ProductTimePeriodFragment, a "to" and "from" pair of OffsetDateTime
 * values. Both fields go through the adapter registered for DateTimeISOType in
 * customScalarAdapters, so decoding needs that mapping to be present. Keys are read in any order,
 * both are required, and writing emits "to" before "from".
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.DateTimeISOType

/**
 * Provides adapters to be used with Apollo Kotlin when working with [ProductTimePeriodFragment].
 */
object TimeRangeAdapters {
  /**
   * This decodes/encodes a [ProductTimePeriodFragment].
   */
  object TimeRangeAdapter : Adapter<ProductTimePeriodFragment> {
    /**
     * selectName returns 0 for "to" and 1 for "from", matching the when branches in fromJson.
     */
    val responseNames: List<String> = listOf(
      "to",
      "from",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductTimePeriodFragment {
      var to: OffsetDateTime? = null
      var from: OffsetDateTime? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // The scalar adapter is looked up again for each field on every call rather than kept in
          // a field.
          0 -> to = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).fromJson(reader, customScalarAdapters)
          1 -> from = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a response lacking either bound fails instead of producing a range
      // with only one end.
      if (to == null) {
        missingField(reader, "to")
      }
      if (from == null) {
        missingField(reader, "from")
      }
      return ProductTimePeriodFragment(
        to = to!!,
        from = from!!,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductTimePeriodFragment,
    ) {
      writer.name("to")
      customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).toJson(writer, customScalarAdapters, value.to)
      writer.name("from")
      customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).toJson(writer, customScalarAdapters, value.from)
    }
  }
}
