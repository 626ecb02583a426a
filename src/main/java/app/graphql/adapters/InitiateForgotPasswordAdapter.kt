/*
 * Converts the response of the forgot-password mutation into InitiateForgotPasswordMutation.Data
 * and back; its result field can hold either of two object types. DataAdapter buffers the result
 * object with obj(true). InitiateForgotPasswordPayloadAdapter reads its __typename, then rewinds
 * once for each type condition that matches. ForgotPasswordSessionAdapter or
 * ForgotPasswordProblemAdapter then reads the fields for that type. A branch that does not match
 * stays null, so callers tell the outcomes apart by whether onInitiateForgotPassword or
 * onInitiateForgotPasswordProblem is set. Writing follows the same order: __typename first, then
 * the fields of each non-null branch.
 */
package app.graphql.adapters

import app.api.adapters.DirectionAdapter
import app.graphql.InitiateForgotPasswordMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import no.calvadex.lib.api.operations.type.InitiateForgotPasswordProblemType

/**
 * Acts as an adapter between JSON GraphQL responses and
 * InitiateForgotPasswordMutation.Data.
 */
object InitiateForgotPasswordAdapter {
  object DataAdapter : Adapter<InitiateForgotPasswordMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("initiateForgotPassword")

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): InitiateForgotPasswordMutation.Data {
      var initiateForgotPassword: InitiateForgotPasswordMutation.InitiateForgotPassword? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) holds the whole result object in memory. The payload adapter needs this
          // because it calls rewind to read the same object more than once.
          0 -> initiateForgotPassword = InitiateForgotPasswordPayloadAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return InitiateForgotPasswordMutation.Data(
        initiateForgotPassword = initiateForgotPassword ?: missingField(reader, "initiateForgotPassword")
      )
    }

    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitiateForgotPasswordMutation.Data) {
      writer.name("initiateForgotPassword")
      InitiateForgotPasswordPayloadAdapter.obj(true).toJson(writer, customScalarAdapters, value.initiateForgotPassword)
    }
  }

  object InitiateForgotPasswordPayloadAdapter : Adapter<InitiateForgotPasswordMutation.InitiateForgotPassword> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): InitiateForgotPasswordMutation.InitiateForgotPassword {
      var typename: String? = null

      // This first pass looks only for __typename; keys such as session or problemType are skipped
      // here and read after a rewind.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // A missing __typename raises IllegalStateException directly, not through missingField,
      // because the branch checks below cannot be evaluated without it.
      if (typename== null) throw IllegalStateException("__typename was not found")
      var onInitiateForgotPassword: InitiateForgotPasswordMutation.OnInitiateForgotPassword? = null
      // possibleTypes builds a condition that holds when typename is one of the given names. For
      // example, typename "InitiateForgotPassword" passes here and fails the
      // InitiateForgotPasswordProblem check below, so only onInitiateForgotPassword is filled.
      if (possibleTypes("InitiateForgotPassword").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Each branch rewinds before reading, because an earlier pass has already read the object
        // to its end.
        reader.rewind()
        onInitiateForgotPassword = ForgotPasswordSessionAdapter.fromJson(reader, customScalarAdapters)
      }
      var onInitiateForgotPasswordProblem: InitiateForgotPasswordMutation.OnInitiateForgotPasswordProblem? = null
      if (possibleTypes("InitiateForgotPasswordProblem").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onInitiateForgotPasswordProblem = ForgotPasswordProblemAdapter.fromJson(reader, customScalarAdapters)
      }
      return InitiateForgotPasswordMutation.InitiateForgotPassword(
        __typename = typename,
        onInitiateForgotPassword = onInitiateForgotPassword,
        onInitiateForgotPasswordProblem = onInitiateForgotPasswordProblem,
      )
    }

    /**
     * Does not call beginObject: the obj(true) wrapper in DataAdapter opens and closes the object,
     * and the branch adapters only add their fields to it.
     */
    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitiateForgotPasswordMutation.InitiateForgotPassword) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if(value.onInitiateForgotPassword != null) {
        ForgotPasswordSessionAdapter.toJson(writer, customScalarAdapters, value.onInitiateForgotPassword)
      }
      if(value.onInitiateForgotPasswordProblem != null) {
        ForgotPasswordProblemAdapter.toJson(writer, customScalarAdapters, value.onInitiateForgotPasswordProblem)
      }
    }
  }

  object ForgotPasswordSessionAdapter : Adapter<InitiateForgotPasswordMutation.OnInitiateForgotPassword> {
    val RESPONSE_NAMES: List<String> = listOf("session")

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): InitiateForgotPasswordMutation.OnInitiateForgotPassword {
      var session: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> session = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return InitiateForgotPasswordMutation.OnInitiateForgotPassword(
        session = session ?: missingField(reader, "session")
      )
    }

    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitiateForgotPasswordMutation.OnInitiateForgotPassword) {
      writer.name("session")
      StringAdapter.toJson(writer, customScalarAdapters, value.session)
    }
  }

  object ForgotPasswordProblemAdapter : Adapter<InitiateForgotPasswordMutation.OnInitiateForgotPasswordProblem> {
    val RESPONSE_NAMES: List<String> = listOf("problemType")

    /**
     * problemType is read and written through DirectionAdapter and must be present; an absent key
     * ends in missingField.
     */
    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): InitiateForgotPasswordMutation.OnInitiateForgotPasswordProblem {
      var problemType: InitiateForgotPasswordProblemType? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> problemType = DirectionAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return InitiateForgotPasswordMutation.OnInitiateForgotPasswordProblem(
        problemType = problemType ?: missingField(reader, "problemType"),
      )
    }

    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitiateForgotPasswordMutation.OnInitiateForgotPasswordProblem) {
      writer.name("problemType")
      DirectionAdapter.toJson(writer, customScalarAdapters, value.problemType)
    }
  }
}
