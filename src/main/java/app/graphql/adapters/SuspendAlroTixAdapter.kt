/*
 * Converts the result of SuspendAlroTixMutation to and from JSON. SuspendAlroTixDataAdapter reads
 * the top-level suspendAlroTix object through a buffered obj(true) wrapper and passes it to
 * SuspendAlroTixResultAdapter. That adapter reads the object twice: once for __typename, then,
 * after rewinding, through SubscriptionAdapters.SubscriptionAdapter to build the AlroTixFragment.
 * Writing follows the same path and puts __typename and the fragment fields into one JSON object.
 */
package app.graphql.adapters

import app.fragments.AlroTixFragment
import app.fragments.SubscriptionAdapters
import app.graphql.SuspendAlroTixMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object SuspendAlroTixAdapter {
  public object SuspendAlroTixResultAdapter :
      Adapter<SuspendAlroTixMutation.SuspendAlroTix> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SuspendAlroTixMutation.SuspendAlroTix {
      var __typename: String? = null
      // This first pass keeps only __typename; the other keys in the object are read again by the
      // fragment pass after the rewind.
      while(reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Read the same object again from the start for the fragment fields
      reader.rewind()
      // The fragment adapter reads from the start of the same object, so it sees the whole object
      // again, including __typename.
      val alroTixFragment: AlroTixFragment =
          SubscriptionAdapters.SubscriptionAdapter.fromJson(reader, customScalarAdapters)
      // __typename is checked after the fragment is read, so a missing __typename is reported only
      // once the fragment pass has finished.
      return SuspendAlroTixMutation.SuspendAlroTix(__typename = __typename ?:
          missingField(reader, "__typename"), alroTixFragment = alroTixFragment)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SuspendAlroTixMutation.SuspendAlroTix,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No new object is opened for the fragment: its fields follow __typename inside the object
      // that obj(true) opened in SuspendAlroTixDataAdapter.
      SubscriptionAdapters.SubscriptionAdapter.toJson(writer, customScalarAdapters, value.alroTixFragment)
    }

    public val responseNames: List<String>
      get() = RESPONSE_NAMES
  }

  public object SuspendAlroTixDataAdapter :
      Adapter<SuspendAlroTixMutation.SuspendAlroTixMutationData> {
    private val RESPONSE_NAMES: List<String> = listOf("suspendAlroTix")

    public override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SuspendAlroTixMutation.SuspendAlroTixMutationData {
      var suspendAlroTix: SuspendAlroTixMutation.SuspendAlroTix? = null
      while(reader.selectName(RESPONSE_NAMES) == 0) {
        // obj(true) buffers the whole object so that reader.rewind() in
        // SuspendAlroTixResultAdapter.fromJson can restart it. Plain obj() would not allow
        // the second pass.
        suspendAlroTix = SuspendAlroTixResultAdapter.obj(true).fromJson(reader,
            customScalarAdapters)
      }
      // A response without the suspendAlroTix key fails here through missingField.
      return SuspendAlroTixMutation.SuspendAlroTixMutationData(suspendAlroTix =
          suspendAlroTix ?: missingField(reader, "suspendAlroTix"))
    }

    public override
        fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SuspendAlroTixMutation.SuspendAlroTixMutationData,
    ) {
      writer.name("suspendAlroTix")
      SuspendAlroTixResultAdapter.obj(true).toJson(writer, customScalarAdapters,
          value.suspendAlroTix)
    }

    public val responseNames: List<String>
      get() = RESPONSE_NAMES
  }
}
