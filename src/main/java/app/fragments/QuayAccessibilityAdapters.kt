/*
 * Maps QuayAccessibilityFilterValuesFragment and its PlatformAssessment items between response
 * JSON and data classes. The outer adapter reads id, title and a list of assessments. It hands
 * each list element to PlatformAssessmentAdapter through a buffered object wrapper. That adapter
 * reads __typename, rewinds the buffered object and lets TitledItemAdapter read the same keys
 * again for the nested fragment.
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

object QuayAccessibilityAdapters {
  // Adapter for QuayAccessibilityFilterValuesFragment
  object QuayAccessibilityFilterValuesFragmentAdapter : Adapter<QuayAccessibilityFilterValuesFragment> {
    /**
     * Indices 0, 1 and 2 here match the when branches below. selectName skips any other key.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "title", "platformAssessments")

    val responseNames: List<String>
      get() = RESPONSE_NAMES

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuayAccessibilityFilterValuesFragment {
      var id: String? = null
      var title: String? = null
      var platformAssessments: List<QuayAccessibilityFilterValuesFragment.PlatformAssessment>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each element object. PlatformAssessmentAdapter needs this because it
          // rewinds the reader to go over the same object twice.
          2 -> platformAssessments = PlatformAssessmentAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields are checked in declaration order, so if both id and title are absent, the
      // error names id.
      if (id == null) {
        return missingField(reader, "id")
      }
      if (title == null) {
        return missingField(reader, "title")
      }
      if (platformAssessments == null) {
        return missingField(reader, "platformAssessments")
      }
      return QuayAccessibilityFilterValuesFragment(id, title, platformAssessments)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: QuayAccessibilityFilterValuesFragment,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("platformAssessments")
      // obj wraps each assessment in its own object, and each one is written as an element of the
      // list.
      PlatformAssessmentAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.platformAssessments)
    }
  }

  // Adapter for PlatformAssessment
  object PlatformAssessmentAdapter : Adapter<QuayAccessibilityFilterValuesFragment.PlatformAssessment> {
    /**
     * The first pass matches only __typename and skips every other key, leaving those keys for
     * TitledItemAdapter after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    val responseNames: List<String>
      get() = RESPONSE_NAMES

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        QuayAccessibilityFilterValuesFragment.PlatformAssessment {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read from the same object again
      reader.rewind()
      // The nested fragment is parsed before __typename is checked, so a failure inside
      // TitledItemAdapter surfaces before a missing __typename would be reported.
      val filterItemFragment = TitledItemAdapters.TitledItemAdapter.fromJson(reader, customScalarAdapters)
      if (typename == null) {
        return missingField(reader, "__typename")
      }
      return QuayAccessibilityFilterValuesFragment.PlatformAssessment(
        __typename = typename,
        filterItemFragment = filterItemFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: QuayAccessibilityFilterValuesFragment.PlatformAssessment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call, so whatever fields TitledItemAdapter writes land in
      // the same object as __typename.
      TitledItemAdapters.TitledItemAdapter.toJson(writer, customScalarAdapters, value.filterItemFragment)
    }
  }
}
