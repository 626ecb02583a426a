/*
 * Decodes and re-encodes the updateProfile_v2 result of UpdateUserProfileMutation.
 * UpdateProfileAdapter reads that key through a buffered, nullable wrapper around
 * ProfileDataAdapter. ProfileDataAdapter takes __typename in a first pass, rewinds, and hands the
 * whole object to UserAdapters.UserAdapter to build a ProfileFragment. Unlike a type-conditioned
 * union, the fragment is read for every object, whatever its typename. Writing follows the same
 * chain: __typename first, then the fragment's fields into the same object.
 */
package app.graphql.adapters

import app.fragments.ProfileFragment
import app.fragments.UserAdapters
import app.graphql.UpdateUserProfileMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Response adapters for [UpdateUserProfileMutation].
 */
public object `ProfileUpdateAdapters` {
  /**
   * A type adapter for the '[UpdateUserProfileMutation.Data]' projection
   */
  public object `UpdateProfileAdapter` : Adapter<UpdateUserProfileMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("updateProfile_v2")

    override fun fromJson(
      reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: `CustomScalarAdapters`,
    ): UpdateUserProfileMutation.Data {
      var _updateProfileV2: UpdateUserProfileMutation.UpdateProfile_v2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // If updateProfile_v2 never appears, the result holds null; no missingField fallback is applied
          // to this field.
          0 -> _updateProfileV2 = ((`ProfileDataAdapter`).obj(true)).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateUserProfileMutation.Data(
        updateProfile_v2 = _updateProfileV2,
      )
    }

    /**
     * nullable() writes a JSON null when updateProfile_v2 is null, and otherwise lets the obj
     * wrapper write the object with its braces.
     */
    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: `CustomScalarAdapters`, value: UpdateUserProfileMutation.Data) {
      writer.name("updateProfile_v2")
      ((`ProfileDataAdapter`).obj(true)).nullable().toJson(writer, customScalarAdapters,
          value.updateProfile_v2)
    }
  }

  /**
   * A type adapter for the '[UpdateUserProfileMutation.UpdateProfile_v2]' projection
   */
  public object `ProfileDataAdapter` : Adapter<UpdateUserProfileMutation.UpdateProfile_v2> {
    /**
     * Only __typename is picked out here; every other field reaches the result through the
     * fragment adapter after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(
      reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: `CustomScalarAdapters`,
    ): UpdateUserProfileMutation.UpdateProfile_v2 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The first loop has already consumed __typename. Rewinding the object buffered by obj(true)
      // lets UserAdapter read it again from its first key.
      reader.rewind()
      val `profileFragment`: `ProfileFragment` = `UserAdapters`.UserAdapter.fromJson(reader, customScalarAdapters)

      // Only __typename falls back to missingField when absent; the fragment value comes solely from
      // UserAdapter.
      return UpdateUserProfileMutation.UpdateProfile_v2(
        __typename = __typename ?: missingField(reader,
            "__typename"),
        profileFragment = `profileFragment`
      )
    }

    override fun toJson(
      writer: com.apollographql.apollo.api.json.JsonWriter,
      customScalarAdapters: `CustomScalarAdapters`,
      `value`: UpdateUserProfileMutation.UpdateProfile_v2,
    ) {
      writer.name("__typename")
      StringAdapter.`toJson`(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same object right after __typename, with no nested
      // braces written here.
      `UserAdapters`.UserAdapter.toJson(writer, customScalarAdapters, value.profileFragment)
    }
  }
}
