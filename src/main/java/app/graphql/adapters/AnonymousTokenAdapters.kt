/*
 * Converts the data of an anonymous customer token mutation response between JSON and Kotlin
 * objects. The top-level adapter reads the getAnonymousCustomerToken_v2 key and hands the nested
 * JSON object to AnonymousTokenAdapter, which reads its accessToken string. Each fromJson loops on
 * selectName over its RESPONSE_NAMES, keeps matched values in nullable locals, and then builds the
 * result, with missingField for a required value that never arrived. Each toJson writes the same
 * keys in the same nesting, so reading what was written gives back an equal shape.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import app.graphql.GetAnonymousTokenMutation.Data
import app.graphql.GetAnonymousTokenMutation.GetAnonymousCustomerToken_v2

public object AnonymousTokenAdapters {
  public object AnonymousTokenDataAdapter :
      Adapter<Data> {
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): Data {
      var getAnonymousCustomerToken_v2_0: GetAnonymousCustomerToken_v2? = null
      while (true) {
        // selectName returns the index of the matching entry in RESPONSE_NAMES, so branch 0 pairs
        // with the only name listed; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> getAnonymousCustomerToken_v2_0 = AnonymousTokenAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The JSON key getAnonymousCustomerToken_v2 fills the property of the same name. If
      // the key is absent or null, missingField fails.
      return Data(
        getAnonymousCustomerToken_v2 = getAnonymousCustomerToken_v2_0 ?: missingField(reader,
            "getAnonymousCustomerToken_v2")
      )
    }

    override fun toJson(writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters, value: Data) {
      writer.name("getAnonymousCustomerToken_v2")
      // obj() wraps the nested adapter so it opens and closes its own JSON object under the key
      // written just above.
      AnonymousTokenAdapter.obj().toJson(writer, customScalarAdapters, value.getAnonymousCustomerToken_v2)
    }

    public val RESPONSE_NAMES: List<String> = listOf("getAnonymousCustomerToken_v2")
  }

  public object AnonymousTokenAdapter :
      Adapter<GetAnonymousCustomerToken_v2> {
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): GetAnonymousCustomerToken_v2 {
      var accessToken_0: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> accessToken_0 = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing or null accessToken makes missingField fail instead of producing a token object
      // with no value.
      return GetAnonymousCustomerToken_v2(
        accessToken = accessToken_0 ?: missingField(reader, "accessToken")
      )
    }

    override fun toJson(writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters, value: GetAnonymousCustomerToken_v2) {
      writer.name("accessToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
    }

    public val RESPONSE_NAMES: List<String> = listOf("accessToken")
  }
}
