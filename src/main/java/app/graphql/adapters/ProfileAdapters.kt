/*
 * Maps the profile query result to typed objects and back. Unlike the required fields in the
 * neighbouring adapters, profile_v2 may be null: the root adapter accepts a JSON null or an absent
 * key and returns Data with a null profile. A present profile is buffered by obj(true), its
 * __typename is read, and then the reader is rewound so the user fragment adapter can read the
 * same object.
 */
package app.graphql.adapters

import app.fragments.UserAdapters
import app.graphql.ProfileQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ProfileAdapters {
    /**
     * Root JSON adapter for [ProfileQuery.Data]
     */
    object ProfileRootAdapter : Adapter<ProfileQuery.Data> {
        private val RESPONSE_NAMES = listOf("profile_v2")
        val responseNames: List<String> get() = RESPONSE_NAMES
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileQuery.Data {
            var profile: ProfileQuery.Profile_v2? = null
            
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() turns a JSON null into a Kotlin null without calling the node
                    // adapter, and obj(true) buffers a non-null object for the later rewind.
                    0 -> profile = ProfileNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // There is no missingField check here, so a response without profile_v2 still yields
            // Data with profile_v2 set to null.
            return ProfileQuery.Data(
                profile_v2 = profile
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileQuery.Data) {
            writer.name("profile_v2")
            ProfileNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.profile_v2)
        }
    }

    /**
     * JSON adapter for [ProfileQuery.Profile_v2]
     */
    object ProfileNodeAdapter : Adapter<ProfileQuery.Profile_v2> {
        private val RESPONSE_NAMES = listOf("__typename")
        val responseNames: List<String> get() = RESPONSE_NAMES
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileQuery.Profile_v2 {
            var typename: String? = null
            
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Replays the buffered profile from its first field so the user fragment sees all of
            // it.
            reader.rewind()
            val profileFragment = UserAdapters.UserAdapter.fromJson(reader, customScalarAdapters)
            // missingField throws, so the constructor below receives a non-null typename.
            if (typename == null) {
                missingField(reader, "__typename")
            }
            return ProfileQuery.Profile_v2(
                __typename = typename,
                profileFragment = profileFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileQuery.Profile_v2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The user fragment's fields are written into the same profile object after
            // __typename.
            UserAdapters.UserAdapter.toJson(writer, customScalarAdapters, value.profileFragment)
        }
    }
}
