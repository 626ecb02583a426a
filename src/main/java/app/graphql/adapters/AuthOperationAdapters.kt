/*
 * Converts the JSON of the verifyPassword mutation result into its typed classes and back.
 * VerifyPasswordDataAdapter reads the top-level verifyPassword field as a buffered object. This
 * lets LoginOrProblemAdapter take __typename first, then rewind the same object and read it again
 * as a Login or a VerifyPasswordProblem branch. The Login branch nests a tokens object that
 * SessionTokensAdapter parses. Each fromJson collects the fields it lists in any order and calls
 * missingField for required ones that never appeared.
 */
package app.graphql.adapters

import app.api.adapters.RequiredActionAdapter
import app.api.adapters.PasswordProblemTypeAdapter
import s7.VerifyPasswordMutation.Data
import s7.VerifyPasswordMutation.OnLogin
import s7.VerifyPasswordMutation.OnVerifyPasswordProblem
import s7.VerifyPasswordMutation.Tokens
import s7.VerifyPasswordMutation.VerifyPassword
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.RequiredAction
import no.calvadex.lib.api.operations.type.PasswordProblemType

object AuthOperationAdapters {

  object LoginDataAdapter : Adapter<OnLogin> {
    /**
     * Order matters: selectName returns the index into this list, and the when branches below
     * match that index as 0, 1 and 2.
     */
    val fieldNames = listOf("session", "requiredActions", "tokens")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnLogin {
      var session: String? = null
      var requiredActions: List<RequiredAction>? = null
      var tokens: Tokens? = null
      while (true) {
        // selectName returns the index of the next listed field and skips unlisted ones, so the
        // else branch ends the loop once the current object has no more fields.
        when (reader.selectName(fieldNames)) {
          0 -> session = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> requiredActions = RequiredActionAdapter.list().fromJson(reader, customScalarAdapters)
          // tokens may be JSON null, and nullable() turns that into null; obj() opens and closes
          // the nested object around SessionTokensAdapter.
          2 -> tokens = SessionTokensAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnLogin(
        session = session,
        requiredActions = if (requiredActions == null) {
          // Only requiredActions is mandatory here. session and tokens stay null when absent, but
          // a missing requiredActions makes missingField throw and aborts the whole parse.
          missingField(reader, "requiredActions")
        } else {
          requiredActions
        },
        tokens = tokens
      )
    }

    /**
     * Writes names only, with no beginObject of its own, so these fields share one object with the
     * __typename written by LoginOrProblemAdapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnLogin) {
      writer.name("session")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.session)
      writer.name("requiredActions")
      RequiredActionAdapter.list().toJson(writer, customScalarAdapters, value.requiredActions)
      writer.name("tokens")
      SessionTokensAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.tokens)
    }
  }

  object SessionTokensAdapter : Adapter<Tokens> {
    val fieldNames = listOf("accessToken", "refreshToken", "refreshTokenExpiration")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Tokens {
      var accessToken: String? = null
      var refreshToken: String? = null
      var refreshTokenExpiration: OffsetDateTime? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> refreshToken = StringAdapter.fromJson(reader, customScalarAdapters)
          // The timestamp is decoded by whatever adapter customScalarAdapters has registered for
          // DateTimeScalar.type.
          2 -> refreshTokenExpiration =
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type)
              .fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // All three token fields are required. If, say, refreshToken is absent, missingField throws
      // even though the other two were read.
      return Tokens(
        accessToken = if (accessToken == null) {
          missingField(reader, "accessToken")
        } else {
          accessToken
        },
        refreshToken = if (refreshToken == null) {
          missingField(reader, "refreshToken")
        } else {
          refreshToken
        },
        refreshTokenExpiration = if (refreshTokenExpiration == null) {
          missingField(reader, "refreshTokenExpiration")
        } else {
          refreshTokenExpiration
        }
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Tokens) {
      writer.name("accessToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
      writer.name("refreshToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
      writer.name("refreshTokenExpiration")
      customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).toJson(writer, customScalarAdapters,
        value.refreshTokenExpiration)
    }
  }

  object LoginOrProblemAdapter : Adapter<VerifyPassword> {
    /**
     * Only __typename is matched in this first pass; every other field is skipped here and is read
     * by a branch adapter after the rewind.
     */
    val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerifyPassword {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The branch choice depends on __typename, so an object without it fails here with an
      // IllegalStateException before any branch is tried.
      check(__typename != null) {
        "__typename was not found"
      }
      // Each branch is evaluated on its own. For __typename "Login" only onLogin is filled, and
      // for "VerifyPasswordProblem" only onVerifyPasswordProblem is filled. For any other type,
      // both stay null.
      return VerifyPassword(
        __typename = __typename,
        onLogin = if (possibleTypes("Login").evaluate(
            customScalarAdapters.falseVariables,
            __typename,
            customScalarAdapters.deferredFragmentIdentifiers,
            null)) {
          // rewind() moves back to the start of the current object, so the branch adapter sees the
          // fields selectName skipped. This needs the buffered reader that obj(true) supplies in
          // VerifyPasswordDataAdapter.
          reader.rewind()
          LoginDataAdapter.fromJson(reader, customScalarAdapters)
        } else {
          null
        },
        onVerifyPasswordProblem = if (possibleTypes("VerifyPasswordProblem").evaluate(
            customScalarAdapters.falseVariables,
            __typename,
            customScalarAdapters.deferredFragmentIdentifiers,
            null)) {
          reader.rewind()
          VerifyPasswordProblemAdapter.fromJson(reader, customScalarAdapters)
        } else {
          null
        }
      )
    }

    /**
     * Writes __typename and then the fields of whichever branch is set into the same open object,
     * matching how fromJson reads them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerifyPassword) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onLogin != null) {
        LoginDataAdapter.toJson(writer, customScalarAdapters, value.onLogin)
      }
      if (value.onVerifyPasswordProblem != null) {
        VerifyPasswordProblemAdapter.toJson(writer,
          customScalarAdapters,
          value.onVerifyPasswordProblem)
      }
    }
  }

  object VerifyPasswordDataAdapter : Adapter<Data> {
    val fieldNames = listOf("verifyPassword")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var verifyPassword: VerifyPassword? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          // obj(true) buffers the nested object so LoginOrProblemAdapter can rewind it; a plain
          // streaming object could not be read twice.
          0 -> verifyPassword =
            LoginOrProblemAdapter.obj(true)
              .fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      return Data(
        verifyPassword = if (verifyPassword == null) {
          missingField(reader, "verifyPassword")
        } else {
          verifyPassword
        }
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      writer.name("verifyPassword")
      LoginOrProblemAdapter.obj(true).toJson(writer,
        customScalarAdapters,
        value.verifyPassword)
    }
  }

  object VerifyPasswordProblemAdapter : Adapter<OnVerifyPasswordProblem> {
    val fieldNames = listOf("session", "problemType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnVerifyPasswordProblem {
      var session: String? = null
      var problemType: PasswordProblemType? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> session = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // problemType is the only required field of this branch, while session may be absent or
          // null.
          1 -> problemType = PasswordProblemTypeAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnVerifyPasswordProblem(
        session = session,
        problemType = if (problemType == null) {
          missingField(reader, "problemType")
        } else {
          problemType
        }
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnVerifyPasswordProblem,
    ) {
      writer.name("session")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.session)
      writer.name("problemType")
      PasswordProblemTypeAdapter.toJson(writer, customScalarAdapters, value.problemType)
    }
  }
}
