/*
 * Reads and writes ProductUserProfileTextFragment in the same way as the payment card adapter:
 * nullable locals are filled for each matched key, required fields are checked, and three fields
 * are written back.
 */
package app.fragments

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ProductUserProfileTextFragmentAdapters {
  object Adapter : com.apollographql.apollo.api.Adapter<ProductUserProfileTextFragment> {
    /**
     * The index order must match fromJson's branches, with 0 for name, 1 for namePlural and 2 for
     * description.
     */
    val FIELD_NAMES: List<String> = listOf(
      "name",
      "namePlural",
      "description",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductUserProfileTextFragment {
      var name: String?  = null
      var namePlural: String?  = null
      var description: String?  = null

      while (true) {
        // For example, the key namePlural yields 1 and fills namePlural, and any result outside
        // 0..2 ends the loop and builds the object.
        when (reader.selectName(FIELD_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> namePlural = StringAdapter.fromJson(reader, customScalarAdapters)
          // An absent or null description stays null, while name and namePlural go through
          // missingField, which throws when either was never read.
          2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else ->
            return ProductUserProfileTextFragment(
              name = name ?: missingField(reader, "name"),
              namePlural = namePlural ?: missingField(reader, "namePlural"),
              description = description,
            )
        }
      }
    }

    /**
     * The enclosing object must already be open, since only the three name-value pairs are
     * written.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ProductUserProfileTextFragment
                        ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("namePlural")
      StringAdapter.toJson(writer, customScalarAdapters, value.namePlural)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }
}
