/*
 * Converts between JSON and PassengerTypeTextFragment, which carries a singular name, a plural
 * name and an optional description. The decoder accepts keys in any order; "name" and "namePlural"
 * are required, and "description" may be absent or null. Encoding writes all three keys, emitting
 * null for a missing description.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * Provides adapters to be used with Apollo Kotlin when working with [PassengerTypeTextFragment].
 */
object TypeFragmentAdapters {
  /**
   * This decodes/encodes a [PassengerTypeTextFragment].
   */
  object TypeFragmentAdapter : Adapter<PassengerTypeTextFragment> {
    val responseNames: List<String> = listOf(
      "description",
      "name",
      "namePlural",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PassengerTypeTextFragment {
      var description: String? = null

      var name: String? = null

      var namePlural: String? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          // NullableStringAdapter accepts a JSON null, and description also stays null when the
          // key is absent, so both cases decode to the same value.
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> namePlural = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // There is no check for description because it is optional, whereas missingField throws for
      // either of the two required names.
      if (name == null) {
        missingField(reader, "name")
      }
      if (namePlural == null) {
        missingField(reader, "namePlural")
      }
      return PassengerTypeTextFragment(
        description = description,
        name = name!!,
        namePlural = namePlural!!,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PassengerTypeTextFragment) {
      // description is written even when null, so re-encoding a response that omitted it produces
      // "description": null.
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("namePlural")
      StringAdapter.toJson(writer, customScalarAdapters, value.namePlural)
    }
  }
}
