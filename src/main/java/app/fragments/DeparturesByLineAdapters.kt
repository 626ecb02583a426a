/*
 * Turns a JSON object with id, line, estimatedCalls and situations into a
 * DeparturesByLineFragment, and writes one back out. DepartureLineAdapter reads the outer fields
 * and passes each nested object to LineAdapter, EstimatedCallAdapter or SituationAdapter, wrapped
 * in obj(true) and, for the two arrays, in list(). Each nested adapter reads __typename, rewinds
 * the reader and hands the same object to a fragment adapter kept in another file, so both read
 * every field. Writing follows the same path, putting __typename and the fragment's fields into
 * one JSON object.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object DeparturesByLineAdapters {
  object DepartureLineAdapter : Adapter<DeparturesByLineFragment> {
    /**
     * The order of this list matters, because selectName returns a position in it and the when
     * branches below match on 0 to 3.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "line", "estimatedCalls", "situations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeparturesByLineFragment {
      var id: String? = null
      var line: DeparturesByLineFragment.Line? = null
      var estimatedCalls: List<DeparturesByLineFragment.EstimatedCall>? = null
      var situations: List<DeparturesByLineFragment.Situation>? = null
      // Fields may arrive in any order, and any result other than 0 to 3 ends the loop. The null
      // checks run only after the loop, so a missing field is reported in list order: an object
      // that lacks both line and situations fails on line.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> line = LineAdapter.obj(true).fromJson(reader, customScalarAdapters)
          2 -> estimatedCalls =
              EstimatedCallAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          3 -> situations =
              SituationAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a null never reaches the constructor, and after these checks
      // Kotlin treats all four locals as non-null.
      if (id == null) {
        missingField(reader, "id")
      }
      if (line == null) {
        missingField(reader, "line")
      }
      if (estimatedCalls == null) {
        missingField(reader, "estimatedCalls")
      }
      if (situations == null) {
        missingField(reader, "situations")
      }
      return DeparturesByLineFragment(
        id = id,
        line = line,
        estimatedCalls = estimatedCalls,
        situations = situations
      )
    }

    /**
     * Nothing here calls beginObject or endObject, so the caller must open and close the
     * surrounding object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeparturesByLineFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("line")
      // obj(true) writes each nested value as its own JSON object, the same way fromJson read it.
      LineAdapter.obj(true).toJson(writer, customScalarAdapters,
          value.line)
      writer.name("estimatedCalls")
      EstimatedCallAdapter.obj(true).list().toJson(writer, customScalarAdapters,
          value.estimatedCalls)
      writer.name("situations")
      SituationAdapter.obj(true).list().toJson(writer, customScalarAdapters,
          value.situations)
    }
  }

  /**
   * Reads a line object in two passes over the same fields: first for __typename, then, after
   * rewind, through ResponseAdapters.DepartureAdapter for the fragment data.
   */
  object LineAdapter : Adapter<DeparturesByLineFragment.Line> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeparturesByLineFragment.Line {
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
      // The rewind needs a reader that can go back. The obj(true) wrapper in DepartureLineAdapter
      // supplies that by buffering the object.
      val lineFragment = ResponseAdapters.DepartureAdapter.fromJson(reader, customScalarAdapters)
      // This check runs after the fragment is parsed, so a fragment error shows up before a
      // missing __typename.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return DeparturesByLineFragment.Line(
        __typename = __typename,
        lineFragment = lineFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeparturesByLineFragment.Line
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same open object right after __typename,
      // which gives one flat object rather than a nested one.
      ResponseAdapters.DepartureAdapter.toJson(writer, customScalarAdapters,
          value.lineFragment)
    }
  }

  /**
   * Uses the same two-pass pattern as LineAdapter, and
   * EstimatedCallFragmentAdapters.ServiceJourneyAdapter supplies the fragment part of each array
   * element.
   */
  object EstimatedCallAdapter : Adapter<DeparturesByLineFragment.EstimatedCall> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeparturesByLineFragment.EstimatedCall {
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
      val estimatedCallFragment =
          EstimatedCallFragmentAdapters.ServiceJourneyAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return DeparturesByLineFragment.EstimatedCall(
        __typename = __typename,
        estimatedCallFragment = estimatedCallFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeparturesByLineFragment.EstimatedCall
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      EstimatedCallFragmentAdapters.ServiceJourneyAdapter.toJson(writer, customScalarAdapters,
          value.estimatedCallFragment)
    }
  }

  /**
   * Uses the same two-pass pattern for each element of the situations array.
   */
  object SituationAdapter : Adapter<DeparturesByLineFragment.Situation> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeparturesByLineFragment.Situation {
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
      // Inside DeparturesByLineAdapters, the bare name SituationAdapter means the nested object
      // declared here. The package-level app.fragments.SituationAdapter must therefore be written
      // in full to reach its Adapter.
      val situationFragment =
          app.fragments.SituationAdapter.Adapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return DeparturesByLineFragment.Situation(
        __typename = __typename,
        situationFragment = situationFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeparturesByLineFragment.Situation
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      app.fragments.SituationAdapter.Adapter.toJson(writer, customScalarAdapters,
          value.situationFragment)
    }
  }
}
