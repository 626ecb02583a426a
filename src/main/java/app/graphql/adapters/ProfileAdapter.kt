/*
 * Reads and writes the data of EmailVerificationStatusQuery on two nested levels.
 * ProfileDataAdapter handles the top-level profile_v2 object and hands its contents to
 * ProfileEmailVerificationAdapter, which handles the emailVerificationStatus string. Both fields
 * are optional, so neither reader calls missingField, and an absent key simply yields null.
 */
package app.graphql.adapters

import app.graphql.EmailVerificationStatusQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object ProfileAdapter {
  public object ProfileEmailVerificationAdapter : Adapter<EmailVerificationStatusQuery.Profile_v2> {
    private val RESPONSE_NAMES: List<String> = listOf("emailVerificationStatus")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EmailVerificationStatusQuery.Profile_v2 {
      var emailVerificationStatus: String? = null
      // A repeated emailVerificationStatus key replaces the earlier value; a missing one leaves
      // the initial null.
      while(reader.selectName(RESPONSE_NAMES) == 0) {
        emailVerificationStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      }
      return EmailVerificationStatusQuery.Profile_v2(emailVerificationStatus =
          emailVerificationStatus)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EmailVerificationStatusQuery.Profile_v2,
    ) {
      writer.name("emailVerificationStatus")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.emailVerificationStatus)
    }

    public val responseNames: List<String>
      get() = RESPONSE_NAMES
  }

  public object ProfileDataAdapter : Adapter<EmailVerificationStatusQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("profile_v2")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EmailVerificationStatusQuery.Data {
      var profileV2: EmailVerificationStatusQuery.Profile_v2? = null
      while(reader.selectName(RESPONSE_NAMES) == 0) {
        // obj() supplies the object boundaries that ProfileEmailVerificationAdapter does not read
        // itself, and nullable() turns a JSON null for profile_v2 into a null Profile_v2 instead
        // of passing it to that adapter.
        profileV2 = ProfileEmailVerificationAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
      }
      return EmailVerificationStatusQuery.Data(profile_v2 = profileV2)
    }

    public override
        fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EmailVerificationStatusQuery.Data,
    ) {
      writer.name("profile_v2")
      // Writing goes through the same wrappers, so a null profile_v2 is written as JSON null and a
      // present one as a nested object.
      ProfileEmailVerificationAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.profile_v2)
    }

    public val responseNames: List<String>
      get() = RESPONSE_NAMES
  }
}
