/*
 * Converts the verifyEmailVerification mutation result between JSON and
 * VerifyEmailVerificationMutation.Data. The data adapter reads the nullable result. The result
 * adapter reads __typename, rewinds the buffered object, and lets the user adapter build a
 * ProfileFragment from the same fields. Writing puts __typename and the profile fields into one
 * object, or writes null.
 */
package app.graphql.adapters

import app.fragments.ProfileFragment
import app.fragments.UserAdapters
import app.graphql.VerifyEmailVerificationMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object VerifyEmailVerificationAdapter {

  object VerifyEmailVerificationDataAdapter: Adapter<VerifyEmailVerificationMutation.Data> {

    val responseNames = listOf("verifyEmailVerification")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : VerifyEmailVerificationMutation.Data {
      var _verifyEmailVerification: VerifyEmailVerificationMutation.VerifyEmailVerification? = null

      loop@ while(true) {
        when(reader.selectName(responseNames)) {
          // nullable() turns a JSON null into a null result instead of calling the object adapter.
          0 -> _verifyEmailVerification = VerifyEmailVerificationResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // There is no missingField check here, so both a JSON null and an absent key give Data with
      // a null result.
      return VerifyEmailVerificationMutation.Data(_verifyEmailVerification)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerifyEmailVerificationMutation.Data) {
      writer.name("verifyEmailVerification")
      // A null result is written as a JSON null under the key.
      VerifyEmailVerificationResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.verifyEmailVerification)
    }

  }

  object VerifyEmailVerificationResultAdapter: Adapter<VerifyEmailVerificationMutation.VerifyEmailVerification> {

    val responseNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : VerifyEmailVerificationMutation.VerifyEmailVerification {
      var _typename: String? = null

      loop@ while(true) {
        when(reader.selectName(responseNames)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Rewinding lets UserAdapter reread the whole object, __typename included, after the first
      // pass has consumed it.
      reader.rewind()
      val profileFragment: ProfileFragment = UserAdapters.UserAdapter.fromJson(reader, customScalarAdapters)

      // __typename is still required, and missingField throws if it was absent, but only after the
      // profile fragment has been read.
      return VerifyEmailVerificationMutation.VerifyEmailVerification(_typename ?: missingField(reader, "__typename"), profileFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerifyEmailVerificationMutation.VerifyEmailVerification) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserAdapters.UserAdapter.toJson(writer, customScalarAdapters, value.profileFragment)
    }

  }

}
