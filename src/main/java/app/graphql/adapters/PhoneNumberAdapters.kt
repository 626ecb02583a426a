/*
 * Converts the verifyChangePhoneNumber mutation response, whose result takes one of two shapes
 * chosen by __typename. The data adapter reads the top field through a buffered object adapter.
 * The result adapter reads __typename, then checks each branch's type against it. For each
 * matching branch, it rewinds and reads the object again with that branch's adapter, leaving
 * non-matching branches null. PhoneNumberStatusAdapter holds an optional status string, and
 * PhoneNumberProblemAdapter holds a required problem type. Writing puts __typename first, then the
 * fields of each branch that is non-null.
 */
package app.graphql.adapters

import app.api.adapters.VerifyChangePhoneNumberProblemType2Adapter
import app.graphql.VerifyChangePhoneNumberMutation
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
import no.calvadex.lib.api.operations.type.VerifyChangePhoneNumberProblemType2

/** Adapters for the VerifyChangePhoneNumber GraphQL operation. */
object PhoneNumberAdapters {
    /** Top-level adapter for [VerifyChangePhoneNumberMutation.Data]. */
    object VerifyChangePhoneNumberAdapter : Adapter<VerifyChangePhoneNumberMutation.Data> {
        /**
         * Index 0 matches this name; any other result ends the loop.
         */
        val responseNames = listOf("verifyChangePhoneNumber")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerifyChangePhoneNumberMutation.Data {
            var verifyChangePhoneNumber: VerifyChangePhoneNumberMutation.VerifyChangePhoneNumber? = null
            loop@ while (true) {
                val index = reader.selectName(responseNames)
                if (index != 0) break@loop
                // obj(true) buffers the result object, which VerifyChangePhoneNumberResultAdapter
                // needs because it rewinds once for each matching branch.
                verifyChangePhoneNumber = VerifyChangePhoneNumberResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
            }
            if (verifyChangePhoneNumber == null) {
                missingField(reader, "verifyChangePhoneNumber")
            }
            return VerifyChangePhoneNumberMutation.Data(verifyChangePhoneNumber)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerifyChangePhoneNumberMutation.Data) {
            writer.name("verifyChangePhoneNumber")
            VerifyChangePhoneNumberResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.verifyChangePhoneNumber)
        }
    }

    /** Adapter for the VerifyChangePhoneNumber branch and its status. */
    object PhoneNumberStatusAdapter : Adapter<VerifyChangePhoneNumberMutation.OnVerifyChangePhoneNumber> {
        val responseNames = listOf("status")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerifyChangePhoneNumberMutation.OnVerifyChangePhoneNumber {
            var status: String? = null
            loop@ while (true) {
                val index = reader.selectName(responseNames)
                if (index != 0) break@loop
                // Both a JSON null and a missing status leave this null, and there is no
                // missingField check, so this branch cannot fail on its own field.
                status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            }
            return VerifyChangePhoneNumberMutation.OnVerifyChangePhoneNumber(status)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerifyChangePhoneNumberMutation.OnVerifyChangePhoneNumber) {
            writer.name("status")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
        }
    }

    /** Adapter for the VerifyChangePhoneNumberProblem branch and its problem type. */
    object PhoneNumberProblemAdapter : Adapter<VerifyChangePhoneNumberMutation.OnVerifyChangePhoneNumberProblem> {
        val responseNames = listOf("problemType")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerifyChangePhoneNumberMutation.OnVerifyChangePhoneNumberProblem {
            var problemType: VerifyChangePhoneNumberProblemType2? = null
            loop@ while (true) {
                val index = reader.selectName(responseNames)
                if (index != 0) break@loop
                problemType = VerifyChangePhoneNumberProblemType2Adapter.fromJson(reader, customScalarAdapters)
            }
            // problemType is required: if the field is absent, reading goes to missingField
            // instead of building the branch.
            if (problemType == null) {
                missingField(reader, "problemType")
            }
            return VerifyChangePhoneNumberMutation.OnVerifyChangePhoneNumberProblem(problemType)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerifyChangePhoneNumberMutation.OnVerifyChangePhoneNumberProblem) {
            writer.name("problemType")
            VerifyChangePhoneNumberProblemType2Adapter.toJson(writer, customScalarAdapters, value.problemType)
        }
    }

    /** Reads `__typename`, then each branch whose type matches it. */
    object VerifyChangePhoneNumberResultAdapter : Adapter<VerifyChangePhoneNumberMutation.VerifyChangePhoneNumber> {
        val responseNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerifyChangePhoneNumberMutation.VerifyChangePhoneNumber {

            var typename: String? = null

            // Only __typename is matched here; any other result of selectName ends the scan, and
            // the branch adapters read the remaining fields after a rewind.
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename throws IllegalStateException directly and before any branch is
            // read, because the branch choice depends on it.
            if (typename == null) throw IllegalStateException("__typename was not found")

            // Stays null unless the typename matches, so a caller can tell which shape arrived
            // from which branch is non-null.
            var onVerifyChangePhoneNumber: VerifyChangePhoneNumberMutation.OnVerifyChangePhoneNumber? = null
            // The check is true when the typename is this type. For example, typename
            // "VerifyChangePhoneNumber" reads the status branch, and the problem check below is
            // false.
            if (possibleTypes("VerifyChangePhoneNumber").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Each branch read starts from the object's first field, because the __typename
                // scan and any earlier branch have already moved the reader.
                reader.rewind()
                onVerifyChangePhoneNumber = PhoneNumberStatusAdapter.fromJson(reader, customScalarAdapters)
            }

            var onVerifyChangePhoneNumberProblem: VerifyChangePhoneNumberMutation.OnVerifyChangePhoneNumberProblem? = null
            // This check is independent of the first one. A typename matching neither type leaves
            // both branches null, and the result still carries the typename.
            if (possibleTypes("VerifyChangePhoneNumberProblem").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                onVerifyChangePhoneNumberProblem = PhoneNumberProblemAdapter.fromJson(reader, customScalarAdapters)
            }

            return VerifyChangePhoneNumberMutation.VerifyChangePhoneNumber(typename, onVerifyChangePhoneNumber, onVerifyChangePhoneNumberProblem)
        }

        /**
         * Only non-null branches are written, so a value whose typename matched neither type
         * writes just __typename.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerifyChangePhoneNumberMutation.VerifyChangePhoneNumber) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Copying to a local val lets Kotlin smart-cast it to non-null for the branch adapter
            // call.
            val verifyStatus = value.onVerifyChangePhoneNumber
            if (verifyStatus != null) {
                PhoneNumberStatusAdapter.toJson(writer, customScalarAdapters, verifyStatus)
            }
            val problem = value.onVerifyChangePhoneNumberProblem
            if (problem != null) {
                PhoneNumberProblemAdapter.toJson(writer, customScalarAdapters, problem)
            }
        }
    }

}
