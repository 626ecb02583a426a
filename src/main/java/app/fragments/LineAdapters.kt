/*
 * Converts quay-with-lines fragment data between JSON and its Kotlin types. LineAdapter reads the
 * outer object's __typename and lines, and each element of lines goes through
 * TypenameFragmentAdapter. Both adapters then rewind the reader, so a fragment adapter reads the
 * same object's fields into a nested value. Writing follows the same path: each adapter writes its
 * own keys first, then the fragment adapter adds its keys.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object LineAdapters {
  object TypenameFragmentAdapter : Adapter<QuayWithLinesFragment.Line> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuayWithLinesFragment.Line {
      var typename: String? = null
      while (true) {
        // Each matched name reads that field's value; any other result ends the scan of this
        // object.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment's fields come from the same object, so read it again from the start
      reader.rewind()
      val lineFragmentValue = ResponseAdapters.DepartureAdapter.fromJson(reader, customScalarAdapters)
      // missingField does not return, which is why typename counts as non-null below; the check
      // runs after the fragment read, so an error from DepartureAdapter is raised first.
      if (typename == null) missingField(reader, "__typename")
      return QuayWithLinesFragment.Line(
        __typename = typename,
        lineFragment = lineFragmentValue
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: QuayWithLinesFragment.Line
    ) {
      // The obj() wrapper in LineAdapter opens and closes the object, so the fragment fields
      // written next go into the same JSON object as __typename.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ResponseAdapters.DepartureAdapter.toJson(writer, customScalarAdapters,
          value.lineFragment)
    }
  }

  object LineAdapter : Adapter<QuayWithLinesFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "lines"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuayWithLinesFragment {
      var typename: String? = null
      var lines: List<QuayWithLinesFragment.Line?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each element so the rewind inside TypenameFragmentAdapter can read
          // it again; elements may be JSON null, but the check below requires the list itself.
          1 -> lines =
              TypenameFragmentAdapter.obj(true).nullable().list().fromJson(reader,
                  customScalarAdapters)

          else -> break
        }
      }
      // The fragment's fields come from the same object, so read it again from the start
      reader.rewind()
      val quayFragmentValue = FragmentAdapters.StopPlaceAdapter.fromJson(reader, customScalarAdapters)
      if (typename == null) missingField(reader, "__typename")
      if (lines == null) missingField(reader, "lines")
      return QuayWithLinesFragment(
        __typename = typename,
        lines = lines,
        quayFragment = quayFragmentValue
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: QuayWithLinesFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("lines")
      TypenameFragmentAdapter.obj(true).nullable().list().toJson(writer,
          customScalarAdapters, value.lines)

      // The fragment's keys are written after lines in the same object, matching how fromJson
      // reads them after the rewind.
      FragmentAdapters.StopPlaceAdapter.toJson(writer, customScalarAdapters,
          value.quayFragment)
    }
  }
}
