/*
 * Decodes and encodes the updatePassword result of UpdatePasswordMutation, an object whose
 * concrete type is named by __typename. The field adapter reads that object through obj(true),
 * which buffers it. UpdatePasswordResultAdapter can then read __typename first and rewind to read
 * the same object again with the adapter of whichever type matches. PasswordStatusAdapter covers
 * the UpdatePassword case and ProblemTypeAdapter the UpdatePasswordProblem case. Their fields are
 * written flat into the same object on output.
 */
package app.graphql.adapters

import app.api.adapters.UpdatePasswordProblemTypeAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import app.graphql.UpdatePasswordMutation
import no.calvadex.lib.api.operations.type.UpdatePasswordProblemType

internal object PasswordAdapters {
  object UpdatePasswordFieldAdapter : Adapter<UpdatePasswordMutation.Data> {
    val SELECTIONS: List<String> = listOf("updatePassword")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePasswordMutation.Data  {
      var _updatePassword: UpdatePasswordMutation.UpdatePassword? = null
      while (true) {
        when (reader.selectName(SELECTIONS)) {
          // Buffering is what lets UpdatePasswordResultAdapter rewind and read this object more
          // than once.
          0 -> _updatePassword = UpdatePasswordResultAdapter.obj(true)
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdatePasswordMutation.Data(
        updatePassword = _updatePassword ?: missingField(reader, "updatePassword")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: UpdatePasswordMutation.Data) {
      writer.name("updatePassword")
      UpdatePasswordResultAdapter.obj(true).toJson(writer, customScalarAdapters,
          value.updatePassword)
    }
  }

  object PasswordStatusAdapter : Adapter<UpdatePasswordMutation.OnUpdatePassword> {
    val SELECTIONS: List<String> = listOf("status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePasswordMutation.OnUpdatePassword  {
      var _status: String? = null
      while (true) {
        when (reader.selectName(SELECTIONS)) {
          // status is read with the nullable adapter and never checked with missingField, so an
          // absent key and a JSON null both give a null status.
          0 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdatePasswordMutation.OnUpdatePassword(
        status = _status
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: UpdatePasswordMutation.OnUpdatePassword) {
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }

  object ProblemTypeAdapter : Adapter<UpdatePasswordMutation.OnUpdatePasswordProblem> {
    val SELECTIONS: List<String> = listOf("problemType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePasswordMutation.OnUpdatePasswordProblem  {
      var _problemType: UpdatePasswordProblemType? = null
      while (true) {
        when (reader.selectName(SELECTIONS)) {
          // Unlike status, problemType is required: if the key never appears, missingField throws
          // below.
          0 -> _problemType = UpdatePasswordProblemTypeAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdatePasswordMutation.OnUpdatePasswordProblem(
        problemType = _problemType ?: missingField(reader, "problemType")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: UpdatePasswordMutation.OnUpdatePasswordProblem) {
      writer.name("problemType")
      UpdatePasswordProblemTypeAdapter.toJson(writer, customScalarAdapters, value.problemType)
    }
  }

  object UpdatePasswordResultAdapter : Adapter<UpdatePasswordMutation.UpdatePassword> {
    /**
     * Only __typename is selected in the first pass. The fragment fields are read in later passes
     * after a rewind.
     */
    val SELECTIONS: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePasswordMutation.UpdatePassword  {
      var __typename_0: String? = null
      while (true) {
        when (reader.selectName(SELECTIONS)) {
          0 -> __typename_0 = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException here, before any fragment is tried,
      // because the type decides which fragment adapters run.
      val __typename = checkNotNull(__typename_0) { "__typename was not found" }

      // Each inline fragment is read again from the start of the object when its type matches
      var _onUpdatePassword: UpdatePasswordMutation.OnUpdatePassword? = null
      // The check holds when __typename is "UpdatePassword". For example, "UpdatePasswordProblem"
      // skips this branch and matches the next one, so at most one fragment field is set. A
      // typename matching neither leaves both null.
      if (possibleTypes("UpdatePassword").evaluate(customScalarAdapters.falseVariables, __typename,
        customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // rewind returns the reader to the start of the buffered object, so the fragment adapter
        // can find its field wherever __typename appeared.
        reader.rewind()
        _onUpdatePassword = PasswordStatusAdapter.fromJson(reader, customScalarAdapters)
      }

      var _onUpdatePasswordProblem: UpdatePasswordMutation.OnUpdatePasswordProblem? = null
      if (possibleTypes("UpdatePasswordProblem").evaluate(customScalarAdapters.falseVariables,
        __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onUpdatePasswordProblem = ProblemTypeAdapter.fromJson(reader, customScalarAdapters)
      }

      return UpdatePasswordMutation.UpdatePassword(
        __typename = __typename,
        onUpdatePassword = _onUpdatePassword,
        onUpdatePasswordProblem = _onUpdatePasswordProblem
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: UpdatePasswordMutation.UpdatePassword) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written into the same object right after __typename, mirroring how
      // fromJson reads them from that object. A null fragment writes nothing.
      value.onUpdatePassword?.let{ PasswordStatusAdapter.toJson(writer, customScalarAdapters, it) }

      value.onUpdatePasswordProblem?.let{ ProblemTypeAdapter.toJson(writer, customScalarAdapters,
          it) }
    }
  }
}
