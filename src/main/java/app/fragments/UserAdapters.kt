/*
 * Converts between response JSON and the ten user fields of ProfileFragment. fromJson collects
 * keys in any order into nullable locals and then builds the fragment, where only id,
 * needsToAcceptTerms and userGroups are required. toJson writes all ten keys back, nulls included.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField

object UserAdapters {
    object UserAdapter : Adapter<ProfileFragment> {
        /**
         * Each position here is the index selectName returns and the when branch in fromJson that
         * handles it, from 0 for id to 9 for userGroups; inserting a name shifts every later
         * branch.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "id",
            "firstName",
            "lastName",
            "phone",
            "email",
            "emailVerificationStatus",
            "mfa",
            "needsToAcceptTerms",
            "trackingId",
            "userGroups"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): ProfileFragment {
            var id: String? = null
            var firstName: String? = null
            var lastName: String? = null
            var phone: String? = null
            var email: String? = null
            var emailVerificationStatus: String? = null
            var mfa: Boolean? = null
            var needsToAcceptTerms: Boolean? = null
            var trackingId: String? = null
            var userGroups: List<String>? = null

            // Absent keys simply leave their local null; any index outside 0 to 9 stops the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> emailVerificationStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // mfa uses the nullable Boolean adapter, so it can be true, false or null,
                    // unlike needsToAcceptTerms on the next line, which must be a plain Boolean.
                    6 -> mfa = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    7 -> needsToAcceptTerms = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    8 -> trackingId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // userGroups is a list of non-null strings; an empty array gives an empty
                    // list, which is not null and so passes the required check below.
                    9 -> userGroups = StringAdapter.list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Example: {"id":"u1","needsToAcceptTerms":false,"userGroups":[]} yields a profile
            // with all seven optional fields null; false passes because only null reaches
            // missingField, but dropping userGroups would end in missingField for it.
            return ProfileFragment(
                id = id ?: missingField(reader, "id"),
                firstName = firstName,
                lastName = lastName,
                phone = phone,
                email = email,
                emailVerificationStatus = emailVerificationStatus,
                mfa = mfa,
                needsToAcceptTerms = needsToAcceptTerms ?: missingField(reader, "needsToAcceptTerms"),
                trackingId = trackingId,
                userGroups = userGroups ?: missingField(reader, "userGroups"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ProfileFragment,
        ) {
            // Writes only the fields, not the object braces, which the caller opens and closes;
            // optional fields that are null are written as explicit JSON nulls.
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("firstName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
            writer.name("lastName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
            writer.name("phone")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
            writer.name("email")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
            writer.name("emailVerificationStatus")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.emailVerificationStatus)
            writer.name("mfa")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.mfa)
            writer.name("needsToAcceptTerms")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.needsToAcceptTerms)
            writer.name("trackingId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.trackingId)
            writer.name("userGroups")
            StringAdapter.list().toJson(writer, customScalarAdapters, value.userGroups)
        }
    }
}
