/*
 * Converts the FeatureFlagDataQuery response between JSON and its data classes in both directions.
 * ProfileQueryAdapter handles the top level and passes the profile_v2 object to
 * UserProfileAdapter, wrapped so that a JSON null becomes a null profile. UserProfileAdapter reads
 * the id string and the userGroups string list. Reading loops over the object's names in whatever
 * order they arrive and matches each by its index in responseNames, while writing emits the fields
 * in a fixed order.
 */
package app.graphql.adapters

import app.graphql.FeatureFlagDataQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

internal object FeatureFlagDataAdapters {

    internal object ProfileQueryAdapter : Adapter<FeatureFlagDataQuery.Data> {
        /**
         * The indices here are what selectName returns, so the when branches must follow this
         * order.
         */
        val responseNames = listOf("profile_v2")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeatureFlagDataQuery.Data {
            var _profileV2: FeatureFlagDataQuery.Profile_v2? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    // obj() reads the begin and end of the nested object around
                    // UserProfileAdapter, and nullable() turns a JSON null into a null profile.
                    0 -> _profileV2 =
                        UserProfileAdapter.obj().nullable()
                            .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // profile_v2 is optional: if the name never appears, the result holds null rather than
            // failing.
            return FeatureFlagDataQuery.Data(
                profile_v2 = _profileV2,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FeatureFlagDataQuery.Data,
        ) {
            // Only name-value pairs are written here, so the enclosing object must already have
            // been opened by the caller.
            writer.name("profile_v2")
            UserProfileAdapter
                .obj()
                .nullable()
                .toJson(writer, customScalarAdapters, value.profile_v2)
        }
    }

    object UserProfileAdapter : Adapter<FeatureFlagDataQuery.Profile_v2> {
        val responseNames = listOf("id", "userGroups")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeatureFlagDataQuery.Profile_v2 {
            var _id: String? = null
            var _userGroups: List<String>? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 ->
                        _userGroups =
                            StringAdapter.list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Both fields are required: if either name was absent, missingField throws and names
            // that field.
            return FeatureFlagDataQuery.Profile_v2(
                id = _id ?: missingField(reader, "id"),
                userGroups = _userGroups ?: missingField(reader, "userGroups"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FeatureFlagDataQuery.Profile_v2,
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("userGroups")
            StringAdapter.list().toJson(writer, customScalarAdapters, value.userGroups)
        }
    }
}
