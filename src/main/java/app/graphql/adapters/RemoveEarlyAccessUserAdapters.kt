/*
 * Reads and writes the response of the early-access removal mutation, whose only field,
 * removeEarlyAccessUser, is a required Boolean. fromJson collects that field by its selectName
 * index until no listed name matches, then builds Data; toJson writes the same single key.
 */
package app.graphql.adapters

import app.graphql.RemoveEarlyAccessUserMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RemoveEarlyAccessUserAdapters {

    object RemoveEarlyAccessDataAdapter : Adapter<RemoveEarlyAccessUserMutation.Data> {
        private val RESPONSE_NAMES = listOf("removeEarlyAccessUser")
        val responseNames: List<String>
            get() = RESPONSE_NAMES

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): RemoveEarlyAccessUserMutation.Data {
            var _removeEarlyAccessUser: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // BooleanAdapter is the non-nullable variant, so the value is read as a JSON
                    // boolean rather than a possible null.
                    0 -> _removeEarlyAccessUser =
                        BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField throws when the key never appeared, and its Nothing return type lets
            // the Boolean be passed below as non-null.
            if (_removeEarlyAccessUser == null) {
                missingField(reader, "removeEarlyAccessUser")
            }
            return RemoveEarlyAccessUserMutation.Data(_removeEarlyAccessUser)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: RemoveEarlyAccessUserMutation.Data
        ) {
            writer.name("removeEarlyAccessUser")
            // Written with the same non-nullable adapter as it was read with, so the Data value
            // round-trips unchanged.
            BooleanAdapter.toJson(writer, customScalarAdapters, value.removeEarlyAccessUser)
        }
    }
}
