/*
 * Converts the profile name update response between JSON and its model. UpdateProfileNameAdapter
 * handles the top-level data field, which may be null, and hands the object to
 * UpdateProfileNameResultAdapter through a buffered obj(true) wrapper. The result adapter reads
 * __typename, rewinds, and lets UserAdapters.UserAdapter read the same object into
 * profileFragment.
 */
package app.graphql.adapters

import app.fragments.UserAdapters
import app.graphql.UpdateUserNamesMutation.Data
import app.graphql.UpdateUserNamesMutation.UpdateProfileName_v2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object UpdateProfileNameAdapters {
    object UpdateProfileNameAdapter : Adapter<Data> {
        val RESPONSE_NAMES: List<String> = listOf("updateProfileName_v2")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var updateProfileNameValue: UpdateProfileName_v2? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the object so the rewind in UpdateProfileNameResultAdapter
                    // works, and nullable() turns a JSON null into a null field.
                    0 -> updateProfileNameValue = UpdateProfileNameResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // There is no missingField check here, so an absent updateProfileName_v2 gives Data
            // with a null field.
            return Data(updateProfileName_v2 = updateProfileNameValue)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("updateProfileName_v2")
            UpdateProfileNameResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.updateProfileName_v2)
        }
    }

    object UpdateProfileNameResultAdapter : Adapter<UpdateProfileName_v2> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateProfileName_v2 {
            var typename: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Returns to the start of the buffered object so the fragment adapter reads every
            // field, including the __typename that the loop above already consumed.
            reader.rewind()
            val profileFragment = UserAdapters.UserAdapter.fromJson(reader, customScalarAdapters)
            return UpdateProfileName_v2(
                    __typename = typename ?: missingField(reader, "__typename"), profileFragment = profileFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateProfileName_v2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment adapter is called without an obj wrapper, so its fields are written
            // into the object already opened for this result.
            UserAdapters.UserAdapter.toJson(writer, customScalarAdapters, value.profileFragment)
        }
    }
}
