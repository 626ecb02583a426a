/*
 * Reads and writes the sign-out mutation's result: a single required boolean that arrives under
 * the JSON key "signOut_v2" and is stored in the signOut property.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.graphql.SignOutMutation
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object SignOutAdapters {
  object SignOutAdapter : Adapter<SignOutMutation.Data> {
    val responseNames: List<String> = listOf("signOut_v2")

    /**
     * The loop ends once selectName stops returning 0; if the boolean was never read, missingField
     * throws rather than defaulting to false.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignOutMutation.Data {
      var signOut: Boolean? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> signOut = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SignOutMutation.Data(
          signOut = signOut ?: missingField(reader, "signOut_v2")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        SignOutMutation.Data) {
      writer.name("signOut_v2")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.signOut)
    }
  }
}
