/*
 * Converts the situations query response between JSON and its model. SituationsFieldAdapter reads
 * the situations array and passes each element through obj(true), which buffers it.
 * SituationObjectAdapter can then read __typename, rewind, and let the situation fragment adapter
 * read the same element again from its start. toJson follows the same nesting when writing.
 */
package app.graphql.adapters

import app.graphql.SituationsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

public object SituationsAdapters {
  public object SituationsFieldAdapter : Adapter<SituationsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("situations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SituationsQuery.Data {
      var situations: List<SituationsQuery.Situation>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies the element adapter to each item. An empty array
          // yields an empty list, which is accepted; a missing key is not.
          0 -> situations = SituationObjectAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the key never appeared, situations is still null here and missingField throws.
      return SituationsQuery.Data(
        situations = situations ?: missingField(reader, "situations")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SituationsQuery.Data) {
      writer.name("situations")
      SituationObjectAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.situations)
    }
  }

  public object SituationObjectAdapter : Adapter<SituationsQuery.Situation> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SituationsQuery.Situation {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      // The fragment is parsed before __typename is checked, so a missing __typename only surfaces
      // after the fragment read succeeds.
      val situationFragment = app.fragments.SituationAdapter.Adapter.fromJson(reader, customScalarAdapters)

      return SituationsQuery.Situation(
        __typename = __typename ?: missingField(reader, "__typename"),
        situationFragment = situationFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SituationsQuery.Situation) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      app.fragments.SituationAdapter.Adapter.toJson(writer, customScalarAdapters, value.situationFragment)
    }
  }
}
