/*
 * Decodes and encodes the data of the finalize-forgot-password mutation, whose payload is resolved
 * by its __typename. The top adapter reads the payload through a buffered obj(true). The payload
 * adapter reads __typename first, then rewinds once per matching type condition and hands the same
 * object to the success adapter, which takes status, or to the problem adapter, which takes
 * problemType. Each condition names a single type, so on read at most one of the two fragment
 * fields is set, and toJson writes only the non-null one after __typename.
 */
package app.graphql.adapters

import app.api.adapters.ProductKindAdapter
import app.graphql.FinalizeForgotPasswordMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import java.io.IOException
import no.calvadex.lib.api.operations.type.FinalizeForgotPasswordProblemType

object ForgotPasswordAdapters {
    object FinalizeForgotPasswordMutationAdapter : Adapter<FinalizeForgotPasswordMutation.Data> {
        val RESPONSE_NAMES = listOf("finalizeForgotPassword")

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FinalizeForgotPasswordMutation.Data {
            var finalizeForgotPassword: FinalizeForgotPasswordMutation.FinalizeForgotPassword? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the payload object; without it the rewind() calls in
                    // FinalizeForgotPasswordPayloadAdapter would have no buffered object to go
                    // back to.
                    0 -> finalizeForgotPassword = FinalizeForgotPasswordPayloadAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField throws, so Data is only built with a payload present.
            if (finalizeForgotPassword == null) missingField(reader, "finalizeForgotPassword")
            return FinalizeForgotPasswordMutation.Data(finalizeForgotPassword)
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FinalizeForgotPasswordMutation.Data) {
            writer.name("finalizeForgotPassword")
            FinalizeForgotPasswordPayloadAdapter.obj(true).toJson(writer, customScalarAdapters, value.finalizeForgotPassword)
        }
    }

    object FinalizeForgotPasswordPayloadAdapter : Adapter<FinalizeForgotPasswordMutation.FinalizeForgotPassword> {
        val RESPONSE_NAMES = listOf("__typename")

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FinalizeForgotPasswordMutation.FinalizeForgotPassword {
            var __typename: String? = null
            while (true) {
                // Only __typename is looked up in this pass; the fragment fields are left for the
                // adapters that run after a rewind.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename fails through check with an IllegalStateException instead of
            // missingField, because the type choice below cannot be made without it.
            check(__typename != null) { "__typename was not found" }
            // possibleTypes builds a condition that holds when __typename is one of the named
            // types, here the single type FinalizeForgotPassword.
            val condition = possibleTypes("FinalizeForgotPassword")

            var onFinalizeForgotPassword: FinalizeForgotPasswordMutation.OnFinalizeForgotPassword? = null
            // Example: with __typename "FinalizeForgotPasswordProblem" this condition fails, the
            // next one holds, and the result carries only onFinalizeForgotPasswordProblem; a
            // typename matching neither leaves both fragments null.
            if (condition.evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Each fragment read starts with its own rewind, because the typename pass left
                // the reader at the end of the object.
                reader.rewind()
                onFinalizeForgotPassword = ForgotPasswordStatusAdapter.fromJson(reader, customScalarAdapters)
            }
            val condition2 = possibleTypes("FinalizeForgotPasswordProblem")

            var onFinalizeForgotPasswordProblem: FinalizeForgotPasswordMutation.OnFinalizeForgotPasswordProblem? = null
            if (condition2.evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                onFinalizeForgotPasswordProblem = ForgotPasswordProblemAdapter.fromJson(reader, customScalarAdapters)
            }
            // The result keeps __typename next to both fragment fields, so callers can branch on
            // whichever fragment is non-null.
            return FinalizeForgotPasswordMutation.FinalizeForgotPassword(__typename, onFinalizeForgotPassword, onFinalizeForgotPasswordProblem)
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FinalizeForgotPasswordMutation.FinalizeForgotPassword) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Only a fragment that was set is written, and its fields go into the same object as
            // __typename because the fragment adapters are called without obj().
            if (value.onFinalizeForgotPassword != null) {
                ForgotPasswordStatusAdapter.toJson(writer, customScalarAdapters, value.onFinalizeForgotPassword)
            }
            if (value.onFinalizeForgotPasswordProblem != null) {
                ForgotPasswordProblemAdapter.toJson(writer, customScalarAdapters, value.onFinalizeForgotPasswordProblem)
            }
        }
    }

    object ForgotPasswordStatusAdapter : Adapter<FinalizeForgotPasswordMutation.OnFinalizeForgotPassword> {
        val RESPONSE_NAMES = listOf("status")

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FinalizeForgotPasswordMutation.OnFinalizeForgotPassword {
            var status: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        if (status == null) missingField(reader, "status")
                        return FinalizeForgotPasswordMutation.OnFinalizeForgotPassword(status)
                    }
                }
            }
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FinalizeForgotPasswordMutation.OnFinalizeForgotPassword) {
            writer.name("status")
            StringAdapter.toJson(writer, customScalarAdapters, value.status)
        }
    }

    object ForgotPasswordProblemAdapter : Adapter<FinalizeForgotPasswordMutation.OnFinalizeForgotPasswordProblem> {
        val RESPONSE_NAMES = listOf("problemType")

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FinalizeForgotPasswordMutation.OnFinalizeForgotPasswordProblem {
            var problemType: FinalizeForgotPasswordProblemType? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // ProductKindAdapter decodes the value into the
                    // FinalizeForgotPasswordProblemType that this result holds.
                    0 -> problemType = ProductKindAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        // problemType is required, so a problem object without it fails here and
                        // yields no partial result.
                        if (problemType == null) missingField(reader, "problemType")
                        return FinalizeForgotPasswordMutation.OnFinalizeForgotPasswordProblem(problemType)
                    }
                }
            }
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FinalizeForgotPasswordMutation.OnFinalizeForgotPasswordProblem) {
            writer.name("problemType")
            ProductKindAdapter.toJson(writer, customScalarAdapters, value.problemType)
        }
    }
}
